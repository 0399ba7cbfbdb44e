/*
 * Views of layout activity_recommend, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_recommend

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.R
import kotlinx.android.synthetic.main.SyntheticViews

val Activity.rvRecommend get() = SyntheticViews.find<RecyclerView>(this, R.id.rvRecommend)
