/*
 * Binds each row of the item_focuson list. Every item is cast to LiveModel, then bound after the
 * base adapter's own binding. Binding fills the host name, a location with a fallback text, the
 * accompany-day text, a red-packet Lottie animation, a live-state badge and the host avatar. Every
 * visual branch sets its view explicitly, so recycled rows carry nothing over from a previous
 * item.
 */
package com.talbevia.live.activity.main.homepage.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.talbevia.live.R
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.DiskCacheStrategy
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.base.widget.SquareRoundImageView

class FocusonAdapter : BaseLiveOptionAdapter(R.layout.item_focuson, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        // Every item must be a non-null LiveModel; the cast throws otherwise.
        bindLiveItem(helper, item as LiveModel)
    }

    override fun bindLiveItem(helper: BaseViewHolder, item: LiveModel) {
        super.bindLiveItem(helper, item)
        helper.setText(R.id.tvName, item.host.username)
        // A null or empty address shows the fallback text instead.
        helper.itemView.findViewById<TextView>(R.id.tvAddress).text =
            if (TextUtils.isEmpty(item.lbs.address)) "来自火星" else item.lbs.address
        helper.setText(R.id.tvAccompanyDay, item.accompanyDay)

        // Any positive red_package_num shows and starts the animation, while zero or a negative
        // value hides it.
        if (item.red_package_num > 0) {
            setRedPacketVisible(helper.itemView.findViewById(R.id.animationRedView), true);
        } else {
            setRedPacketVisible(helper.itemView.findViewById(R.id.animationRedView), false);
        }

        // Only the exact string "1" counts as live and gets the autoplaying webp. Any other value,
        // such as "0", puts the static stop icon on the same view.
        if (item.online_live.equals("1")) {
            helper.itemView.findViewById<SimpleWebpView>(R.id.ivLiveState).apply {
                loadRes(R.drawable.focre_living)
                setAutoPlay(true)
            }
        } else {
            helper.setImageResource(R.id.ivLiveState, R.drawable.home_follow_icon_stop)
        }

        // The avatar is requested at 150 by 150, with the small circle default drawable as both
        // placeholder and error.
        ImageLoader.with(mContext)
            .load(item.host.avatar)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .thumbnail(0.1F)
            .override(150, 150)
            .placeholder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small)
            .into(helper.itemView.findViewById<SquareRoundImageView>(R.id.rivAvatar))
    }

    /**
     * 设置红包动画是否显示
     * @param view
     * @param visible
     */
    private fun setRedPacketVisible(view: LottieAnimationView, visible: Boolean) {
        // Showing sets VISIBLE, the images folder "images", the animation "redpaper.json" and
        // looping, then plays it. Hiding sets GONE and cancels the animation.
        if (visible) {
            view.visibility = View.VISIBLE
            view.setImageAssetsFolder("images")
            view.setAnimation("redpaper.json")
            view.loop(true)
            view.playAnimation()
        } else {
            view.visibility = View.GONE
            view.cancelAnimation()
        }
    }

}
