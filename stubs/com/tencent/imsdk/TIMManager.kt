/*
 * Stand-in for the Tencent IM SDK (not available here), written from the app's calls: a sign-in
 * service and one-to-one conversations kept in memory for the process. Signing in needs an
 * identifier and a signature and answers on the main thread a moment later; the groups joined are
 * kept; messages pushed to the user go to the message listeners. A message sent is stored in its
 * conversation as the user's own and reported sent at once; getLocalMessage hands back the last
 * ones in the order sent.
 */
package com.tencent.imsdk

import android.os.Handler
import android.os.Looper

enum class TIMConversationType { C2C }

class TIMTextElem {
    var text: String = ""
}

class TIMMessage {
    private val elements = ArrayList<TIMTextElem>()

    var isSelf = false
        internal set

    fun addElement(elem: TIMTextElem): Int {
        elements.add(elem)
        return 0
    }

    fun getElement(i: Int): TIMTextElem = elements[i]
}

interface TIMValueCallBack<T> {
    fun onError(code: Int, desc: String)

    fun onSuccess(t: T)
}

class TIMConversation internal constructor(val type: TIMConversationType, val peer: String) {
    private val messages = ArrayList<TIMMessage>()

    fun sendMessage(msg: TIMMessage, callback: TIMValueCallBack<TIMMessage>) {
        msg.isSelf = true
        messages.add(msg)
        callback.onSuccess(msg)
    }

    fun getLocalMessage(count: Int, callback: TIMValueCallBack<List<TIMMessage>>) {
        callback.onSuccess(messages.takeLast(count))
    }
}

class TIMManager private constructor() {
    private val conversations = HashMap<String, TIMConversation>()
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

    fun joinGroup(groupId: String) {
        if (loginUser.isNotEmpty()) joinedGroups.add(groupId)
    }

    fun addMessageListener(listener: (String) -> Unit) {
        messageListeners.add(listener)
    }

    /** The service pushing a message (JSON text) to the signed-in user. */
    fun push(message: String) = main.post { messageListeners.forEach { it(message) } }

    fun getConversation(type: TIMConversationType, peer: String): TIMConversation =
        conversations.getOrPut("$type/$peer") { TIMConversation(type, peer) }

    companion object {
        private val instance = TIMManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
