/*
 * Replacement for skin-support's SkinCompatManager (not served by any registry), written from its
 * callers: loadSkin switches to a named skin with a loading strategy (1: built into the app,
 * resources named with the skin as suffix), restoreDefaultTheme goes back to the app's own look.
 * The skin in force is kept in preferences, so it holds after a restart.
 */
package skin.support

import android.content.Context
import com.quararen.ut.AppCache

class SkinCompatManager private constructor() {
    private val prefs get() = AppCache.getContext().getSharedPreferences("skin_support", Context.MODE_PRIVATE)

    fun loadSkin(skinName: String, strategy: Int) {
        prefs.edit().putString(KEY_NAME, skinName).putInt(KEY_STRATEGY, strategy).apply()
    }

    fun restoreDefaultTheme() {
        prefs.edit().putString(KEY_NAME, "").putInt(KEY_STRATEGY, -1).apply()
    }

    companion object {
        private const val KEY_NAME = "skin-name"
        private const val KEY_STRATEGY = "skin-strategy"
        private val instance = SkinCompatManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
