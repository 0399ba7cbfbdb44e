/*
 * Binds NearbyModel rows of item_nearby_head directly on BaseQuickAdapter, without the live-item
 * base class. Each row gets the host name, a location with a fallback text, a distance in
 * kilometres, and the host avatar in a rounded image.
 */
package com.talbevia.live.activity.main.homepage.adapter

import android.text.TextUtils

import com.talbevia.live.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.DiskCacheStrategy
import com.quararen.widget.RoundImageView
import com.galmeto.base.bean.NearbyModel

class NearbyHeadAdapter : BaseQuickAdapter<NearbyModel, BaseViewHolder>(R.layout.item_nearby_head, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: NearbyModel) {
        bindNearbyItem(helper, item)
    }

    protected fun bindNearbyItem(helper: BaseViewHolder, item: NearbyModel) {
        helper.setText(R.id.tvName, item.host.username)
        // A null or empty address shows the fallback text.
        helper.setText(
            R.id.tvAddress,
            if (TextUtils.isEmpty(item.lbs.address)) "来自火星" else item.lbs.address
        )

        // The distance string is used as given, with "km" appended; for example, "1.2" shows
        // "1.2km". A null or empty value clears the text, so a recycled row does not keep an old
        // distance.
        if (!TextUtils.isEmpty(item.distance)) {
            helper.setText(R.id.tvDistance, item.distance + "km")
        } else {
            helper.setText(R.id.tvDistance, "")
        }
        // The image request uses the row view's own context, not mContext, at 150 by 150, with the
        // default square drawable as both placeholder and error.
        ImageLoader.with(helper.itemView.context).placeholder(R.drawable.default_square_middle).error(R.drawable.default_square_middle).diskCacheStrategy(
            DiskCacheStrategy.AUTOMATIC
        ).thumbnail(0.1F).override(150, 150).load(item.host.avatar)
            .into(helper.itemView.findViewById<RoundImageView>(R.id.rivAvatar))
    }
}
