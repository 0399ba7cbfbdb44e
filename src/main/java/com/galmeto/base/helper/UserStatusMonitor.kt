/*
 * Tells the registered screens about the account: here a logout (login and account switch happen
 * outside this program).
 */
package com.galmeto.base.helper

import com.galmeto.base.bean.LoginModel

object UserStatusMonitor {
    private val listeners = ArrayList<UserStatusListener>()

    /** Adds the listener when add is true, removes it otherwise. */
    @JvmStatic
    fun register(listener: UserStatusListener, add: Boolean) {
        listeners.remove(listener)
        if (add) listeners.add(listener)
    }

    @JvmStatic
    fun notifyLoginOut() = ArrayList(listeners).forEach { it.onLoginOut() }

    interface UserStatusListener {
        fun onLogin(loginData: LoginModel)
        fun onLoginOut()
        fun onSwitch(loginData: LoginModel)
    }
}
