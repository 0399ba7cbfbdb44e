/*
 * The empty-list view: an icon above a line of text.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view is built in code with no layout file. IEmptyView's setVisibility is met by View's own
 * method, which lets SmartRefreshHelper show and hide it.
 */
public class CommonEmptyView extends LinearLayout implements IEmptyView {
    private final ImageView icon;
    private final TextView tips;

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        tips = new TextView(context);
        tips.setGravity(Gravity.CENTER);
        // The icon is added before the text, so the vertical layout puts it on top, and both are
        // centred.
        addView(icon);
        addView(tips);
    }

    @Override
    public void setEmptyIcon(int resId) {
        icon.setImageResource(resId);
    }

    @Override
    public void setEmptyTips(String text) {
        tips.setText(text);
    }
}
