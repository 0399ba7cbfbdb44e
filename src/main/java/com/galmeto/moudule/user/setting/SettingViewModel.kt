/*
 * Settings' server work: the app's latest version (updateLiveData() publishes it once
 * checkAppUpdate() has asked) and the WeChat bind: bindWechat() signs in with WeChat from the
 * activity given to attachActivity(activity) and sends the code to the server; bindLiveData()
 * publishes each bind that took.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel
import wechat.WeChatSignIn

class SettingViewModel(application: Application) : BaseViewModel(application) {
    private val update = MutableLiveData<UpDataModel>()
    private val bound = MutableLiveData<Unit>()
    private var activity: BaseActivity<*>? = null

    fun updateLiveData(): MutableLiveData<UpDataModel> = update

    fun bindLiveData(): MutableLiveData<Unit> = bound

    fun attachActivity(activity: BaseActivity<*>) {
        this.activity = activity
    }

    fun checkAppUpdate() {
        getRepo(UserReposity::class.java).getVersion().subscribe({ update.value = it }, { it.printStackTrace() })
    }

    fun bindWechat() {
        val host = activity ?: return
        WeChatSignIn.signIn(host) { code ->
            getRepo(UserReposity::class.java).bindWechat(UserInfoManager.getUserId(), code)
                .subscribe({ bound.value = Unit }, { it.message?.asToast() })
        }
    }

    override fun onCleared() {
        activity = null
    }
}
