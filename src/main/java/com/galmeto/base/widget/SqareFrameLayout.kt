/*
 * Sizes this FrameLayout from the smaller of the width and height it is offered (the width alone
 * when the height is unspecified), then sets either
 * a square or a taller 1:1.3 box depending on isSqare.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class SqareFrameLayout: FrameLayout {
    var isSqare: Boolean = true


    constructor(context: Context) : this(context,null)
    constructor(context: Context,attrs:AttributeSet?) : this(context,attrs,0)
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int) : super(context,attrs,defStyleAttr)


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against the original specs here; only this view's own measured
        // size is overridden afterwards.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 二者选其一; a height left unspecified, as in a vertical list, does not limit the size
        val size = if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED) View.MeasureSpec.getSize(widthMeasureSpec)
            else Math.min(View.MeasureSpec.getSize(widthMeasureSpec),View.MeasureSpec.getSize(heightMeasureSpec))

        if (isSqare) {
            setMeasuredDimension(size,size)

        }else{
            // For example, offered 400 wide and 600 high, size is 400 and the result is 400 by
            // 520.
            setMeasuredDimension(size, (size * 1.3).toInt())

        }

    }

    fun isSqareView(isSqare:Boolean){
        this.isSqare = isSqare
    }

}
