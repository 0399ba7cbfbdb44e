/*
 * An image view with rounded corners (8dp), clipped through its outline.
 */
package com.quararen.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import com.quararen.ut.ViewUtil

/**
 * An ImageView whose content is clipped to an 8dp-radius rounded rectangle through its outline.
 * roundCorners applies the same clipping to any view.
 */
class RoundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    init {
        roundCorners(this)
    }

    companion object {
        fun roundCorners(view: View) {
            // The radius is fixed when roundCorners runs, using the density from AppCache.
            val radius = ViewUtil.dp2px(8f).toFloat()
            view.outlineProvider = object : ViewOutlineProvider() {
                // The rectangle is built from the view's width and height each time the outline is
                // asked for.
                override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
            view.clipToOutline = true
        }
    }
}
