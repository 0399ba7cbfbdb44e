/*
 * Keeps the app's open activities, once init(application) has registered it: the current one
 * (topmost) and closing every open one of a class (finishActivity).
 */
package com.quararen.ut.helper

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks every activity from creation to destruction through the application's lifecycle
 * callbacks, kept in creation order. getCurrentActivity returns the newest one still alive, and
 * finishActivity closes all open activities of one class. A single instance serves the whole app
 * through getInstance, and init must run before any activities are recorded.
 */
class ActivityManager private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<Activity>()

    fun init(application: Application) {
        // Unregistering first keeps a repeated init from registering twice, which would add each
        // activity twice.
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    /**
     * Null before any activity is created or after all are destroyed.
     */
    fun getCurrentActivity(): Activity? = activities.lastOrNull()

    fun finishActivity(cls: Class<out Activity>) {
        // filter builds a copy, so calling finish does not touch the list being walked. Entries
        // leave only when onActivityDestroyed fires. The class must match exactly; subclasses are
        // not closed.
        activities.filter { it.javaClass == cls }.forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        private val instance = ActivityManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
