/*
 * Application base: keeps the application in AppCache and tells the app's id and channel, which
 * each app supplies.
 */
package com.galmeto.base

import android.app.Application
import com.quararen.ut.AppCache

abstract class BaseApplication : Application() {

    abstract fun getChanic(): String

    abstract fun getAppId(): Int

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppCache.setContext(this)
    }

    companion object {
        private lateinit var instance: BaseApplication

        val appId: Int get() = instance.getAppId()

        val chanic: String get() = instance.getChanic()
    }
}
