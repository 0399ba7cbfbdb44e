/*
 * The signed-in user's unread message count, loaded from the server into unreadCount.
 */
package com.galmeto.module.chat

import androidx.lifecycle.MutableLiveData
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.logger.LogUtil

/**
 * A single shared instance is created lazily behind getInstance. loadUnreadCount asks the server
 * for the user's "unread" value, converts it with toInt and posts it to unreadCount; a failure is
 * only logged and leaves the previous count.
 */
class UnreadMsgHelper private constructor() {
    val unreadCount = MutableLiveData<Int>()

    fun loadUnreadCount() {
        ReposityManager.getInstance().getReposity(UserReposity::class.java).userData(UserInfoManager.getUserId(), "unread")
            .subscribe({ unreadCount.value = it.toInt() }, { LogUtil.e(it) })
    }

    companion object {
        private val INSTANCE by lazy { UnreadMsgHelper() }

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
