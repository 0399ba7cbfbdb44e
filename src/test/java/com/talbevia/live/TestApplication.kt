/*
 * Application for the tests while MainApplication does not build yet: sets up what they need of
 * it, the base application and the routes.
 */
package com.talbevia.live

import com.galmeto.base.BaseApplication
import com.quararen.prouter.PRouter

class TestApplication : BaseApplication() {
    override fun getChanic() = "test"

    override fun getAppId() = 176

    override fun onCreate() {
        super.onCreate()
        PRouter.init(this, false)
    }
}
