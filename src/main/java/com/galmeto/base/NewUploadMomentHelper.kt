/*
 * Moment uploads report their progress and result to the screen registered last with setCallBack
 * (held weakly, so a closed screen is not kept alive).
 */
package com.galmeto.base

import java.lang.ref.WeakReference

object NewUploadMomentHelper {

    /** What an upload reports; each does nothing unless overridden. */
    interface UploadListenerWrap {
        fun onProgress(currentProgress: Long, maxProgress: Long, isImage: Boolean, url: String) {}

        fun onSuccess() {}

        fun onError(message: String) {}
    }

    private var callBack: WeakReference<UploadListenerWrap>? = null

    @JvmStatic
    fun setCallBack(listener: UploadListenerWrap) {
        callBack = WeakReference(listener)
    }
}
