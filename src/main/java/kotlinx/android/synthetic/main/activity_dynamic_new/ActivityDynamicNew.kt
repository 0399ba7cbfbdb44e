/*
 * Views of layout activity_dynamic_new, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_dynamic_new

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calrovel.module_signal.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each access runs findViewById again; nothing is cached. The result is null when the activity's
 * layout has no view with this id.
 */
val Activity.ivBack get() = SyntheticViews.find<ImageView>(this, R.id.ivBack)
/**
 * The cast to CircleImageView is unchecked, so a different view type under this id fails only
 * where the value is used.
 */
val Activity.ivHead get() = SyntheticViews.find<CircleImageView>(this, R.id.ivHead)
/**
 * The ids resolve through com.calrovel.module_signal.R, so this is the layout from that module.
 */
val Activity.ivDynamicCover get() = SyntheticViews.find<ImageView>(this, R.id.ivDynamicCover)
val Activity.tvName get() = SyntheticViews.find<TextView>(this, R.id.tvName)
val Activity.tvContent get() = SyntheticViews.find<TextView>(this, R.id.tvContent)
/**
 * ivBack, ivHead, tvName, llLike, tvLike and tvLikeCount also exist in the
 * activity_dynamic_video_new package, so a file importing both needs aliases.
 */
val Activity.llLike get() = SyntheticViews.find<LinearLayout>(this, R.id.llLike)
val Activity.tvLike get() = SyntheticViews.find<TextView>(this, R.id.tvLike)
val Activity.tvLikeCount get() = SyntheticViews.find<TextView>(this, R.id.tvLikeCount)
val Activity.llReport get() = SyntheticViews.find<LinearLayout>(this, R.id.llReport)
