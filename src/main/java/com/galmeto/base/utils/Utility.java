/*
 * Device facts for support chats, and the guards against a double tap (half a second) and a
 * quick repeat on pay and draw buttons (checkFast3Click, 300 ms).
 */
package com.galmeto.base.utils;

import android.os.Build;

public class Utility {
    private static long lastClick;
    private static long lastFast3Click;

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

    /** True unless the previous tap let through here came less than 300 ms ago. */
    public static boolean checkFast3Click() {
        long now = System.currentTimeMillis();
        if (now - lastFast3Click < 300) {
            return false;
        }
        lastFast3Click = now;
        return true;
    }
}
