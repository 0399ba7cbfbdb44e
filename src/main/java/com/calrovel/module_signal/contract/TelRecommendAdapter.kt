/*
 * Binds each recommended contact to item_friend_recommend, loading the avatar and showing the
 * username. It registers the add and delete views for child clicks, so taps on them reach the
 * item-child click listener that TelFragment sets rather than the row click.
 */
package com.calrovel.module_signal.contract

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.calrovel.module_signal.R
import com.galmeto.base.bean.ContactModel

class TelRecommendAdapter : BaseQuickAdapter<ContactModel.MemberBeen,BaseViewHolder>(
    R.layout.item_friend_recommend,
    arrayListOf()
) {
    override fun convert(helper: BaseViewHolder?, item: ContactModel.MemberBeen?) {
        // A null holder or item throws here.
        convertItem(helper!!, item!!)
    }
    protected fun convertItem(helper: BaseViewHolder, item: ContactModel.MemberBeen) {
        ImageLoader.with(mContext)
            .load(item.avatar)
            .into(helper.getView(R.id.userImage))
        helper.getView<TextView>(R.id.tvNickName).setText(item.username)
        helper.addOnClickListener(R.id.tvAddFriend)
        helper.addOnClickListener(R.id.ivDelete)

    }
}
