/*
 * Stand-in for the Tencent IM SDK (not served): a sign-in service in this process. Signing in
 * needs an identifier and a signature and answers on the main thread a moment later; the groups
 * joined are kept; messages pushed to this user go to the message listeners.
 */
package com.tencent.imsdk

import android.os.Handler
import android.os.Looper

class TIMManager private constructor() {
    /** The identifier signed in, "" when none. */
    var loginUser: String = ""
        private set
    val joinedGroups = LinkedHashSet<String>()
    private val messageListeners = ArrayList<(String) -> Unit>()
    private val main = Handler(Looper.getMainLooper())

    fun login(identifier: String, userSig: String, callback: TIMCallBack) {
        main.post {
            if (identifier.isEmpty() || userSig.isEmpty()) {
                callback.onError(6017, "invalid identifier or userSig")
            } else {
                loginUser = identifier
                callback.onSuccess()
            }
        }
    }

    fun logout() {
        loginUser = ""
        joinedGroups.clear()
    }

    fun joinGroup(groupId: String) {
        if (loginUser.isNotEmpty()) joinedGroups.add(groupId)
    }

    fun addMessageListener(listener: (String) -> Unit) {
        messageListeners.add(listener)
    }

    /** The service pushing a message (JSON text) to the signed-in user. */
    fun push(message: String) = main.post { messageListeners.forEach { it(message) } }

    companion object {
        private val instance = TIMManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
