/*
 * The app's colour mode, kept in the "dark_mode" preferences: saveDarkMode stores DARK_MODE or
 * NORMAL_MODE, isDarkMode tells which is on.
 */
package com.galmeto.base.utils;

import com.quararen.ut.SpUtil;

public class DarkModeManager {
    public static final int NORMAL_MODE = 0;
    public static final int DARK_MODE = 1;

    public static void saveDarkMode(int mode) {
        SpUtil.getSp("dark_mode").put("mode", String.valueOf(mode));
    }

    public static boolean isDarkMode() {
        return String.valueOf(DARK_MODE).equals(SpUtil.getSp("dark_mode").getString("mode"));
    }
}
