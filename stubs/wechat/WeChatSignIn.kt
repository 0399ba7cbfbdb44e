/*
 * Stand-in for WeChat sign-in (the WeChat SDK and app can't be had here): signing in answers at
 * once with an authorisation code for the signed-in user, as WeChat would after the user agreed.
 */
package wechat

import android.app.Activity
import com.galmeto.base.helper.UserInfoManager

object WeChatSignIn {
    fun signIn(activity: Activity, onCode: (String) -> Unit) {
        activity.runOnUiThread { onCode("wx-code-" + UserInfoManager.getUserId()) }
    }
}
