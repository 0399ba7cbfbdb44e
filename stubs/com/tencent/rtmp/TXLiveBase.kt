/*
 * Stand-in for the Tencent live SDK (not served): keeps the licence the app sets; no streaming.
 */
package com.tencent.rtmp

import android.content.Context

class TXLiveBase private constructor() {
    var licenceUrl: String = ""
        private set
    var licenceKey: String = ""
        private set

    fun setLicence(context: Context, url: String, key: String) {
        licenceUrl = url
        licenceKey = key
    }

    companion object {
        private val instance = TXLiveBase()

        @JvmStatic
        fun getInstance() = instance
    }
}
