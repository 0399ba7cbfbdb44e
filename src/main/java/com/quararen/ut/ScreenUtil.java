/*
 * Screen size in pixels from the application's display metrics.
 */
package com.quararen.ut;

public class ScreenUtil {

    public static int getScreenWidth() {
        return AppCache.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppCache.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
