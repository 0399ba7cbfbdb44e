/*
 * Group system IM messages ("group_system"), e.g. a guild change: the screens are told to reload
 * the guild ("refreshGuild" on EventBus).
 */
package com.galmeto.base.msg

import com.alibaba.fastjson.JSONObject
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.im.MessageReceiver
import org.greenrobot.eventbus.EventBus

class GroupSystemMessageParser : MessageReceiver.MessageParser {
    override fun parse(message: JSONObject): Boolean {
        if (message.getString("type") != "group_system") return false
        EventBus.getDefault().post(MessageEvent("refreshGuild", message["data"]))
        return true
    }
}
