/*
 * Moments for the feed and the detail screens. getMomentList publishes each page in momentData
 * (null when the request failed); page 0 starts from the top and a later page continues after the
 * last_id of the page before it. A page already on its way is not asked for twice. like hands the server's answer to the screen's LifeCircleCall;
 * report sends the chosen reason.
 */
package com.quararen.moment.dynamic

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.MomentLikeModel
import com.galmeto.base.bean.MomentListModel
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.moment.MomentReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class DynamicVm(application: Application) : BaseViewModel(application) {

    val momentData by lazy {
        MutableLiveData<MomentListModel?>()
    }

    /** last_id of the latest page received. */
    private var lastId = "0"

    /** The page asked for and not answered yet: asking for it again waits for that answer. */
    private var pending: String? = null

    private val uid get() = UserInfoManager.getUserId().toString()

    fun getMomentList(page: Int, tag: String) {
        val from = if (page == 0) "0" else lastId
        if (pending == "$tag/$from") return
        pending = "$tag/$from"
        getRepo(MomentReposity::class.java).momentList(uid, from, tag)
            .doFinally { pending = null }
            .subscribe({
                lastId = it.last_id
                momentData.value = it
            }, {
                it.printStackTrace()
                momentData.value = null
            })
    }

    fun like(moment: MomentModel, call: LifeCircleCall<MomentLikeModel>) {
        getRepo(MomentReposity::class.java).like(uid, moment.id)
            .subscribe({ call.onSuccess(it) }, { it.message?.asToast() })
    }

    fun report(moment: MomentModel, reason: String) {
        getRepo(MomentReposity::class.java).report(uid, moment.id, reason)
            .subscribe({ "举报成功".asToast() }, { it.message?.asToast() })
    }
}
