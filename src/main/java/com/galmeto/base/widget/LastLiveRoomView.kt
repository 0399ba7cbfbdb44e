/*
 * The home page's banner for the live room watched last (saved as JSON under "room" in the
 * "lastliveRoome" preferences): the host's avatar and name; a tap opens the room's viewer route, the
 * close mark hides the banner for good (isShow false). refresh reloads the saved room.
 */
package com.galmeto.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.R
import com.galmeto.base.bean.LiveModel
import com.quararen.imageloader.ImageLoader
import com.quararen.json.JsonUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.SpUtil
import com.quararen.ut.ViewUtil

class LastLiveRoomView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val avatar = ImageView(context)
    private val name = TextView(context)
    private val close = TextView(context)
    private var model: LiveModel? = null
    private var fragmentManager: FragmentManager? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        val size = ViewUtil.dp2px(36f)
        addView(avatar, LayoutParams(size, size))
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        close.text = "×"
        addView(close)
        setOnClickListener {
            model?.let { PRouter.navigate(context, ARouter.getInstance().build("/liveroom/ViewerLiveRoomActivity").withParcelable("liveModel", it)) }
        }
        close.setOnClickListener {
            SpUtil.getSp("lastliveRoome").put("isShow", false)
            visibility = GONE
        }
    }

    fun setData(liveModel: LiveModel, fm: FragmentManager) {
        model = liveModel
        fragmentManager = fm
        name.text = "上次观看：" + liveModel.host.username
        ImageLoader.with(context).load(liveModel.host.avatar).placeholder(R.drawable.default_circle_small)
            .error(R.drawable.default_circle_small).into(avatar)
    }

    fun refresh() {
        val json = SpUtil.getSp("lastliveRoome").getString("room", "")
        if (TextUtils.isEmpty(json)) visibility = GONE else setData(JsonUtil.fromJson(json, LiveModel::class.java), fragmentManager ?: return)
    }
}
