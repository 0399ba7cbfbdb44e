/*
 * At start, asks the server for a live room the user was still hosting and, when there is one,
 * opens it again.
 */
package com.galmeto.base.helper

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter

class RoomStartCheckHelper(private val activity: Activity) {

    fun check() {
        ReposityManager.getInstance().getReposity(UserReposity::class.java).userData(UserInfoManager.getUserId(), "room")
            .subscribe({
                if (it != "0") PRouter.navigate(activity, ARouter.getInstance().build("/liveroom/AnchorLiveRoomActivity").withString("avRoomId", it))
            }, { LogUtil.e(it) })
    }
}
