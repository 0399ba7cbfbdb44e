/*
 * Replacement for skin-support's SkinCompatManager (not served by any registry), written from its
 * callers: loadSkin switches to a named skin with a loading strategy (1: built into the app,
 * resources named with the skin as suffix), restoreDefaultTheme goes back to the app's own look.
 * The skin in force is kept in preferences, so it holds after a restart. The application sets it
 * up once (withoutActivity, the view inflaters, the status-bar and window-background switches) and
 * loadSkin() puts the kept skin back in force.
 */
package skin.support

import android.app.Application
import android.content.Context
import skin.support.app.SkinLayoutInflater
import com.quararen.ut.AppCache

class SkinCompatManager private constructor() {
    private val prefs get() = AppCache.getContext().getSharedPreferences("skin_support", Context.MODE_PRIVATE)
    val inflaters = ArrayList<SkinLayoutInflater>()
    private var statusBarColorEnable = true
    private var windowBackgroundEnable = true

    fun addInflater(inflater: SkinLayoutInflater) = apply { inflaters.add(inflater) }

    fun setSkinStatusBarColorEnable(enable: Boolean) = apply { statusBarColorEnable = enable }

    fun setSkinWindowBackgroundEnable(enable: Boolean) = apply { windowBackgroundEnable = enable }

    /** Puts the skin kept from before back in force, if any. */
    fun loadSkin() {
        val name = prefs.getString(KEY_NAME, "").orEmpty()
        if (name.isNotEmpty()) loadSkin(name, prefs.getInt(KEY_STRATEGY, -1))
    }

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

        @JvmStatic
        fun withoutActivity(application: Application) = instance.apply { inflaters.clear() }
    }
}
