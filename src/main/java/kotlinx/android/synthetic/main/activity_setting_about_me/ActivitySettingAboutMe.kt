/*
 * Views of layout activity_setting_about_me, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_setting_about_me

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each property here is a getter with no backing field, so every read calls SyntheticViews.find
 * again on the receiving Activity with an id from com.galmeto.moudule.user.R. The declared type is
 * what the caller receives: TextView for the tv entries and FrameLayout for the fl entries.
 */
val Activity.tvVersionNum get() = SyntheticViews.find<TextView>(this, R.id.tvVersionNum)
val Activity.flRegisterInfor get() = SyntheticViews.find<FrameLayout>(this, R.id.flRegisterInfor)
val Activity.flUserPrivacyInfor get() = SyntheticViews.find<FrameLayout>(this, R.id.flUserPrivacyInfor)
val Activity.flCheckVersion get() = SyntheticViews.find<FrameLayout>(this, R.id.flCheckVersion)
val Activity.flFeedBack get() = SyntheticViews.find<FrameLayout>(this, R.id.flFeedBack)
val Activity.flIntroduced get() = SyntheticViews.find<FrameLayout>(this, R.id.flIntroduced)
val Activity.tvName get() = SyntheticViews.find<TextView>(this, R.id.tvName)
