/*
 * Device facts: the phone's brand and the Android version it runs.
 */
package com.galmeto.base.utils;

import android.os.Build;

public class Utility {

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }
}
