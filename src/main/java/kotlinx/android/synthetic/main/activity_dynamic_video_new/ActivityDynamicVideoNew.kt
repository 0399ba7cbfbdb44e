/*
 * Views of layout activity_dynamic_video_new, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_dynamic_video_new

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calrovel.module_signal.R
import com.galmeto.base.videolsit.SmallVideoCtroller
import com.hapi.player.VideoPlayer
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each access runs findViewById again. The value is null if the current layout lacks the id, and
 * the cast to VideoPlayer is unchecked.
 */
val Activity.mVideoPlayer get() = SyntheticViews.find<VideoPlayer>(this, R.id.mVideoPlayer)
/**
 * The controller type comes from the base module's videolsit package, while the id resolves
 * through module_signal's R.
 */
val Activity.smallVideoController get() = SyntheticViews.find<SmallVideoCtroller>(this, R.id.smallVideoController)
/**
 * Typed as plain View, so no cast can fail here; callers get only View members.
 */
val Activity.viewStatus get() = SyntheticViews.find<View>(this, R.id.viewStatus)
/**
 * Several names here match those in activity_dynamic_new. Which view a call reaches depends on the
 * package imported, not on the layout in use.
 */
val Activity.ivBack get() = SyntheticViews.find<ImageView>(this, R.id.ivBack)
val Activity.ivHead get() = SyntheticViews.find<CircleImageView>(this, R.id.ivHead)
val Activity.tvName get() = SyntheticViews.find<TextView>(this, R.id.tvName)
val Activity.tvVideoContent get() = SyntheticViews.find<TextView>(this, R.id.tvVideoContent)
val Activity.llLike get() = SyntheticViews.find<LinearLayout>(this, R.id.llLike)
val Activity.tvLike get() = SyntheticViews.find<TextView>(this, R.id.tvLike)
val Activity.tvLikeCount get() = SyntheticViews.find<TextView>(this, R.id.tvLikeCount)
