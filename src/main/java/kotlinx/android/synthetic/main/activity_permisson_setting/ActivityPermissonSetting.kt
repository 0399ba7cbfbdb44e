/*
 * Views of layout activity_permisson_setting, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_permisson_setting

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.SyntheticViews

val Activity.recyPer get() = SyntheticViews.find<RecyclerView>(this, R.id.recyPer)
