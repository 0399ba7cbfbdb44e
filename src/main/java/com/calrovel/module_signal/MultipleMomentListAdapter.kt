/*
 * Binds a mixed feed of moment cards and ad slots into two layouts, chosen by each bean's item
 * type: 0 for a moment and 1 for an ad. The adapter's convert hands every item to bindItem. For a
 * moment, bindItem sizes the cover, then fills the name, content, play icon, avatar and cover
 * image. For an ad, it moves the bean's own View into the card container.
 */
package com.calrovel.module_signal

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.ScaleMode
import com.quararen.ut.ScreenUtil

//一行两列，支持两种布局
class MultipleMomentListAdapter : BaseMultiItemQuickAdapter<MultipleMomentBean, BaseViewHolder>(
    ArrayList<MultipleMomentBean>()) {
    
    /**
     * The type codes registered here must match the bean.type values that bindItem switches on, or
     * a bean gets a layout its branch cannot fill.
     */
    init {
        addItemType(0, com.quararen.moment.R.layout.item_dynamic)
        addItemType(1, com.quararen.moment.R.layout.item_moment_ad)
    }

    /**
     * Sets every view of a recycled holder again, so values left over from an earlier item do not
     * show on the new one.
     */
    protected fun bindItem(helper: BaseViewHolder, bean: MultipleMomentBean) {
        when (bean.type) {
            0 -> {
                val model = bean.momentModel
                if (model != null) {
                    val param = helper.itemView.findViewById<ImageView>(R.id.iv_dynamic_cover).layoutParams
                    // The item at adapter position 0 gets a taller cover than the rest. On a
                    // 1080x1920 screen it is 540x640, while every other moment cover is a 540x540
                    // square.
                    if (helper.adapterPosition == 0) {
                        param.width = ScreenUtil.getScreenWidth() / 2
                        param.height = ScreenUtil.getScreenHeight() / 3
                        helper.itemView.findViewById<ImageView>(R.id.iv_dynamic_cover).layoutParams = param
                    } else {
                        param.width = ScreenUtil.getScreenWidth() / 2
                        param.height = ScreenUtil.getScreenWidth() / 2
                        helper.itemView.findViewById<ImageView>(R.id.iv_dynamic_cover).layoutParams = param
                    }
                    helper.setText(R.id.tv_dynamic_name, model.nickname)
                    val s = model.content
                    // In this adapter library, setGone(id, false) makes the view gone and
                    // setGone(id, true) shows it. A null or empty content therefore collapses the
                    // text row.
                    if ((s == null || (s.isEmpty()))) {
                        helper.setGone(R.id.tv_dynamic_content, false)
                    } else {
                        helper.setGone(R.id.tv_dynamic_content, true)
                            .setText(R.id.tv_dynamic_content, model.content)
                    }
                    // setVisible hides the play icon without freeing its space. The icon shows
                    // only when video_path is non-empty.
                    helper.setVisible(R.id.iv_play_icon, model.video_path.length > 0)

                    ImageLoader.with(this.mContext).load(model.avatar)
                        .placeholder(R.drawable.default_square_middle)
                        .error(R.drawable.default_square_middle)
                        .into(helper.getView<View>(R.id.tv_dynamic_head))

                    // The cover comes from the first picture when any exist. Otherwise it comes
                    // from the video path, parsed as a URI and loaded by ImageLoader.
                    if (!model.pic_path.isEmpty()) {
                        ImageLoader.with(this.mContext).load(model.pic_path[0])
                            .placeholder(R.drawable.default_square_middle)
                            .error(R.drawable.default_square_middle)
                            .scaleMode(ScaleMode.CENTER_CROP)
                            .into(helper.getView<View>(R.id.iv_dynamic_cover))
                    } else if (model.video_path.length > 0) {

                        ImageLoader.with(this.mContext).load(Uri.parse(model.video_path).toString())
                            .placeholder(R.drawable.default_square_middle)
                            .error(R.drawable.default_square_middle)
                            .into(helper.getView<View>(R.id.iv_dynamic_cover))
                    }
                }
            }
            1 -> {
                val container = helper.itemView.findViewById<CardView>(R.id.adContainer)
                // Emptying the container first drops any ad View left in this recycled holder by
                // an earlier bind.
                container.removeAllViews()
                // A View can have only one parent, so the ad View is taken out of its current
                // parent before it is added. runCatching absorbs a null adView or a View that has
                // no parent yet.
                runCatching {
                    val adView = bean.adView!!
                    (adView.parent as ViewGroup).removeView(bean.adView)
                }
                container.addView(bean.adView)
            }
        }
    }
    
    /**
     * The adapter library calls this once for each bound position.
     */
    override fun convert(helper: BaseViewHolder, bean: MultipleMomentBean) {
        bindItem(helper,bean)
    }
}
