/*
 * A tab title that grows to full size and the selected colour as its page comes in, and shrinks to
 * minScale and the normal colour as it goes.
 */
package com.galmeto.base.widget

import android.content.Context
import androidx.core.graphics.ColorUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class ScaleTransitionPagerTitleView(context: Context) : SimplePagerTitleView(context) {
    private val minScale = 0.75f

    override fun onSelected(index: Int, totalCount: Int) = blend(1f)

    override fun onDeselected(index: Int, totalCount: Int) = blend(0f)

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) = blend(enterPercent)

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) = blend(1 - leavePercent)

    /** selectedness 0 = normal look, 1 = selected look. */
    private fun blend(selectedness: Float) {
        setTextColor(ColorUtils.blendARGB(mNormalColor, mSelectedColor, selectedness))
        val scale = minScale + (1 - minScale) * selectedness
        scaleX = scale
        scaleY = scale
    }
}
