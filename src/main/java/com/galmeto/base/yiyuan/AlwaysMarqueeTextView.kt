/*
 * A one-line text that scrolls as a marquee even without focus.
 */
package com.galmeto.base.yiyuan

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class AlwaysMarqueeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    override fun isFocused() = true
}
