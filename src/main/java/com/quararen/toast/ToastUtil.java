/*
 * Shows a short toast with the given text, made by the ToastFactory's creator; a null or empty
 * text shows nothing.
 */
package com.quararen.toast;

import android.content.Context;
import android.text.TextUtils;

public class ToastUtil {

    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        ToastFactory.create(context.getApplicationContext(), text).show();
    }
}
