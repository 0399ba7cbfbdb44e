/*
 * An image view for (animated) pictures: loadRes shows a drawable, setAutoPlay starts or stops it
 * when it animates.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SimpleWebpView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var autoPlay = false

    fun loadRes(resId: Int) {
        setImageResource(resId)
        setAutoPlay(autoPlay)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        (drawable as? Animatable)?.let { if (autoPlay) it.start() else it.stop() }
    }
}
