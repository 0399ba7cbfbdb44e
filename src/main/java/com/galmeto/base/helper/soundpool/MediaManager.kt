/*
 * The app's sound-effect player: a SoundPool made once at start.
 */
package com.galmeto.base.helper.soundpool

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool

object MediaManager {
    var soundPool: SoundPool? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        // Only the first call builds the pool; later calls return at once and keep it. At most
        // four sounds play at the same time, and USAGE_GAME tags them as game audio.
        if (soundPool != null) return
        soundPool = SoundPool.Builder().setMaxStreams(4)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build()).build()
    }
}
