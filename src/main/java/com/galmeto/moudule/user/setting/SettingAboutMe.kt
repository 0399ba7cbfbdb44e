/*
 * Shows the about page: the app version, web links for the user agreement, privacy policy and
 * feature introduction, a feedback route, and a version check. setViewData shows versionName and
 * stores versionCode in currentVersionCode. The check row calls viewModel.checkAppUpdate(). When
 * viewModel.updateLiveData() emits a non-null UpDataModel, initUpdate compares its code with the
 * stored value and either hands the model to UpdateHelper or shows a no-update toast.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.jakewharton.rxbinding2.view.RxView
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.bzupdate.UpdateHelper
import com.galmeto.moudule.user.R

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_setting_about_me.*

import web.WebActivity

/**
 * 关于我们
 */
class SettingAboutMe: BaseActivity<SettingViewModel>() {

    override fun requestLayoutId(): Int = R.layout.activity_setting_about_me

    override fun setViewData(savedInstanceState: Bundle?) {

        setTitle("关于我们")

        //版本号
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        currentVersionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        tvVersionNum.setText("Ver" + versionName)
        //用户注册协议
        flRegisterInfor.setOnClickListener {

            openUserAgreement(it)
        }
        //用户隐私信息协议
        flUserPrivacyInfor.setOnClickListener {

            openPrivacyPolicy(it)
        }
        //检查更新
        RxView.clicks(flCheckVersion)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe{ next ->
                onCheckVersionClicked(next)
            }
        //问题反馈
        flFeedBack.setOnClickListener {

            openFeedback(it)
        }
        //功能介绍
        flIntroduced.setOnClickListener {

            openIntroduction(it)
        }
    }

    private fun openUserAgreement(it: View){

        val model = WebTransportModel()
        model.title = "用户协议"
        // Only a locale country of exactly "CN" gets the Ch agreement URL; every other country
        // gets the Hk one. The privacy policy below uses the same rule.
        model.url = if ((resources.configuration.locale.country == "CN")){
            WebUrlConfig.lanprotocolscCh
        } else {
            WebUrlConfig.lanprotocolscHk
        }
        WebActivity.start(this, model)
    }

    private fun openPrivacyPolicy(it: View){

        val model = WebTransportModel()
        model.title = "隐私政策"
        model.url = if ((resources.configuration.locale.country == "CN")){
            WebUrlConfig.privacyscCh
        } else {
            WebUrlConfig.privacyscHk
        }
        WebActivity.start(this, model)

    }

    /**
     * Reached through throttleFirst with 2000 ms. Taps at 0 ms, 500 ms and 2100 ms let only the
     * first and third reach viewModel.checkAppUpdate().
     */
    private fun onCheckVersionClicked( next: Any?){
        viewModel.checkAppUpdate()

    }

    private fun openFeedback(it: View){  //用户反馈

        PRouter.navigate(this, "/userCenter/feedBack")
    }


    private fun openIntroduction(it: View){

        val model = WebTransportModel()
        model.title = "功能介绍"
        model.url = WebUrlConfig.Introduced
        WebActivity.start(this, model)
    }

    /**
     * Stays 0 until setViewData stores the installed versionCode; initUpdate compares the received
     * code against it.
     */
    private var currentVersionCode: Int = 0

    override fun initView(contentView: View?) {
        super.initView(contentView)

        tvName.text="©Copyright 2020 ${resources.getString(R.string.app_name)}"
    }

    override fun observeLiveData() {
        viewModel.updateLiveData().observe(this) {
            if(it!=null)
            initUpdate(it)
        }

    }

    private fun initUpdate(model: UpDataModel) { //检查是否有最新的APP版本
        val code = model.code
        // model.code must be a decimal integer string. Example: installed versionCode 104 and code
        // "105" give 105 > 104, so the update path runs, while "104" or lower shows the no-update
        // toast.
        val code1 = Integer.parseInt(code)
        if (code1 > currentVersionCode) {

            val updateHelper: UpdateHelper = UpdateHelper.getInstance(
                    this,
                    packageName + ".fileProvider"
            );
            // The received model's update type is forced to "3" before it reaches the helper. The
            // helper was created with the package name plus ".fileProvider".
            model.setUpdate_type("3");
            updateHelper.update(model, true);
        } else {
                Toast.makeText(
                        this,
                        R.string.tips_no_updata,
                        Toast.LENGTH_SHORT
                ).show();
        }
    }
}
