/*
 * Shows a two-column anchor grid for the "lt" tab, reusing HotAnchorAdapter and the base page's
 * view-model loading. setViewData first calls initPage, then puts the adapter, a two-span grid
 * layout manager and a spacing decoration on recycler_view and sets the empty-state icon and tip.
 * The views are looked up from the fragment's view, so that view must already exist when
 * setViewData runs.
 */
package com.talbevia.live.activity.main.homepage.pages

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.R
import com.talbevia.live.activity.main.homepage.adapter.HotAnchorAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.ut.ViewUtil
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.widget.CommonEmptyView

open class LTfRoomFragment : BaseHomeSubPage<HomeSubPageViewModel>() {

    /**
     * Built lazily so that createAdapter and setViewData share one instance.
     */
    val adapter by lazy {
        HotAnchorAdapter()
    }

    override fun createAdapter(): BaseQuickAdapter<LiveModel, BaseViewHolder> = adapter

    override fun setViewData(savedInstanceState: Bundle?) {
        initPage()
        val layoutManager= GridLayoutManager(context,2)
        // Each lookup ends in !!, so a missing view or missing view id throws here.
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter=adapter
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.layoutManager=layoutManager
        view?.findViewById<RecyclerView>(R.id.recycler_view)!!.addItemDecoration(GridItemDecoration())

        view?.findViewById<CommonEmptyView>(R.id.emptyView)!!.setEmptyIcon(R.drawable.moments_img_blank)
        view?.findViewById<CommonEmptyView>(R.id.emptyView)!!.setEmptyTips("主播正在精心准备中，先去热门逛逛吧~")
    }

    /**
     * 子类返回自己fragment的键
     */
    override fun getTabKey(): String="lt"

    override fun setTabKey(value: String) {

    }

    override fun onReset() {

    }

    /**
     * Every item gets a top gap of 2×space and no bottom gap, where space is 4.5dp in pixels.
     * Items at even positions get 2×space on the left and space on the right, and odd positions
     * get the reverse.
     */
    class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val layoutParams = view.layoutParams as RecyclerView.LayoutParams
            val position = layoutParams.viewLayoutPosition

            val space = ViewUtil.dp2px(4.5f)
            val horizontalOffset = position % 2 == 0 || position % 2 == 2
            val left = if (horizontalOffset) space * 2 else space
            val right = if (horizontalOffset) space else space *2
            val bottom = 0
            val top = space * 2

            // The indexed set assigns left, top, right and bottom of outRect in one call.
            outRect[left, top, right] = bottom
        }
    }
}
