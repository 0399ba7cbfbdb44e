/*
 * Sends a statistics point (what the user tapped, by number) to the server for the signed-in user.
 */
package com.galmeto.base

import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.user.UserReposity
import com.quararen.frame.mvvm.architecture.ReposityManager

object BuryPointHelper {

    @JvmStatic
    fun buryStatistic(type: Int) {
        ReposityManager.getInstance().getReposity(UserReposity::class.java)
            .buryStatistic(UserInfoManager.getUserId(), type)
            .subscribe({}, { it.printStackTrace() })
    }
}
