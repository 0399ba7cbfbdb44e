/*
 * The private chat through the IM stand-in and the stub server.
 */
package com.galmeto.module.chat

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.base.bean.OrganizeUserTypeBean
import com.galmeto.base.dialog.ItemListReportDialog
import com.galmeto.base.helper.GuildInfoManager
import com.talbevia.live.AppTestSupport
import com.talbevia.live.AppTestSupport.requestsTo
import com.talbevia.live.AppTestSupport.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Each test opens PrivateChatActivity on a peer id passed as the "conv_peer" extra, after setUp
 * has signed in user 1001 afresh.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateChatTest {

    @Before
    fun setUp() = AppTestSupport.signIn()

    private fun open(peer: String) =
        Robolectric.buildActivity(PrivateChatActivity::class.java, Intent().putExtra("conv_peer", peer)).setup().get()

    @Test
    fun aMessageIsSentAndShownAndTheMenuReportsThePeer() {
        val activity = open("1002")
        // The title becomes the peer's nickname once it has loaded.
        waitUntil { activity.title == "张伟" }
        // The padded input is expected back trimmed as "你好", and the field is expected to be
        // cleared.
        activity.findViewById<EditText>(R.id.etChatInput).setText("  你好  ")
        activity.findViewById<TextView>(R.id.tvChatSend).performClick()
        assertEquals("你好", activity.messageAdapter.data.last().getElement(0).text)
        assertEquals("", activity.findViewById<EditText>(R.id.etChatInput).text.toString())
        // the conversation keeps it: the next screen on this peer shows it
        assertEquals("你好", open("1002").messageAdapter.data.last().getElement(0).text)

        shadowOf(activity).clickMenuItem(R.id.chatDetail)
        waitUntil { activity.supportFragmentManager.findFragmentByTag("ItemListReportDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("ItemListReportDialog") as ItemListReportDialog
        // Child 1 of the report list is expected to send the reason "广告骚扰".
        dialog.requireView().findViewById<LinearLayout>(R.id.llReportItems).getChildAt(1).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "举报成功" }
        // The report form must carry the signed-in uid, the peer as auid and the reason; single()
        // also demands exactly one report.
        assertEquals(mapOf("uid" to "1001", "auid" to "1002", "reason" to "广告骚扰"), requestsTo("/user/report").single())
    }

    @Test
    fun aGuildMemberInvitesAndAStrangerIsToldToFollow() {
        // Sets the guild user type before the screen opens, so that its first operate action is
        // the invite.
        GuildInfoManager.updateOrganizeUserType(OrganizeUserTypeBean().apply { organize_user_type = 2 })
        val activity = open("1002")
        activity.findViewById<LinearLayout>(R.id.llOperateActions).getChildAt(0).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "邀请已发送" }
        assertEquals(1, requestsTo("/guild/invite").size)

        // Peer "1006" is expected to trigger the mutual-follow toast on opening.
        open("1006")
        waitUntil { ShadowToast.getTextOfLatestToast() == "需要互相关注才能私聊" }
    }
}
