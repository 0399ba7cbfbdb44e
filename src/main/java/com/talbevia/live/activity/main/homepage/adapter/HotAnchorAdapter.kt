/*
 * Binds LiveModel rows of item_hot_content. After the base binding, it loads the host avatar into
 * the cover and sets the name. It then sets two visibilities from flags in ConstantCacha, read at
 * bind time. Rows already on screen keep their old state until they are rebound.
 */
package com.talbevia.live.activity.main.homepage.adapter

import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleObserver

import com.talbevia.live.R
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.DiskCacheStrategy
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.widget.SquareImageView
import com.galmeto.base.widget.SquareRoundImageView

class HotAnchorAdapter: BaseLiveOptionAdapter(R.layout.item_hot_content, mutableListOf()),LifecycleObserver {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Every item must be a non-null LiveModel; the cast throws otherwise.
        bindLiveItem(helper,item as LiveModel)
    }

    override fun bindLiveItem(helper: BaseViewHolder, item: LiveModel) {
        super.bindLiveItem(helper,item)
        var ivCover = helper.getView<SquareRoundImageView>(R.id.ivCover)
        var tvName = helper.getView<TextView>(R.id.tvAnchorName)
        var ivCoverBg = helper.getView<SquareImageView>(R.id.ivCoverBg)
        var vBg = helper.getView<View>(R.id.vBg)
        ImageLoader.with(mContext)
            .load(item.host.avatar)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .thumbnail(0.1F)
            .override(150, 150)
            .placeholder(R.drawable.default_square_middle)
            .error(R.drawable.default_square_middle)
            .into(ivCover)

        tvName.text = item.host.username

        //仅前两项在满足充值条件时显示封面背景
        if (helper.adapterPosition==0  ||helper.adapterPosition==1 ){
            // The background shows only at positions 0 and 1, and only while isXBCharge is true
            // and isReCharge is false. For example, position 1 with those flags shows it, and
            // position 2 never does. Every branch sets a visibility, so recycled rows never keep a
            // stale one.
            if (ConstantCacha.isXBCharge && !ConstantCacha.isReCharge){
                ivCoverBg.visibility =View.VISIBLE
            }else{
                ivCoverBg.visibility =View.GONE
            }
        }else{
            ivCoverBg.visibility =View.GONE
        }
        // smallControlCover alone decides whether the name and its backing view are shown; both
        // change together.
        if (ConstantCacha.smallControlCover){
            vBg.visibility =View.VISIBLE
            tvName.visibility =View.VISIBLE
        }else{
            vBg.visibility =View.GONE
            tvName.visibility =View.GONE
        }

    }
}
