/*
 * Converts between dp and pixels with the application's display density.
 */
package com.quararen.ut;

public class ViewUtil {

    public static int dp2px(float dp) {
        return (int) (dp * density() + 0.5f);
    }

    public static int px2dp(int px) {
        return (int) (px / density() + 0.5f);
    }

    private static float density() {
        return AppCache.getContext().getResources().getDisplayMetrics().density;
    }
}
