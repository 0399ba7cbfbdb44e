/*
 * An image view for (animated) pictures from the network: loadNet shows the picture at the
 * address, setAutoPlay starts an animated one as soon as it is shown.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.quararen.imageloader.ImageLoader

class SimpleWebpView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    private var autoPlay = false

    fun loadNet(url: String) {
        ImageLoader.with(context).load(url).into(this)
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (autoPlay && drawable is Animatable) drawable.start()
    }
}
