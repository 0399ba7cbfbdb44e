/*
 * The chat-room socket: onCreateSocket connects with the user id and token; getAuthed tells
 * whether the server has accepted them.
 */
package com.galmeto.base.widget

import chatroomsocket.ChatRoomSocket
import com.quararen.logger.LogUtil

class SocketIOUtilsNew private constructor() {
    private var socket: ChatRoomSocket? = null
    private var authed = false

    fun getAuthed() = authed

    fun onCreateSocket(uid: String, token: String) {
        socket?.close()
        authed = false
        socket = ChatRoomSocket(uid, token).also { s ->
            s.connect { ok ->
                authed = ok
                LogUtil.log("chat-room socket authed: $ok")
            }
        }
    }

    companion object {
        private val INSTANCE by lazy { SocketIOUtilsNew() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
