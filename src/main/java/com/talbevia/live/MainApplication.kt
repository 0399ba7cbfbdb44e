/*
 * Runs process-wide setup once per start of the app process. When the base context attaches,
 * MultiDex is installed. onCreate then calls the base class and init. init runs
 * closeAndroidPDialog first, then calls OkDownloadExt, LogUtil, PRouter and PermissionDispatcher
 * on the calling thread. It launches a GlobalScope coroutine for message-parser, refresh-layout,
 * activity-tracking and toast registration, and finally configures SkinCompatManager with its view
 * inflaters. The coroutine is launched and not awaited, so code that runs right after onCreate
 * cannot assume those registrations are done.
 */
package com.talbevia.live

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import android.webkit.WebView

import androidx.multidex.MultiDex

import com.liulishuo.okdownload.OkDownloadExt
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.prouter.permission.PermissionDispatcher
import com.quararen.toast.ToastFactory
import com.quararen.ut.AppCache
import com.quararen.ut.constans.Constants
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseApplication
import com.galmeto.base.msg.CustomMessageParser
import com.galmeto.base.msg.GroupSystemMessageParser
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.im.MessageReceiver
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import skin.support.SkinCompatManager
import skin.support.app.SkinAppCompatViewInflater
import skin.support.app.SkinCardViewInflater
import skin.support.constraint.app.SkinConstraintViewInflater
import skin.support.design.app.SkinMaterialViewInflater

class MainApplication : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install must run before any class from a secondary dex file is loaded, and
        // onCreate comes later, so this is the earliest hook after the base context is attached.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("BaseApplication", "BaseApplication onCreate")
        init()
    }

    /**
     * Reads the channel through ChannelUtil with this context on every call; nothing is cached
     * here.
     */
    override fun getChanic(): String {
        return ChannelUtil.getChannel(this)
    }

    override fun getAppId() = 176

    fun init() {
        closeAndroidPDialog()
        OkDownloadExt.init(this)
        LogUtil.log("BaseApplication onCreate")
        // WebView.setDataDirectorySuffix only exists from API 28, where processes may not share
        // one WebView data directory. Using the process name as suffix keeps each process
        // separate. The call must happen before any WebView is created in this process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WebView.setDataDirectorySuffix(Application.getProcessName())
        }
        var application = AppCache.getContext()
        initRouter(application)
        // Everything in this block runs asynchronously on the dispatcher passed to launch, so
        // parsers, the refresh initializer and the toast factory may still be unregistered when
        // onCreate returns.
        GlobalScope.launch(Dispatchers.IO) {
            // 注册接收消息的处理器
            MessageReceiver.register(CustomMessageParser())
            MessageReceiver.register(GroupSystemMessageParser())
            SmartRefreshLayout.setDefaultRefreshInitializer(MainRefreshInitializer())

            ActivityManager.getInstance().init(AppCache.getContext())
            initToast()

        }
        // Skin configuration runs synchronously on the calling thread and does not wait for the
        // coroutine above; the inflaters are registered in the order they appear in the chain.
        SkinCompatManager.withoutActivity(this)// 基础控件换肤初始化
            .addInflater(SkinAppCompatViewInflater()) // 基础控件
            .addInflater(SkinMaterialViewInflater())// material design 控件换肤初始化[可选]
            .addInflater(SkinConstraintViewInflater()) // 约束布局控件换肤初始化[可选]
            .addInflater(SkinCardViewInflater()) // CardView v7 控件换肤初始化[可选]
            .setSkinStatusBarColorEnable(true)
            .setSkinWindowBackgroundEnable(false)
            .loadSkin()
    }

    private fun initRouter(app: Application) {
        // The router is set up before the coroutine is launched, so it is ready when onCreate
        // returns; the permission callback that follows ignores both of its arguments.
        PRouter.init(app, Constants.isDebug)
        //初始化权限申请框架
        PermissionDispatcher.getInstance().setCallback { _, _ -> }
    }

    private fun initToast() {
        ToastFactory.setCreator(ToastCreatorImpl())
    }


    /**
     * Returns at once below API 28. Otherwise it makes two independent reflective attempts, each
     * in its own try, so a missing class or member in the first does not skip the second.
     */
    private fun closeAndroidPDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        try {
            // Looks up the one-String constructor of PackageParser$Package and makes it
            // accessible; no instance is created from it.
            var cls = Class.forName("android.content.pm.PackageParser\$Package")
            var declaredConstructor = cls.getDeclaredConstructor(String::class.java)
            declaredConstructor.setAccessible(true)
        } catch (e: Exception) {
            // Failures are only printed and startup continues.
            e.printStackTrace()
        }

        try {
            var cls = Class.forName("android.app.ActivityThread")
            var declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.setAccessible(true)
            // currentActivityThread is static, so invoke takes null as receiver; the returned
            // object is the target of the field write below.
            var activityThread = declaredMethod.invoke(null)
            var mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.setAccessible(true)
            // Setting mHiddenApiWarningShown to true on the current ActivityThread makes the
            // platform treat its hidden-API warning as already shown.
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
