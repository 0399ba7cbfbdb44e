/*
 * IM users' profiles as this app knows them: the saved profile for the signed-in user.
 */
package com.talbevia.live.activity.main

import com.galmeto.base.bean.UserInfo
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.im.IMManager

class ImUserinfoProvider : IMManager.UserinfoProvider {
    override fun getUserInfo(identifier: String): UserInfo? =
        UserInfoManager.getUserInfo()?.takeIf { it.uid.toString() == identifier }
}
