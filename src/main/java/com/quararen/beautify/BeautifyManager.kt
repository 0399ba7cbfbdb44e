/*
 * Turns the beauty filter on only with a licence: init answers false, leaving it off, when the
 * config names no licence file or the file is missing or empty. The filter engine itself is not in
 * this program.
 */
package com.quararen.beautify

import android.content.Context
import java.io.File

object BeautifyManager {
    var config: BeautyConfig? = null
        private set

    @JvmStatic
    fun init(context: Context, option: BeautyConfig): Boolean {
        val licence = File(option.licensePath)
        if (option.licensePath.isEmpty() || !licence.isFile || licence.length() == 0L) return false
        config = option
        return true
    }
}
