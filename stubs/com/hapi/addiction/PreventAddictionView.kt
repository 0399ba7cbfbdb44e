/*
 * Stand-in for the anti-addiction view (its SDK can't be had here): follows the lifecycle it is
 * added to and keeps the user id it is given; it shows nothing.
 */
package com.hapi.addiction

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleObserver

class PreventAddictionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleObserver {
    var uid: String? = null
        private set

    fun setUid(uid: String) {
        this.uid = uid
    }
}
