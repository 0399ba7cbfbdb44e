/*
 * Holds three LiveData results for the one-yuan page, each filled by a ConfigReposity call that
 * sends the current user id from UserInfoManager. Each fetch method subscribes once and writes the
 * result straight into its matching LiveData, which the activity observes. Failures never reach
 * the LiveData: the receive-user and status calls only print the stack trace, and the draw call
 * shows the error message as a toast.
 */
package com.galmeto.base.yiyuan

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.bean.ReceiveUserModel
import com.galmeto.base.bean.YiYuanRechargeModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

class YiYuanViewModel(application: Application) : BaseViewModel(application) {
    val getReceiveUser: MutableLiveData<ReceiveUserModel> by lazy {
        MutableLiveData<ReceiveUserModel>()
    }
    val isYiYuanRechargeModel: MutableLiveData<YiYuanRechargeModel> by lazy {
        MutableLiveData<YiYuanRechargeModel>()
    }
    val getSm1yuanDraw: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    /**
     * On success the result replaces getReceiveUser's value. Because value is assigned rather than
     * posted, this callback must run on the main thread.
     */
    fun getReceiveUser(cpi:String,limit:String = ""){
        getRepo(ConfigReposity::class.java)
            .getReceiveUser(UserInfoManager.getUserId().toString(),cpi,limit)
            .subscribe({
                getReceiveUser.value = it
            },{
                it.printStackTrace()
            })
    }
    /**
     * Only a successful draw sets getSm1yuanDraw, which makes the activity refresh its status and
     * show the end dialog. A failure with a null message shows nothing.
     */
    fun getSm1yuanDraw(){
        getRepo(ConfigReposity::class.java)
            .getSm1yuanDraw(UserInfoManager.getUserId().toString())
            .subscribe({
                getSm1yuanDraw.value = it
            },{
                it.message?.asToast()
            })
    }
    /**
     * Every success sets isYiYuanRechargeModel, so the activity recomputes tate and the button
     * image on each call.
     */
    fun requestYiYuanRechargeModel(){
        getRepo(ConfigReposity::class.java)
            .isYiYuanRechargeModel(UserInfoManager.getUserId().toString())
            .subscribe({
                isYiYuanRechargeModel.value = it
            },{
                it.printStackTrace()
            })
    }
}
