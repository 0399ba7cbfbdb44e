/*
 * The controls over a small video: a play mark in the middle that shows while the attached player
 * is paused or not started and hides while it plays; attach shows the player's state at once.
 * Taps are left to the screen.
 */
package com.galmeto.base.videolsit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.galmeto.base.R
import com.hapi.player.VideoPlayer

class SmallVideoCtroller(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    VideoPlayer.PlayerStatusListener {
    private val playMark = ImageView(context).apply { setImageResource(R.drawable.ic_moment_play) }

    init {
        addView(playMark, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun attach(player: VideoPlayer) {
        onPlayStateChanged(if (player.isPlaying()) VideoPlayer.STATE_PLAYING else VideoPlayer.STATE_PAUSED)
    }

    override fun onPlayStateChanged(state: Int) {
        playMark.visibility = if (state == VideoPlayer.STATE_PLAYING) GONE else VISIBLE
    }
}
