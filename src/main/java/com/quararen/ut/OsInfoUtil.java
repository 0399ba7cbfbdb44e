/*
 * Facts about the running Android version that screens lay themselves out by.
 */
package com.quararen.ut;

import android.os.Build;

public class OsInfoUtil {

    /** From Android 5 the app colours the navigation bar itself, so a translucent one is cleared. */
    public static boolean shouldClearTranslucentNavigation() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
