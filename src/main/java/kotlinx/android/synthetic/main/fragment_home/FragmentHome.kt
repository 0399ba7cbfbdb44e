/*
 * Views of layout fragment_home, as the Kotlin Android Extensions plugin exposed them.
 */
package kotlinx.android.synthetic.main.fragment_home

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galmeto.base.widget.LastLiveRoomView
import com.galmeto.base.widget.SignView
import com.galmeto.base.widget.SimpleWebpView
import com.hapi.addiction.PreventAddictionView
import com.talbevia.live.R
import kotlinx.android.synthetic.main.SyntheticViews
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Every property in this file runs SyntheticViews.find again on each read, against the Fragment it
 * is called on, with ids from com.talbevia.live.R. Nothing is stored between reads by the property
 * itself.
 */
val Fragment.vpHomePages get() = SyntheticViews.find<ViewPager>(this, R.id.vpHomePages)
val Fragment.miHomeTabs get() = SyntheticViews.find<MagicIndicator>(this, R.id.miHomeTabs)
val Fragment.ivSearch get() = SyntheticViews.find<ImageView>(this, R.id.ivSearch)
/**
 * ivService is declared as a TextView, so callers get a TextView and only TextView methods on it.
 */
val Fragment.ivService get() = SyntheticViews.find<TextView>(this, R.id.ivService)
val Fragment.signView get() = SyntheticViews.find<SignView>(this, R.id.signView)
val Fragment.lastLiverRoom get() = SyntheticViews.find<LastLiveRoomView>(this, R.id.lastLiverRoom)
val Fragment.mainWebpView get() = SyntheticViews.find<SimpleWebpView>(this, R.id.mainWebpView)
val Fragment.pre_add get() = SyntheticViews.find<PreventAddictionView>(this, R.id.pre_add)
/**
 * The same name and receiver exist in fragment_chat_room, looked up through another module's R.
 * Only the imported package chooses this declaration.
 */
val Fragment.view_home_status get() = SyntheticViews.find<View>(this, R.id.view_home_status)
