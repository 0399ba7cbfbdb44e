/*
 * The home page's sign-in entry. A tap asks the host to open the sign-in page (openSignWeb).
 * refresh schedules a check of the sign state, which tells the host that signing may be over
 * (signOver) so it reloads the user's config; stopTimer cancels a check not yet run.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class SignView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var callBack: CallBackSign? = null
    private val check = Runnable { callBack?.signOver() }

    init {
        text = "签到"
        setOnClickListener { callBack?.openSignWeb() }
    }

    fun setOnCallback(callBack: CallBackSign) {
        this.callBack = callBack
    }

    fun refresh() {
        removeCallbacks(check)
        post(check)
    }

    fun stopTimer() {
        removeCallbacks(check)
    }

    interface CallBackSign {
        fun openSignWeb()
        fun signOver()
    }
}
