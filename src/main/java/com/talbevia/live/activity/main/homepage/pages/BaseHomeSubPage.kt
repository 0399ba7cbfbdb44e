/*
 * Base of the home pages: the live rooms under the page's tab key (getTabKey), loaded through
 * HomeSubPageViewModel the first time the page is shown (lazyFetcher) and again on refreshPage or
 * refreshData. The rooms fill the adapter from createAdapter, an empty list shows the emptyView.
 * A room tap runs the view model's entry chain: a blacklisted viewer gets the blacklist tip, a
 * secret room asks for its password, and an entered room goes to gotoRoom, which opens the viewer
 * route with the page's rooms. refreshListener hears when a refresh started by refreshPage ends,
 * and (from the pages that report it) whether the list has left its top.
 */
package com.talbevia.live.activity.main.homepage.pages

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.widget.LoadingDialog
import com.quararen.prouter.PRouter
import com.talbevia.live.R

abstract class BaseHomeSubPage<VM : HomeSubPageViewModel> : BaseFragment<VM>() {

    interface RefreshListener {
        fun onRefresh(refreshing: Boolean)

        fun onScrolledFromTop(scrolled: Boolean) {}
    }

    @JvmField
    protected var refreshListener: RefreshListener? = null
    private lateinit var listAdapter: BaseQuickAdapter<LiveModel, BaseViewHolder>
    private var fetched = false
    private var refreshing = false

    fun setRefreshListener(listener: RefreshListener) {
        refreshListener = listener
    }

    abstract fun createAdapter(): BaseQuickAdapter<LiveModel, BaseViewHolder>

    abstract fun getTabKey(): String

    abstract fun setTabKey(value: String)

    abstract fun onReset()

    /** The page's kind for statistics: its tab key. */
    fun getPageType(): String = getTabKey()

    override fun requestLayoutId() = R.layout.fragment_home_sub_page

    override fun initData(argments: Bundle?) {}

    override fun initView(root: View?) {
        listAdapter = createAdapter()
        listAdapter.setOnItemClickListener { _, _, position -> listAdapter.getItem(position)?.let { viewModel.onLiveClicked(it) } }
    }

    /** Hides the empty view until the first list arrives. */
    fun initPage() {
        view?.findViewById<View>(R.id.emptyView)?.visibility = View.GONE
    }

    override fun observeLiveData() {
        viewModel.anchorLiveData.observe(this) {
            LoadingDialog.getInstance().cancelLoadingDialog()
            listAdapter.setNewData(it.toMutableList())
            view?.findViewById<View>(R.id.emptyView)?.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            endRefresh()
        }
        viewModel.anchorErrorLiveData.observe(this) {
            LoadingDialog.getInstance().cancelLoadingDialog()
            endRefresh()
        }
        viewModel.entenModelLiveData.observe(this) { gotoRoom(it) }
        viewModel.blackDialogLiveData.observe(this) {
            CommonTipDialog.newInstance("", "你已被主播拉黑，无法进入直播间", false, "确定").show(supportFM)
        }
        viewModel.showSecretDialogLiveModel.observe(this) { model ->
            val input = EditText(requireContext())
            AlertDialog.Builder(requireContext()).setTitle("请输入房间密码").setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("进入") { _, _ -> viewModel.enterRoom(model, input.text.toString()) }
                .show()
        }
    }

    override fun onResume() {
        super.onResume()
        fetchOnce()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) fetchOnce()
    }

    private fun fetchOnce() {
        if (!fetched && userVisibleHint) {
            fetched = true
            lazyFetcher(null)
        }
    }

    open fun lazyFetcher(savedInstanceState: Bundle?) {
        viewModel.loadListByTag(getTabKey())
    }

    open fun refreshData() {
        lazyFetcher(null)
    }

    fun refreshPage() {
        refreshing = true
        refreshListener?.onRefresh(true)
        refreshData()
    }

    private fun endRefresh() {
        if (refreshing) {
            refreshing = false
            refreshListener?.onRefresh(false)
        }
    }

    open fun gotoRoom(data: HomeSubPageViewModel.EnterRoomWrap) {
        val postcard = ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity")
            .withParcelable("liveModel", data.liveModel)
            .withSerializable("entenModel", data.entenModel)
            .withSerializable("fromType", getTabKey())
            .withSerializable("ROOM_LIST", ArrayList(listAdapter.data))
        PRouter.navigate(context, postcard)
    }
}
