/*
 * The look the user chose, dark or normal, kept in preferences.
 */
package com.galmeto.base.utils

import com.quararen.ut.SpUtil

object DarkModeManager {
    const val NORMAL_MODE = 0
    const val DARK_MODE = 1
    private const val SP_NAME = "dark_mode"

    @JvmStatic
    fun saveDarkMode(mode: Int) {
        SpUtil.getSp(SP_NAME).put("mode", mode.toString())
    }

    @JvmStatic
    fun isDarkMode() = SpUtil.getSp(SP_NAME).getString("mode", NORMAL_MODE.toString()) == DARK_MODE.toString()
}
