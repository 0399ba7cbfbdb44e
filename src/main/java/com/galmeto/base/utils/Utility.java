/*
 * Device facts for support chats, and the guard against a double tap.
 */
package com.galmeto.base.utils;

import android.os.Build;

public class Utility {
    private static long lastClick;

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /** True unless the previous tap came less than half a second ago. */
    public static boolean checkFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < 500) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
