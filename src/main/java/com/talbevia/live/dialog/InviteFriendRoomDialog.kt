/*
 * Invites the user into a friends room: names the room's host; confirm opens the room's viewer
 * route.
 */
package com.talbevia.live.dialog

import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.dialog.CommonTipDialog
import com.quararen.prouter.PRouter

class InviteFriendRoomDialog : CommonTipDialog() {
    private var liveModel: LiveModel? = null

    fun setLiveModel(model: LiveModel) {
        liveModel = model
        arguments = args("好友邀请", model.host.username + " 邀请你进入交友房间", true, "进入")
    }

    override fun onConfirm() {
        liveModel?.let { PRouter.navigate(context, ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity").withParcelable("liveModel", it)) }
        dismiss()
    }
}
