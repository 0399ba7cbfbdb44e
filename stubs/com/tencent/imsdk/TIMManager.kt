/*
 * Stand-in for the Tencent IM SDK (not available here), written from the chat screens' calls:
 * one-to-one conversations kept in memory for the process. A message sent is stored in its
 * conversation as the user's own and reported sent at once; getLocalMessage hands back the last
 * ones in the order sent.
 */
package com.tencent.imsdk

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

    fun getConversation(type: TIMConversationType, peer: String): TIMConversation =
        conversations.getOrPut("$type/$peer") { TIMConversation(type, peer) }

    companion object {
        private val instance = TIMManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
