/*
 * The app's set-up of okdownload: one downloader for the process, made with the app's context.
 */
package com.liulishuo.okdownload

import android.content.Context

object OkDownloadExt {

    /** Sets up the downloader; a process that already has one keeps it. */
    @JvmStatic
    fun init(context: Context) {
        try {
            OkDownload.setSingletonInstance(OkDownload.Builder(context.applicationContext).build())
        } catch (e: IllegalArgumentException) {
            // set up before in this process
        }
    }
}
