/*
 * The look of the home screens: the search icon for the current colour mode, and whether the
 * seasonal theme backgrounds are on.
 */
package com.galmeto.base.env

import com.galmeto.base.R
import com.galmeto.base.utils.DarkModeManager

class ThemeConfig {
    val searchIcon: Int
        get() = if (DarkModeManager.isDarkMode()) R.drawable.home_search_night else R.drawable.home_search

    companion object {
        @JvmStatic
        var isOpenTheme = false
    }
}
