/*
 * The talent page: a two-column grid of the "cy" rooms, with the empty view when there are none.
 */
package com.talbevia.live.activity.main.homepage.pages

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.widget.CommonEmptyView
import com.talbevia.live.R
import com.talbevia.live.activity.main.homepage.adapter.HotAnchorAdapter

class CYfRoomFragment : BaseHomeSubPage<HomeSubPageViewModel>() {
    val adapter by lazy { HotAnchorAdapter() }

    override fun createAdapter(): BaseQuickAdapter<LiveModel, BaseViewHolder> = adapter

    override fun setViewData(savedInstanceState: Bundle?) {
        initPage()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@CYfRoomFragment.adapter
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(LTfRoomFragment.GridItemDecoration())
        }
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).apply {
            setEmptyIcon(R.drawable.moments_img_blank)
            setEmptyTips("主播正在精心准备中，先去热门逛逛吧~")
        }
    }

    override fun getTabKey(): String = "cy"

    override fun setTabKey(value: String) {}

    override fun onReset() {}
}
