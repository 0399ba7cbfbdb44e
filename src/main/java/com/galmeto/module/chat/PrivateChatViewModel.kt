/*
 * View model of the private chat with the peer of the screen's "conv_peer" extra: the peer's
 * profile (refused unless the two follow each other, which goes to errorLiveData), the peer's
 * last moment, reports and the guild invite.
 */
package com.galmeto.module.chat

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.galmeto.base.bean.LastMomentBean
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class PrivateChatViewModel(application: Application, handle: SavedStateHandle) : BaseViewModel(application) {
    private val peer: String = handle.get<String>("conv_peer").orEmpty()
    private val menuRefresh = MutableLiveData<Any>()
    private val userInfo = MutableLiveData<UserInfo>()
    private val lastMoment = MutableLiveData<LastMomentBean>()
    private val error = MutableLiveData<Throwable>()

    fun menuRefreshLiveData(): LiveData<Any> = menuRefresh

    fun userInfoLiveData(): LiveData<UserInfo> = userInfo

    fun lastMomentLiveData(): LiveData<LastMomentBean> = lastMoment

    fun errorLiveData(): LiveData<Throwable> = error

    private val repo get() = getRepo(UserReposity::class.java)

    /** Loads the peer's profile again; the menu is rebuilt when it arrives. */
    fun refreshPeerState() {
        repo.peerState(UserInfoManager.getUserId(), peer).subscribe({
            userInfo.value = it
            menuRefresh.value = it
        }, { error.value = it })
    }

    fun requestLastMoment() {
        repo.lastMoment(UserInfoManager.getUserId(), peer).subscribe({ lastMoment.value = it }, { it.printStackTrace() })
    }

    fun report(uid: Int, reason: String) {
        repo.report(uid, peer, reason).subscribe({ "举报成功".asToast() }, { it.message?.asToast() })
    }

    fun inviteToGuild() {
        repo.inviteGuild(UserInfoManager.getUserId(), peer).subscribe({ "邀请已发送".asToast() }, { it.message?.asToast() })
    }
}
