/*
 * Views of layout item_contarct inside a view, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.item_contarct.view

import android.view.View
import com.calrovel.module_signal.R
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.SyntheticViews

val View.civHead get() = SyntheticViews.find<CircleImageView>(this, R.id.civHead)
