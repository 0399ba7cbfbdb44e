/*
 * Handles an incoming deep-link Intent. When the data URI equals the exit URI, it forces a logout:
 * it cancels the shared loading dialog, routes to the login screen with a tip extra, and reports
 * the logout to EnvironmentConfig. A null URI, or any other URI, leads only to logging.
 */
package com.talbevia.live.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.widget.LoadingDialog

class SchemeHandlerActivity:AppCompatActivity(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        var uri = intent.data
        LogUtil.e("onForceOffline-SchemeHandlerActivity")
        if (uri != null) {
            val scheme: String = uri.scheme ?: ""
            val host: String = uri.host ?: ""
            val path: String = uri.path ?: ""
            when {
                // The whole URI string must match exactly, so an added query or different letter
                // case falls through, and there is no other branch.
                uri.toString().equals("signal://adventure/exitApp") -> {
                    LogUtil.e("onForceOffline-onReceiveExitMsg")
                    forceLogout()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so later getIntent calls return it.
        setIntent(intent)
    }

    private fun forceLogout() {
        LogUtil.e("onForceOffline-onReceiveExitMsg RouterConstant.Login")

        LoadingDialog.getInstance().cancelLoadingDialog();
        // The message string travels to the login route as the "tip" extra.
        var postcard = ARouter.getInstance().build("/login/login").withString("tip", "您的账号于另一台手机上登录");
        // Navigation starts from the context given by
        // ActivityManager.getInstance().getCurrentActivity(), not from this
        // activity.
        PRouter.navigate(ActivityManager.getInstance().getCurrentActivity(), postcard)
        // The logout is reported with code 2 after navigation has been started.
        EnvironmentConfig.onLogout(2);
    }

    fun onReceiveExit() {
    }

}
