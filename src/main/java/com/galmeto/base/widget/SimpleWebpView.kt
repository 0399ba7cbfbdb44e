/*
 * An image view for (animated) pictures: loadRes shows a drawable, setAutoPlay starts or stops it
 * when it animates.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quararen.imageloader.ImageLoader

class SimpleWebpView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private var autoPlay = false

    fun loadRes(resId: Int) {
        setImageResource(resId)
        setAutoPlay(autoPlay)
    }

    fun loadNet(url: String) {
        ImageLoader.with(context).load(url).into(this)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        (drawable as? Animatable)?.let { if (autoPlay) it.start() else it.stop() }
    }
}
