/*
 * Views of layout activity_tel, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_tel

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.R
import kotlinx.android.synthetic.main.SyntheticViews

val Activity.rvFriendList get() = SyntheticViews.find<RecyclerView>(this, R.id.rvFriendList)
val Activity.btn_back get() = SyntheticViews.find<TextView>(this, R.id.btn_back)
