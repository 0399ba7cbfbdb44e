/*
 * The tab indicator: a short rounded bar under the selected title that slides along while the
 * pages are swiped.
 */
package com.quararen.moment.dynamic

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.quararen.ut.ViewUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * Draws a rounded bar, 16dp by 4dp, along the bottom edge under the selected tab title, and slides
 * it between titles while the pages scroll. The navigator supplies each title's PositionData.
 * onPageScrolled stores the left page and the fraction scrolled toward the next one, and onDraw
 * places the bar between those two titles' centres.
 */
class QiliaoIndicator(context: Context) : View(context), IPagerIndicator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF4F73") }
    private val barWidth = ViewUtil.dp2px(16f).toFloat()
    private val barHeight = ViewUtil.dp2px(4f).toFloat()
    private var positions: List<PositionData> = emptyList()
    private var position = 0
    private var offset = 0f

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        offset = positionOffset
        invalidate()
    }

    override fun onPageSelected(position: Int) {
        // A selection moves the bar only when the last scroll left no fraction, so it does not
        // jump ahead of a swipe that is still under way.
        if (offset == 0f) {
            this.position = position
            invalidate()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Before any position data arrives, or for a position past the list, nothing is drawn.
        if (position >= positions.size) return
        val from = positions[position].horizontalCenter()
        // The last title has no next one, so the bar stays centred on it.
        val to = positions.getOrNull(position + 1)?.horizontalCenter() ?: from
        // Example: centres 100 and 200 with offset 0.25 put the bar's centre at 125.
        val center = from + (to - from) * offset
        val bottom = height.toFloat()
        // The corner radius is half the bar height, so both short ends are fully round.
        canvas.drawRoundRect(RectF(center - barWidth / 2, bottom - barHeight, center + barWidth / 2, bottom), barHeight / 2, barHeight / 2, paint)
    }
}
