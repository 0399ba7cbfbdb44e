/*
 * Binds each RecommendFriendList to an item_friend_recommend row, starting from an empty list
 * until data is set from outside; convert only forwards to bindItem.
 */
package com.calrovel.module_signal.contract

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.calrovel.module_signal.R
import com.galmeto.base.bean.RecommendFriendList

class RecommendAdapter :
        BaseQuickAdapter<RecommendFriendList, BaseViewHolder>(R.layout.item_friend_recommend,
                ArrayList<RecommendFriendList>()) {

    override fun convert(holder: BaseViewHolder, item: RecommendFriendList) {
        bindItem(holder, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: RecommendFriendList) {
        ImageLoader.with(mContext)
                .load(item.avatar)
                .into(helper.getView(R.id.userImage))
        helper.getView<TextView>(R.id.tvNickName).setText(item.username)
        // Registering both child views sends their taps to the onItemChildClickListener set by the
        // hosting activity, which tells them apart by these same ids.
        helper.addOnClickListener(R.id.tvAddFriend)
        helper.addOnClickListener(R.id.ivDelete)
    }
}
