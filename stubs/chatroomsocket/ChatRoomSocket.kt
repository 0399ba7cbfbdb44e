/*
 * Stand-in for the chat-room socket server (not available here): a connection in this process
 * that is authenticated when a user id and a token are given, answering on the main thread.
 */
package chatroomsocket

import android.os.Handler
import android.os.Looper

class ChatRoomSocket(private val uid: String, private val token: String) {
    var connected = false
        private set

    fun connect(onAuth: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            connected = true
            onAuth(uid.isNotEmpty() && token.isNotEmpty())
        }
    }

    fun close() {
        connected = false
    }
}
