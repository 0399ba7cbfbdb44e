/*
 * Views of layout fragment_rank_lsit, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.fragment_rank_lsit

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.talbevia.live.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
val Fragment.flContent get() = SyntheticViews.find<FrameLayout>(this, R.id.flContent)
