package com.galmeto.base.yiyuan

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.R
import com.galmeto.base.bean.ReceiveUserModel
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Binds each receive record to an item_my_receive row; the adapter starts with an empty list, and
 * rows are added later as pages load.
 */
class ReceiveAdapter : BaseQuickAdapter<ReceiveUserModel.RechargeListBean, BaseViewHolder>(R.layout.item_my_receive, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: ReceiveUserModel.RechargeListBean) {

        ImageLoader.with(mContext).load(item.avatar).placeholder(R.drawable.default_circle_small).error(R.drawable.default_circle_small).into(helper.itemView.findViewById<CircleImageView>(R.id.ivAvatar))
        // Coin, award and time come straight from the record's fields, so any formatting has to be
        // done before they reach the adapter.
        helper.itemView.findViewById<TextView>(R.id.tvCoin).text=item.coin
        helper.itemView.findViewById<TextView>(R.id.tvAward).text=item.award
        helper.itemView.findViewById<AlwaysMarqueeTextView>(R.id.tvTime).text=item.init_time

    }
}
