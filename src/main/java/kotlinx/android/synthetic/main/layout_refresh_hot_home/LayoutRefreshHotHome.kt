/*
 * Views of layout layout_refresh_hot_home, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.layout_refresh_hot_home

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.base.widget.SimpleWebpView
import com.talbevia.live.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * recycler_view is also declared on Fragment in fragment_rank_lsit, with the same
 * com.talbevia.live.R class. Both declarations therefore look up the same id, and the imported
 * package only picks which declaration is used.
 */
val Fragment.recycler_view get() = SyntheticViews.find<RecyclerView>(this, R.id.recycler_view)
val Fragment.webp_back get() = SyntheticViews.find<SimpleWebpView>(this, R.id.webp_back)
val Fragment.iv_back get() = SyntheticViews.find<ImageView>(this, R.id.iv_back)
