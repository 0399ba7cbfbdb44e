/*
 * Game messages over IM while the main screen lives: start hands "game" messages on to EventBus,
 * release stops that.
 */
package com.quararen.game

import com.alibaba.fastjson.JSONObject
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.im.MessageReceiver
import org.greenrobot.eventbus.EventBus

object GameImManager {
    private val parser = object : MessageReceiver.MessageParser {
        override fun parse(message: JSONObject): Boolean {
            if (message.getString("type") != "game") return false
            EventBus.getDefault().post(MessageEvent("game", message["data"]))
            return true
        }
    }

    @JvmStatic
    fun start() = MessageReceiver.register(parser)

    @JvmStatic
    fun release() = MessageReceiver.remove(parser)
}
