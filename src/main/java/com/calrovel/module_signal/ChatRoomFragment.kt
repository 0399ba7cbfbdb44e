/*
 * Shows a two-column grid of chat rooms and sends taps to other screens. initView builds the
 * adapter and click handlers, and observeLiveData feeds the adapter from the view model's
 * roomListData. onResume asks the view model for the list every time the fragment resumes, so the
 * grid refreshes whenever the user comes back. The adapter is lateinit and set in initView, so
 * initView must run before the observer delivers a list, or the adapter access throws.
 */
package com.calrovel.module_signal

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.ChatRoomModel
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.utils.StatusBarUtil
import kotlinx.android.synthetic.main.fragment_chat_room.*
import kotlinx.coroutines.delay

class ChatRoomFragment : BaseFragment<RoomViewModel>() {
    private lateinit var chatRoomAdapter: ChatRoomAdapter

    @Override
    override fun requestLayoutId(): Int {
        return R.layout.fragment_chat_room;
    }

    private fun loadBannerAd() {
        lifecycleScope.launchWhenStarted {
            delay(800)
            ViewUtil.px2dp(ScreenUtil.getScreenWidth())
        }
    }

    @Override
    override fun initData(argments: Bundle?) {
    }

    @Override
    override fun initView(rootView: View) {
        // The status-bar spacer is resized only when isShowOpenLive is false; otherwise
        // view_home_status keeps the height given in the layout.
        if (!ConstantCacha.isShowOpenLive) {
            applyStatusBarHeight()
        }
        chatRoomAdapter = ChatRoomAdapter()
        // A GridLayoutManager with a span count of 2, so rooms are laid out two per row.
        val gridLayoutManager = GridLayoutManager(context, 2)
        rcvChatRoom.layoutManager = gridLayoutManager
        rcvChatRoom.addItemDecoration(ReItemDecoration())
        rcvChatRoom.adapter = chatRoomAdapter
        clGroupChatRequest.setOnClickListener {
            PRouter.navigate(context, "/signal/AddGroupActivity")
        }
        // The tapped room's title is passed as the roomTopic extra; the cast assumes the adapter
        // holds only ChatRoomModel items.
        chatRoomAdapter.setOnItemClickListener { adapter, view, position ->
            PRouter.navigate(
                    context,
                    ARouter.getInstance().build("/signal/FakeChatActivity").withString("roomTopic", (adapter.data[position] as ChatRoomModel).title)
            )
        }
    }

    @Override
    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // The list is requested on every resume rather than once in initData, so returning from
        // another screen reloads it.
        viewModel.loadRoomList()
    }

    override fun observeLiveData() {
        viewModel.roomListData.observe(this, Observer {
            // Each emitted list replaces the adapter contents as a whole.
            chatRoomAdapter.setNewData(it)
        })
    }

    private fun applyStatusBarHeight() {
        // The spacer is sized to the status bar height only from KITKAT on. Reassigning the params
        // makes the view lay out again with the new height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val lp = view_home_status.layoutParams as ConstraintLayout.LayoutParams
            lp.height = StatusBarUtil.getStatusBarHeight(activity)
            view_home_status.layoutParams = lp
        }
    }
}
