/*
 * Views of layout activity_a, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_a

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Exposes the views of layout activity_a as extension properties on any Activity. Each getter
 * passes the receiver and a resource id to SyntheticViews.find, with the view type fixed by the
 * type argument. These getters have no backing field, so every read repeats the lookup.
 */
val Activity.rvGroupUsers get() = SyntheticViews.find<RecyclerView>(this, R.id.rvGroupUsers)
val Activity.btnInvite get() = SyntheticViews.find<Button>(this, R.id.btnInvite)
val Activity.tvNumber get() = SyntheticViews.find<TextView>(this, R.id.tvNumber)
val Activity.groupName get() = SyntheticViews.find<EditText>(this, R.id.groupName)
val Activity.tvBuildGroup get() = SyntheticViews.find<TextView>(this, R.id.tvBuildGroup)
val Activity.tvGroupNumber get() = SyntheticViews.find<TextView>(this, R.id.tvGroupNumber)
/**
 * These properties compile for every Activity, not only one showing activity_a, so what a read
 * yields elsewhere depends on SyntheticViews.find.
 */
val Activity.ivReturn get() = SyntheticViews.find<ImageView>(this, R.id.ivReturn)
