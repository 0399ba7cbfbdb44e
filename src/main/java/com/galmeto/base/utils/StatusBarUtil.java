/*
 * Status bar helpers: its height from the system dimension, 0 when there is none.
 */
package com.galmeto.base.utils;

import android.content.Context;

public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
