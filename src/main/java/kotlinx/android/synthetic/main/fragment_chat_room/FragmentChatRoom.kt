/*
 * Views of layout fragment_chat_room, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.fragment_chat_room

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.R
import kotlinx.android.synthetic.main.SyntheticViews

val Fragment.rcvChatRoom get() = SyntheticViews.find<RecyclerView>(this, R.id.rcvChatRoom)
val Fragment.clGroupChatRequest get() = SyntheticViews.find<ConstraintLayout>(this, R.id.clGroupChatRequest)
/**
 * view_home_status is also declared on Fragment in the fragment_home package, where it is looked
 * up through com.talbevia.live.R instead of this module's R. The package a caller imports decides
 * which id is searched.
 */
val Fragment.view_home_status get() = SyntheticViews.find<View>(this, R.id.view_home_status)
