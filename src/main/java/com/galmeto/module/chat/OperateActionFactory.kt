/*
 * The chat screens' operate actions.
 */
package com.galmeto.module.chat

import android.content.Intent
import com.galmeto.chatinput.bean.OperateAction

object OperateActionFactory {
    val inviteGuild = OperateAction("邀请公会", Intent("action_invite_guild"))
}
