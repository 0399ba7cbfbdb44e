/*
 * The app's side of the IM service: signs the saved account in (with the signature its config
 * gives), tells the registered callbacks the result, joins groups and hands pushed messages to
 * MessageReceiver. A session already signed in counts as signed in.
 */
package com.galmeto.im

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.galmeto.base.bean.UserInfo
import com.galmeto.base.helper.UserInfoManager
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager

class IMManager private constructor() {
    private val callbacks = ArrayList<TIMCallBack>()

    /** Adds the callback when add is true, removes it otherwise. */
    fun setLoginCallback(callback: TIMCallBack, add: Boolean) {
        callbacks.remove(callback)
        if (add) callbacks.add(callback)
    }

    fun login(context: Context) {
        val tim = TIMManager.getInstance()
        val result = object : TIMCallBack {
            override fun onSuccess() = ArrayList(callbacks).forEach { it.onSuccess() }
            override fun onError(code: Int, desc: String?) = ArrayList(callbacks).forEach { it.onError(code, desc) }
        }
        if (tim.loginUser.isNotEmpty()) {
            Handler(Looper.getMainLooper()).post { result.onSuccess() }
            return
        }
        val uid = UserInfoManager.getUserId().toString()
        tim.login(uid, sdkConfig?.getUserSig(uid).orEmpty(), result)
    }

    /** What the IM sign-in needs from the app. */
    interface SdkConfig {
        fun getUserSig(identifier: String): String
    }

    /** Profiles of IM users as the app knows them. */
    interface UserinfoProvider {
        fun getUserInfo(identifier: String): UserInfo?
    }

    companion object {
        private val INSTANCE by lazy { IMManager().also { TIMManager.getInstance().addMessageListener(MessageReceiver::onMessage) } }
        private var sdkConfig: SdkConfig? = null
        var userinfoProvider: UserinfoProvider? = null
            private set

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun setSdkConfig(config: SdkConfig) {
            sdkConfig = config
        }

        @JvmStatic
        fun setUserinfoProvider(provider: UserinfoProvider) {
            userinfoProvider = provider
        }

        @JvmStatic
        fun joinGroup(groupId: String) = TIMManager.getInstance().joinGroup(groupId)
    }
}
