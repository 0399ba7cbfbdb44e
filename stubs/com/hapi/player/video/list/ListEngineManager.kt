/*
 * Stand-in for the list video player (not served): which list player plays now; none does here.
 */
package com.hapi.player.video.list

object ListEngineManager {
    private var currentPlayer: ListPlayer? = null

    @JvmStatic
    fun getCurrentPlayer(): ListPlayer? = currentPlayer

    interface ListPlayer {
        fun isFullScreen(): Boolean
        fun exitFullScreen()
    }
}
