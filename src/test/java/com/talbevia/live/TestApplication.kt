/*
 * Application for the tests while MainApplication does not build yet: sets up what they need of
 * it, the base application, the routes and the activity tracking.
 */
package com.talbevia.live

import com.galmeto.base.BaseApplication
import com.liulishuo.okdownload.OkDownloadProvider
import com.quararen.prouter.PRouter
import com.quararen.ut.helper.ActivityManager

class TestApplication : BaseApplication() {
    override fun getChanic() = "test"

    override fun getAppId() = 176

    override fun onCreate() {
        super.onCreate()
        PRouter.init(this, false)
        ActivityManager.getInstance().a(this)
        // what the manifest's okdownload provider does at process start on a device
        OkDownloadProvider.context = this
    }
}
