/*
 * The app's one loading dialog: a spinner with a message, shown over an activity until cancelled.
 */
package com.galmeto.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The one shared instance holds at most one dialog, so a second show replaces the first rather
 * than stacking on it.
 */
public class LoadingDialog {
    private static final LoadingDialog INSTANCE = new LoadingDialog();
    private Dialog dialog;

    public static LoadingDialog getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(Context context, String message) {
        // The previous dialog is dismissed first. Otherwise it would stay on screen with no
        // reference left to close it.
        cancelLoadingDialog();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        content.addView(text);
        // The dialog is tied to the given context, which must be an Activity; an application
        // context fails when show is called.
        dialog = new Dialog(context);
        dialog.setContentView(content);
        // Back presses and outside taps are ignored, so cancelLoadingDialog is the only way to
        // close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void cancelLoadingDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when nothing was showing, so calling cancel twice does no
        // harm.
        dialog = null;
    }
}
