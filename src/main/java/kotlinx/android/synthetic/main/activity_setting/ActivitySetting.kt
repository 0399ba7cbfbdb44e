/*
 * Views of layout activity_setting, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_setting

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each access runs findViewById again. The result is null if the activity's layout lacks the id,
 * and the cast is unchecked.
 */
val Activity.flFeelBack get() = SyntheticViews.find<FrameLayout>(this, R.id.flFeelBack)
val Activity.flReportingChannels get() = SyntheticViews.find<FrameLayout>(this, R.id.flReportingChannels)
val Activity.flClearData get() = SyntheticViews.find<FrameLayout>(this, R.id.flClearData)
val Activity.flFamily get() = SyntheticViews.find<FrameLayout>(this, R.id.flFamily)
/**
 * Typed as plain View, so this one has no cast that can fail.
 */
val Activity.view_div get() = SyntheticViews.find<View>(this, R.id.view_div)
/**
 * The ids resolve through the user module's R, so they must match that module's activity_setting
 * layout.
 */
val Activity.llLoginOut get() = SyntheticViews.find<LinearLayout>(this, R.id.llLoginOut)
val Activity.flBackList get() = SyntheticViews.find<FrameLayout>(this, R.id.flBackList)
val Activity.fmDelete get() = SyntheticViews.find<FrameLayout>(this, R.id.fmDelete)
val Activity.fmNetTest get() = SyntheticViews.find<FrameLayout>(this, R.id.fmNetTest)
val Activity.fmAboutMe get() = SyntheticViews.find<FrameLayout>(this, R.id.fmAboutMe)
/**
 * The property name differs in style from its neighbours but matches its layout id, teenMode.
 */
val Activity.teenMode get() = SyntheticViews.find<FrameLayout>(this, R.id.teenMode)
val Activity.flProvice get() = SyntheticViews.find<FrameLayout>(this, R.id.flProvice)
/**
 * Only the cache size is a TextView; the other entries are the FrameLayout or LinearLayout rows
 * around their content.
 */
val Activity.tvCacheSize get() = SyntheticViews.find<TextView>(this, R.id.tvCacheSize)
