/*
 * Loads a ranking list by category and time range for RankListFragment: rankListData gets the
 * server's list, refreshEvent fires when a load has ended either way; a failure is toasted.
 */
package com.talbevia.live.activity.ranklist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galmeto.base.bean.RankingListResult
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.live.LiveReposity
import com.quararen.frame.mvvm.architecture.BaseViewModel

class RankingListViewModel(application: Application) : BaseViewModel(application) {
    val rankListData = MutableLiveData<RankingListResult>()
    val refreshEvent = MutableLiveData<Unit>()

    fun loadRankList(type: String, time: String) {
        getRepo(LiveReposity::class.java).rankList(UserInfoManager.getUserId(), type, time)
            .subscribe({
                rankListData.value = it
                refreshEvent.value = Unit
            }, {
                it.message?.asToast()
                refreshEvent.value = Unit
            })
    }
}
