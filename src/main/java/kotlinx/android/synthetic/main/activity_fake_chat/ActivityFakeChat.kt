/*
 * Views of layout activity_fake_chat, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.activity_fake_chat

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calrovel.module_signal.R
import kotlinx.android.synthetic.main.SyntheticViews

/**
 * Each access runs findViewById again, with no caching. The result is null when the activity's
 * layout lacks this id.
 */
val Activity.rv_party_room_list get() = SyntheticViews.find<RecyclerView>(this, R.id.rv_party_room_list)
val Activity.btn_back get() = SyntheticViews.find<TextView>(this, R.id.btn_back)
val Activity.chat_btn_report get() = SyntheticViews.find<TextView>(this, R.id.chat_btn_report)
/**
 * The unchecked cast to EditText fails only where the value is used, if the id holds another view
 * type.
 */
val Activity.send_msg get() = SyntheticViews.find<EditText>(this, R.id.send_msg)
val Activity.tv_send get() = SyntheticViews.find<TextView>(this, R.id.tv_send)
val Activity.btnEmoticon get() = SyntheticViews.find<ImageView>(this, R.id.btnEmoticon)
/**
 * A plain View, so there is no cast to fail.
 */
val Activity.bottomView get() = SyntheticViews.find<View>(this, R.id.bottomView)
