/*
 * The rooms entrance; for a user outside any guild it listens for guild invitations pushed over
 * IM ("guild_invite") and shows each as a toast.
 */
package com.galmeto.module.entrance

import androidx.fragment.app.Fragment
import com.alibaba.fastjson.JSONObject
import com.galmeto.im.MessageReceiver
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache

class RootFragment : Fragment() {
    private val guildReceiver = object : MessageReceiver.MessageParser {
        override fun parse(message: JSONObject): Boolean {
            if (message.getString("type") != "guild_invite") return false
            ToastUtil.show(AppCache.getContext(), message.getString("text"))
            return true
        }
    }

    fun registerGuildReceiver() {
        MessageReceiver.remove(guildReceiver)
        MessageReceiver.register(guildReceiver)
    }

    fun unregisterGuildReceiver() = MessageReceiver.remove(guildReceiver)
}
