/*
 * Shows a list of recommended users held by RoomViewModel and lets the user add or dismiss each
 * one. setViewData creates the backing list and the adapter and starts the load. The observer in
 * observeLiveData then replaces the list's contents with the loaded items and hands that same list
 * to the adapter. Adding sends the row's uid to the view model and drops the row locally, while
 * dismissing only drops it locally. Each add result from the view model shows a toast.
 */
package com.calrovel.module_signal.contract

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.toast.ToastUtil
import com.calrovel.module_signal.R
import com.calrovel.module_signal.RoomViewModel
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.RecommendFriendList
import kotlinx.android.synthetic.main.activity_recommend.*

class RecommendActivity : BaseActivity<RoomViewModel>() {
    lateinit var recommendAdapter: RecommendAdapter
    lateinit var recommendList: ArrayList<RecommendFriendList>

    override fun observeLiveData() {
        viewModel.getRecommendFriendList.observe(this, Observer {
            recommendList.clear()
            recommendList.addAll(it)
            recommendAdapter.setNewData(recommendList)
        })
        viewModel.getAddRecommendFriend.observe(this, Observer {
            ToastUtil.show(this, "添加联系人成功")
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_recommend
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("最新用户")
        recommendList = ArrayList<RecommendFriendList>()

        viewModel.loadRecommendFriendList()
        recommendAdapter = RecommendAdapter()

        rvRecommend.addItemDecoration(TelItemDirection(this))
        rvRecommend.layoutManager = LinearLayoutManager(this)
        rvRecommend.adapter = recommendAdapter
        val emptyView: View = mInflater.inflate(R.layout.emptyview_recommend, null)
        recommendAdapter.setEmptyView(emptyView)
        recommendAdapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val viewId = view.id
            if (viewId == R.id.tvAddFriend) {
                // The uid is read before the removal below, so position still points at the tapped
                // row; with five rows, tapping the third sends the third user's uid and leaves
                // four rows.
                viewModel.addRecommendFriend(recommendAdapter.getItem(position)!!.uid)
                recommendList.remove(recommendList[position])
                // The row disappears only while the adapter still holds recommendList itself, as
                // handed over in setNewData.
                recommendAdapter.notifyDataSetChanged()
            } else if (viewId == R.id.ivDelete) {
                recommendList.remove(recommendList[position])
                recommendAdapter.notifyDataSetChanged()
            }
        }
    }


}
