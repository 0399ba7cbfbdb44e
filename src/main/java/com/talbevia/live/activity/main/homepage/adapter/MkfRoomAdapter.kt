/*
 * Binds LiveModel rows of item_mkf_room. After the base binding, it shows the cover and loads the
 * host avatar into it. It passes starLevel to showHuoJian with the anchor-type image and the webp
 * view. It then sets the lock, PK and activity icons, the name, the location, the online count in
 * a bundled font, and the red-packet animation. Each flag sets its view in both branches, so
 * recycled rows take no state from earlier items.
 */
package com.talbevia.live.activity.main.homepage.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.talbevia.live.R
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.DiskCacheStrategy
import com.galmeto.base.bean.LiveModel
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.base.widget.SquareRoundImageView

class MkfRoomAdapter : BaseLiveOptionAdapter(R.layout.item_mkf_room, mutableListOf()) {

    override fun convert(helper: BaseViewHolder, item: Any?) {
        bindLiveItem(helper, item as LiveModel)
    }

    override fun bindLiveItem(helper: BaseViewHolder, item: LiveModel) {
        super.bindLiveItem(helper, item)
        val rootView = helper.itemView
        val ivCover = rootView.findViewById<SquareRoundImageView>(R.id.ivCover)
        val ivAnchorType = rootView.findViewById<ImageView>(R.id.ivAnchorType)
        var bottomLayoutParams: FrameLayout.LayoutParams =
            helper.itemView.findViewById<FrameLayout>(R.id.flBottom).layoutParams as FrameLayout.LayoutParams
        var anchorTypeLayoutParams: FrameLayout.LayoutParams = ivAnchorType.layoutParams as FrameLayout.LayoutParams

        helper.itemView.findViewById<FrameLayout>(R.id.flBottom).layoutParams = bottomLayoutParams
        ivAnchorType.layoutParams = anchorTypeLayoutParams

        // The cover is set visible on every bind, so a recycled row always shows it.
        ivCover.visibility = View.VISIBLE

        ImageLoader.with(mContext)
            .load(item.host.avatar)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .thumbnail(0.1F)
            .override(150, 150)
            .placeholder(R.drawable.default_square_middle)
            .error(R.drawable.default_square_middle)
            .into(ivCover)

        val webpHuoJian = rootView.findViewById<SimpleWebpView>(R.id.webpHuoJian)
        // ivAnchorType and webpHuoJian are handed to showHuoJian with starLevel and are not
        // touched again in this method.
        showHuoJian(item.starLevel,ivAnchorType,webpHuoJian)

        val ivLock = rootView.findViewById<ImageView>(R.id.ivLock)
        val ivPk = rootView.findViewById<ImageView>(R.id.ivPk)
        val ivActiveType = rootView.findViewById<ImageView>(R.id.ivActiveType)
        val tvName = rootView.findViewById<TextView>(R.id.tvAnchorName)
        val tvAddress = rootView.findViewById<TextView>(R.id.tvAnchorLocation)
        val tvOnlineNumber = rootView.findViewById<TextView>(R.id.tvOnlineNumber)
        val animationRedView = rootView.findViewById<LottieAnimationView>(R.id.animationRedView)

        val isSecret = item.isSecret
        // isSecret alone decides the lock icon, and both cases are set.
        if (isSecret) {
            ivLock.visibility = View.VISIBLE
        } else {
            ivLock.visibility = View.GONE
        }

        tvName.text = item.host.username

        tvAddress.text = if (TextUtils.isEmpty(item.lbs.address)) "来自火星" else item.lbs.address
        // Only is_on_pk == 1 and room_type == 1 show their icons; any other number, including 0,
        // hides them.
        ivPk.visibility = if (item.is_on_pk == 1) View.VISIBLE else View.GONE
        ivActiveType.visibility = if (item.room_type == 1) View.VISIBLE else View.GONE
        // mContext must be non-null here or the !! throws, and the font file must exist in assets,
        // since createFromAsset fails otherwise; the typeface is created anew on each bind.
        tvOnlineNumber.typeface = Typeface.createFromAsset(mContext!!.assets, "DINCond-Bold.otf")
        tvOnlineNumber.text = item.watchCount

        // A positive red_package_num shows and starts the animation, while zero or a negative
        // value hides and stops it.
        if (item.red_package_num > 0) {
            setRedPacketVisible(animationRedView, true)
        } else {
            setRedPacketVisible(animationRedView, false)
        }
    }


    /**
     * 设置红包动画是否显示
     * @param view
     * @param visible
     */
    private fun setRedPacketVisible(view: LottieAnimationView, visible: Boolean) {
        // Showing sets VISIBLE, the images folder "images", the animation "redpaper.json" and
        // looping, and then plays it. Hiding sets GONE and cancels the animation.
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
