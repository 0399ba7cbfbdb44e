/*
 * Private one-on-one chat screen that builds on the chat flow of BaseChatActivity and feeds the
 * view model's live data into the title, the options menu, peer loading and error toasts. A guild
 * user-type callback rebuilds the list of operate actions, and that list offers a guild invite
 * only when the user's type ranks above Normal. Peer state is refreshed at setup and before each
 * operate action. A reload also requests the peer's last moment, and that result may trigger
 * loadPeer.
 */
package com.galmeto.module.chat

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.quararen.renovace2.RenovaceException
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.callback.Callback
import com.galmeto.base.bean.OrganizeUserTypeBean
import com.galmeto.base.constants.UserType
import com.galmeto.base.dialog.ItemListReportDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.helper.GuildInfoManager
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.chatinput.bean.OperateAction

class PrivateChatActivity: BaseChatActivity<PrivateChatViewModel>() {

    override fun observeLiveData() {
        super.observeLiveData()

        viewModel.menuRefreshLiveData().observe(this, Observer {
            invalidateOptionsMenu() // 刷新菜单
        })

        viewModel.userInfoLiveData().observe(this, Observer {
            title = it!!.nickname
        })

        viewModel.lastMomentLiveData().observe(this, Observer {
            // When the last-moment result marks the peer as an anchor, the peer id from the
            // "conv_peer" intent extra is loaded; the !! throws if that extra is absent.
            if (it!!.isIsAnchor) {
                loadPeer(intent.getStringExtra("conv_peer")!!)
            }
        })

        viewModel.errorLiveData().observe(this, Observer {
            // A RenovaceException always shows the fixed mutual-follow message; any other error
            // shows its own message.
            if (it is RenovaceException) {
                ToastUtil.show(application, "需要互相关注才能私聊")
            } else {
                ToastUtil.show(AppCache.getContext(), it!!.message)
            }
        })
    }

    override fun isSupportDark(): Boolean {
        return true
    }

    private val userTypeChangeListener = object : Callback<OrganizeUserTypeBean> {
        // A non-null bean rebuilds the actions from the current GuildInfoManager.userType, not
        // from the bean's fields; a null bean changes nothing.
        override fun onCall(any: OrganizeUserTypeBean?) {
            any?.let {
                updateOperateActions(getOperateActions())
            }
        }
    }

    override fun onReady() {

    }

    override fun requestMenuId(): Int {
        return R.menu.menu_chat
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item!!.itemId) {
            R.id.chatDetail -> {
                val dialog = ItemListReportDialog.newInstance(ConstantCacha.chatRepost)
                dialog.show(supportFragmentManager)
                dialog.setDefaultListener(object: BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        // The chosen dialog value is cast to String, so any other type throws
                        // ClassCastException.
                        viewModel.report(UserInfoManager.getUserId(), any as String)
                    }

                    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    }

                    override fun onDismiss(dialog: DialogFragment, any: Any) {
                    }
                })
                true
            }
            else -> super.onMenuItemClick(item)
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        super.setViewData(savedInstanceState)
        GuildInfoManager.registUserTypeListener(userTypeChangeListener, false)
        viewModel.refreshPeerState()
    }

    override fun getOperateActions(): MutableList<OperateAction> {
        val operateActions = ArrayList<OperateAction>()
        // Relies on the numeric order of user types: any value above Normal.type adds inviteGuild,
        // while Normal or lower yields an empty list.
        if (GuildInfoManager.userType > UserType.Normal.type) {
            operateActions.add(OperateActionFactory.inviteGuild)
        }
        return operateActions
    }

    override fun handleOperateAction(item: OperateAction): Boolean {
        // Runs for every action, including those the base class handles.
        viewModel.refreshPeerState()

        if (super.handleOperateAction(item)) { // 基类处理
            return true
        }

        when (item.intent.action) {
            "action_invite_guild" -> { // 邀請公會
                // The type is checked again at click time, since it may have changed after the
                // list was built.
                if (GuildInfoManager.userType > UserType.Normal.type) {
                    viewModel.inviteToGuild()
                } else {
                    ToastUtil.show(this, "请先加入公会")
                }
                return true
            }
        }
        return false
    }

    override fun reloadData() {
        super.reloadData()
        // The result arrives through lastMomentLiveData, observed in observeLiveData.
        viewModel.requestLastMoment()
    }

    override fun onDestroy() {
        GuildInfoManager.registUserTypeListener(userTypeChangeListener, false)
        super.onDestroy()
    }
}
