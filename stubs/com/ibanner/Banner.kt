/*
 * Replacement for the com.ibanner banner view (not served by any registry), written from its
 * callers: a pager of pages that setHolderCreator's creator builds, one for each item of setData.
 */
package com.ibanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {
    private var creator: HolderCreator? = null

    fun setHolderCreator(creator: HolderCreator) {
        this.creator = creator
    }

    fun setData(data: List<*>) {
        adapter = object : PagerAdapter() {
            override fun getCount() = data.size

            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                creator!!.createView(container.context, position, data[position]).also { container.addView(it) }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
    }

    /** Shows the new items in place of the old ones. */
    fun update(items: List<*>) = setData(items)
}

/** Builds the page of one banner item. */
interface HolderCreator {
    fun createView(context: Context, position: Int, item: Any?): View
}
