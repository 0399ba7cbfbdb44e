/*
 * The friends-room page: a two-column grid of the "jy" rooms (MkfRoomAdapter rows), with the empty
 * view when there are none. getInviteRoom names the room the daily invite dialog offers: the first
 * one listed, or null while none is.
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
import com.talbevia.live.activity.main.homepage.adapter.MkfRoomAdapter

class MkfRoomFragment : BaseHomeSubPage<HomeSubPageViewModel>() {
    val adapter by lazy { MkfRoomAdapter() }

    override fun createAdapter(): BaseQuickAdapter<LiveModel, BaseViewHolder> = adapter

    override fun setViewData(savedInstanceState: Bundle?) {
        initPage()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            adapter = this@MkfRoomFragment.adapter
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(LTfRoomFragment.GridItemDecoration())
        }
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).apply {
            setEmptyIcon(R.drawable.moments_img_blank)
            setEmptyTips("还没有交友房间，先去热门逛逛吧~")
        }
    }

    fun getInviteRoom(): LiveModel? = adapter.data.firstOrNull()

    override fun getTabKey(): String = "jy"

    override fun setTabKey(value: String) {}

    override fun onReset() {}
}
