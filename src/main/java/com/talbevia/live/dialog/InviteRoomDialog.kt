/*
 * Tells a user who was invited into a live room who invited them; go opens the inviter's room.
 */
package com.talbevia.live.dialog

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.quararen.prouter.PRouter
import com.talbevia.live.R

/**
 * The invite comes from the login model when the dialog builds its view, not from the dialog's
 * arguments.
 */
class InviteRoomDialog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_main_tip

    override fun init() {
        val view = requireView()
        // jyInviteInfo may be null. The dialog then shows an empty name, and go opens a room for
        // host uid 0.
        val invite = UserInfoManager.getLoginModel()?.jyInviteInfo
        view.findViewById<TextView>(R.id.tvDialogTitle).setText(R.string.invite_room_title)
        // The inviter's nickname fills the content string; it is blank when there is no invite
        // info.
        view.findViewById<TextView>(R.id.tvDialogContent).text = getString(R.string.invite_room_content, invite?.nickname ?: "")
        view.findViewById<TextView>(R.id.btnDialogCancel).apply { setText(R.string.dialog_close); setOnClickListener { dismiss() } }
        view.findViewById<TextView>(R.id.btnDialogOk).apply {
            setText(R.string.active_go)
            setOnClickListener {
                // Only the host uid is filled in. auid "1024" gives 1024, while a null or
                // non-numeric auid such as "abc" gives 0.
                val liveModel = LiveModel().apply { host.uid = invite?.auid?.toIntOrNull() ?: 0 }
                // The room opens through the same viewer route and liveModel key the home pages
                // use.
                PRouter.navigate(context, ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity").withParcelable("liveModel", liveModel))
                dismiss()
            }
        }
    }
}
