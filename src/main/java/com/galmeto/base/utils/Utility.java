/*
 * Device facts for support requests: the phone's brand and Android version.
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
