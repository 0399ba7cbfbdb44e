/*
 * What the IM sign-in needs from this app: the saved account's token serves as its signature.
 */
package com.talbevia.live.activity.main

import com.galmeto.base.helper.UserInfoManager
import com.galmeto.im.IMManager

class ImSdkConfig : IMManager.SdkConfig {
    override fun getUserSig(identifier: String): String = UserInfoManager.getLoginModel()?.token.orEmpty()
}
