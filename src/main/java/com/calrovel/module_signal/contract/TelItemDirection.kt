/*
 * Draws alphabet section headers and thin dividers behind the friend rows of a RecyclerView whose
 * adapter is FriendAdapter; rows of other adapters just get a 1-pixel gap. getItemOffsets reserves
 * headHeight pixels above each row that FriendAdapter reports as first of its section, and onDraw
 * paints that reserved band with headPaint and writes the section letter with textPaint. Both
 * methods query the adapter by layout position, so its section data must match the rows being laid
 * out.
 */
package com.calrovel.module_signal.contract

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.R

class TelItemDirection(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Band colour; the paints are made on first draw and keep the constructor's context.
     */
    val headPaint by lazy {
        Paint().apply {
            color = context.resources.getColor(R.color.color_F0F4F7)
        }
    }

    val textPaint by lazy {
        Paint().apply {
            color = context.resources.getColor(R.color.color_A8ADBF)
            // Raw pixels, not scaled by density.
            textSize = 48f
        }
    }

    /**
     * Reused for each letter's measured bounds so no Rect is allocated while drawing.
     */
    val textRect by lazy { Rect() }


    /**
     * 40 dp in pixels, for example 120 at density 3.
     */
    var headHeight = 40 * context.resources.displayMetrics.density

    //密度
    var density = context.resources.displayMetrics.density


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        if (parent.adapter is FriendAdapter) {
            val adapter = parent.adapter as FriendAdapter
            // Only the children currently laid out are visited, so headers are drawn for visible
            // rows only.
            val childs: Int = parent.childCount
            val left = parent.paddingLeft
            val right = parent.width - parent.paddingRight

            if(childs > 0){
                for (i in 0 until childs) {
                    val child = parent.getChildAt(i)
                    val position = parent.getChildLayoutPosition(child)
                    //首个元素需要绘制彩色分隔栏。
                    if (adapter.isFirstOfSection(position)) {
                        // The band is drawn only when it fits wholly below the top padding: with
                        // headHeight 120 and paddingTop 0, a row whose top has scrolled to 100
                        // gives -20, and its header is skipped.
                        if (child.top - headHeight - parent.paddingTop >= 0) { //保证头部可显示

                            //绘制彩色分隔栏
                            c.drawRect(
                                left.toFloat(),
                                child.top - headHeight,
                                right.toFloat(),
                                child.top.toFloat(),
                                headPaint
                            )
                            //绘制字母
                            val letter = adapter.getSectionLetter(position)
                            textPaint.getTextBounds(letter, 0, letter.length, textRect)
                            // The letter sits 15 dp in from the left and is centred in the band:
                            // with child.top 300, headHeight 120 and a letter 34 pixels tall, the
                            // baseline y is 300 - 60 + 17 = 257.
                            c.drawText(
                                letter,
                                left + 15 * density,
                                child.top - headHeight / 2 + textRect.height() / 2,
                                textPaint
                            )
                        }
                    } else { //非第一次出现的字母直接绘制更窄的分隔栏
                        // Drawn whenever the 4-pixel strip fits below the top padding.
                        if (child.top - 4 - parent.paddingTop >= 0) { //保证头部可显示

                            //绘制彩色分隔栏
                            c.drawRect(
                                left.toFloat(),
                                (child.top - 4).toFloat(),
                                right.toFloat(),
                                child.top.toFloat(),
                                headPaint
                            )
                        }
                    }
                }
            }
        }


    }

    /**
     * Only the default runs, which draws nothing over the items.
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every row gets a 1-pixel bottom gap by default.
        outRect.set(0, 0, 0, 1)
        if (parent.adapter is FriendAdapter) {
            val adapter = parent.adapter as FriendAdapter
            val position = parent.getChildLayoutPosition(view)
            if (adapter.isFirstOfSection(position)) {
                // A first-of-section row instead gets a top gap of headHeight, which onDraw fills,
                // and no bottom gap.
                outRect.set(0, headHeight.toInt(), 0, 0)
            }
        }
    }
}
