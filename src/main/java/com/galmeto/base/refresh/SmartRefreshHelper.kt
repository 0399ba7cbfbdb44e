/*
 * Pages a BaseQuickAdapter's list. refresh() and pulling the SmartRefreshLayout down ask fetch for
 * the first page; binding one of the last preLoadNumber rows (the adapter's load-more) asks for the
 * page after the current one. The caller answers with onFetchDataFinish (the page and whether more
 * follow) or onFetchDataError. The empty view, when given, shows while the list has no rows.
 */
package com.galmeto.base.refresh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SmartRefreshHelper<T>(
    private val adapter: BaseQuickAdapter<T, *>,
    recyclerView: RecyclerView,
    private val refreshLayout: SmartRefreshLayout,
    private val emptyView: IEmptyView?,
    preLoadNumber: Int,
    private val firstPage: Int,
    loadMoreEnable: Boolean,
    private val fetch: (Int) -> Unit
) {
    /** The page the rows shown so far end with. */
    private var currentPage = firstPage
    private var requestedPage = firstPage

    /** How many rows the last page that arrived brought. */
    var lastPageSize = 0
        private set

    init {
        refreshLayout.setOnRefreshListener { refresh() }
        if (loadMoreEnable) {
            adapter.setPreLoadNumber(preLoadNumber)
            adapter.setOnLoadMoreListener({ load(currentPage + 1) }, recyclerView)
        }
    }

    fun refresh() = load(firstPage)

    private fun load(page: Int) {
        requestedPage = page
        fetch(page)
    }

    /** The requested page arrived: the first page replaces the rows, a later one adds to them. */
    fun onFetchDataFinish(list: List<T>, hasMore: Boolean) {
        lastPageSize = list.size
        currentPage = requestedPage
        if (requestedPage == firstPage) {
            adapter.setNewData(ArrayList(list))
            refreshLayout.finishRefresh()
        } else {
            adapter.addData(list)
        }
        if (hasMore) adapter.loadMoreComplete() else adapter.loadMoreEnd(true)
        refreshLayout.setNoMoreData(!hasMore)
        showEmptyView()
    }

    /** The request failed: the rows stay, and the same page is asked for again on the next try. */
    fun onFetchDataError() {
        refreshLayout.finishRefresh()
        adapter.loadMoreComplete()
        requestedPage = currentPage
        showEmptyView()
    }

    private fun showEmptyView() {
        emptyView?.setVisibility(if (adapter.data.isEmpty()) View.VISIBLE else View.GONE)
    }
}
