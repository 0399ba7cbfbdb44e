/*
 * The ranking rows below the header: rank (from fourth place on), avatar, name and value.
 */
package com.talbevia.live.activity.ranklist

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.bean.RankingListModel
import com.quararen.imageloader.ImageLoader
import com.talbevia.live.R

/**
 * The position string is kept on the adapter; convert does not read it, so rows look the same for
 * every ranking kind.
 */
class RankListAdapter(val position: String) : BaseQuickAdapter<RankingListModel, BaseViewHolder>(R.layout.item_rank_list) {

    override fun convert(helper: BaseViewHolder, item: RankingListModel) {
        // The rank counts from four because the first three places are in the header. With one
        // header view, the first data row sits at adapter position 1, so 1 - 1 + 4 = 4, and the
        // next row shows 5.
        helper.setText(R.id.tvRank, (helper.adapterPosition - headerLayoutCount + 4).toString())
            .setText(R.id.tvName, item.nickname)
            .setText(R.id.tvValue, item.value)
        // Placeholder and error use the same small default circle, so a loading avatar and a
        // failed one look alike.
        ImageLoader.with(mContext).load(item.avatar).placeholder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small).into(helper.getView<ImageView>(R.id.ivAvatar))
    }
}
