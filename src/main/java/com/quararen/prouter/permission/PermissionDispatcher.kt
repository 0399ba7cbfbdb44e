/*
 * Where the answers to the app's permission requests go: the application registers one callback,
 * told the permissions asked and whether all were granted.
 */
package com.quararen.prouter.permission

class PermissionDispatcher private constructor() {
    private var callback: ((Array<out String>, Boolean) -> Unit)? = null

    /** Registers the callback. */
    fun setCallback(callback: (Array<out String>, Boolean) -> Unit) {
        this.callback = callback
    }

    companion object {
        private val instance = PermissionDispatcher()

        /** The one dispatcher. */
        @JvmStatic
        fun getInstance() = instance
    }
}
