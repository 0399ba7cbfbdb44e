/*
 * Builds the settings menu. Each row's click listener calls one private method, which routes by
 * path through PRouter, opens a page through WebActivity, starts an activity, or acts locally. The
 * family row and its divider appear only when the user's authStatus matches AuthType.OK.type. The
 * cache size label is re-read in onResume and set to 0KB when the cache is cleared. Logging out
 * resets several ConstantCacha fields, then routes to the login screen and calls
 * EnvironmentConfig.onLogout(1).
 */
package com.galmeto.moudule.user.setting

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.kding.woodpeckerlib.WoodpeckerManager
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.BaseApplication
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.constants.AuthType
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.live.room.maotai.MaotaiHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.utils.CacheUtils

import kotlinx.android.synthetic.main.activity_setting.*

import web.WebActivity

/**
 * 设置
 */
class SettingActivity : BaseActivity<SettingViewModel>() {


    override fun observeLiveData() {
    }

    override fun requestLayoutId(): Int = R.layout.activity_setting

    override fun setViewData(savedInstanceState: Bundle?) {

        setTitle("设置")
        LogUtil.log("setViewDatasetViewData")

        //意见反馈
        flFeelBack.setOnClickListener {
            openFeedback(it)
        }
        //举报渠道
        flReportingChannels.setOnClickListener {
            openReportChannels(it)
        }
        //清除缓存
        flClearData.setOnClickListener {
            clearCache(it)
        }

        //家族设置

        val infoEntity = UserInfoManager.getUserInfo()

        // Read once in setViewData, so a status change shows only when the activity is created
        // again. Any status other than AuthType.OK.type hides both the row and the divider.
        if (infoEntity?.authStatus == AuthType.OK.type) {
            flFamily.visibility=View.VISIBLE
            view_div.visibility=View.VISIBLE
        } else {
            flFamily.visibility=View.GONE
            view_div.visibility=View.GONE
        }

        flFamily.setOnClickListener {

            openFamily(it)
        }

        //退出登录
        llLoginOut.setOnClickListener {
            onLogoutClicked(it)
        }
        //黑名单
        flBackList.setOnClickListener {
            openBlackList(it)
        }
        //账号注销
        fmDelete.setOnClickListener {
            openAccountDeletion(it)
        }

        fmNetTest.setOnClickListener {
            openNetTest(it)
        }
        //关于我们
        fmAboutMe.setOnClickListener {

            openAboutMe(it)
        }

        //青少年模式
        teenMode.setOnClickListener {

            openYouthMode(it)
        }
        //隐私权限设置
        flProvice.setOnClickListener {
            openPermissionSettings(it)

        }

    }

    private fun openFeedback(it: View){  //用户反馈

        // Feedback and report channels build the same "/userCenter/feedBack" route through
        // ARouter. They differ only in the title text given with the key "titlee".
        PRouter.navigate(this, "/userCenter/feedBack"
                .let {
                    ARouter.getInstance().build(it).withString("titlee", "意见反馈")
                }, null
        )
    }

    private fun openReportChannels(it: View){  //举报渠道
        PRouter.navigate(this, "/userCenter/feedBack"
                .let {
                    ARouter.getInstance().build(it).withString("titlee", "举报渠道")
                }, null
        )
    }

    private fun clearCache(it: View) {
        CacheUtils().clearCache()
        // Sets the label directly instead of measuring again. The next onResume replaces it with
        // the value from CacheUtils().getCacheSize().
        tvCacheSize.text="0KB"

    }

    private fun openFamily(it: View){  //家族管理
        PRouter.navigate(this, "/userCenter/MyFamily")
    }

    private fun onLogoutClicked(it: View){  //退出登录
        performLogout()
    }

    private fun openBlackList(it: View){  //黑名单
        PRouter.navigate(this, "/userCenter/BlackListActivity")
    }

    private fun openAccountDeletion(it: View){  //注销账号

        val model = WebTransportModel()
        model.url = WebUrlConfig.logout
        model.title = "账号注销"
        WebActivity.start(this,model)
    }

    private fun openNetTest(view: View?) { //网络诊断

        // The diagnostic is given the API host, the current user id and the app id, each converted
        // to a string.
        WoodpeckerManager.INSTANCE.startTest(
            this@SettingActivity,
            EnvironmentConfig.HOST_URL, UserInfoManager.getUserId().toString(),
            BaseApplication.appId.toString()
        )

    }

    private fun openAboutMe(it: View){
        PRouter.navigate(this, "/userCenter/aboutMe")
    }


    private fun openYouthMode(it: View){
        PRouter.navigate(this, "/Youth/YouthStartActivity")
    }

    private fun openPermissionSettings(it: View){
        // Started with an explicit Intent rather than PRouter, so PermissonSettingActivity needs
        // no route path.
        startActivity(Intent(this@SettingActivity,PermissonSettingActivity::class.java))
    }


    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on creation, so the size label is recomputed each time
        // the user returns to this screen.
        tvCacheSize.text=CacheUtils().getCacheSize()
    }

    private fun performLogout() {
        MaotaiHelper.reset()
        // Resets the counters and flags held in ConstantCacha before leaving, so their values from
        // this session are not carried into the next login.
        ConstantCacha.newPersonClaimPhase = 0
        ConstantCacha.watchLiveCountTime = -1
        ConstantCacha.watchLiveTouchXuanXiu = false
        ConstantCacha.newPersonIsFirstInRoom = 1

        PRouter.navigate(this, "/login/login")
        EnvironmentConfig.onLogout(1)
    }
}
