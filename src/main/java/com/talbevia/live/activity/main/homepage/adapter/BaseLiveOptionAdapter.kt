/*
 * Base of the live-room row adapters. Subclasses bind each row in convert(helper, item: Any?),
 * through bindLiveItem. showHuoJian shows a host's star standing: a host with a star level gets
 * the playing rocket, any other the plain anchor-type mark.
 */
package com.talbevia.live.activity.main.homepage.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.widget.SimpleWebpView
import com.talbevia.live.R

abstract class BaseLiveOptionAdapter(layoutResId: Int, data: MutableList<LiveModel>) :
    BaseQuickAdapter<LiveModel, BaseViewHolder>(layoutResId, data) {

    final override fun convert(helper: BaseViewHolder, item: LiveModel?) = convert(helper, item as Any?)

    abstract fun convert(helper: BaseViewHolder, item: Any?)

    /** Binding every live row shares; the subclasses bind their own views after it. */
    open fun bindLiveItem(helper: BaseViewHolder, item: LiveModel) {}

    fun showHuoJian(starLevel: Int, ivAnchorType: ImageView, webpHuoJian: SimpleWebpView) {
        if (starLevel > 0) {
            ivAnchorType.visibility = View.GONE
            webpHuoJian.visibility = View.VISIBLE
            webpHuoJian.loadRes(R.drawable.huojian)
            webpHuoJian.setAutoPlay(true)
        } else {
            webpHuoJian.visibility = View.GONE
            ivAnchorType.visibility = View.VISIBLE
            ivAnchorType.setImageResource(R.drawable.anchor_type)
        }
    }
}
