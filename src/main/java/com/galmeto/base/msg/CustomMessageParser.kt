/*
 * Custom IM messages ("custom"): their event name, with the data, goes out on EventBus.
 */
package com.galmeto.base.msg

import com.alibaba.fastjson.JSONObject
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.im.MessageReceiver
import org.greenrobot.eventbus.EventBus

class CustomMessageParser : MessageReceiver.MessageParser {
    override fun parse(message: JSONObject): Boolean {
        if (message.getString("type") != "custom") return false
        EventBus.getDefault().post(MessageEvent(message.getString("event").orEmpty(), message["data"]))
        return true
    }
}
