/*
 * Small helpers for screens: checkFast3Click lets a tap through unless one was let through less
 * than 300 ms before.
 */
package com.galmeto.base.utils;

public class Utility {
    private static long lastClickTime;

    public static boolean checkFast3Click() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 300) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
