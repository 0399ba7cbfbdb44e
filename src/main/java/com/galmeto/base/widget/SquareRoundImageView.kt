/*
 * A square image view with rounded corners.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import com.quararen.widget.RoundImageView

class SquareRoundImageView(context: Context, attrs: AttributeSet?) : SquareImageView(context, attrs) {
    init {
        RoundImageView.roundCorners(this)
    }
}
