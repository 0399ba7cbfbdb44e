/*
 * The ranking list's header: the first three places (avatar, name, value; a tap hands the entry to
 * the item listener), the hide-my-rank switch (spend ranking only; the listener may refuse a
 * change, which puts the switch back) and the day / week / month / total tabs.
 */
package com.talbevia.live.widght

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import com.galmeto.base.bean.RankingListModel
import com.quararen.imageloader.ImageLoader
import com.talbevia.live.R
import com.talbevia.live.activity.ranklist.RankListFragment

class RankHeadTopView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Each Triple holds the tap area, avatar and text ids of one place. Index 0 is first place,
     * and the same index is used in top.
     */
    private val slots = listOf(
        Triple(R.id.llFirst, R.id.ivFirst, R.id.tvFirst),
        Triple(R.id.llSecond, R.id.ivSecond, R.id.tvSecond),
        Triple(R.id.llThird, R.id.ivThird, R.id.tvThird)
    )
    /**
     * The model shown in each slot, filled by setRankData. A tap on a slot holding null does
     * nothing.
     */
    private val top = arrayOfNulls<RankingListModel>(3)
    private var hideRankChangeListener: HideRankChangeListener? = null
    /**
     * A tap on a filled slot hands its model to this callback; while the callback is unset, taps
     * do nothing.
     */
    private var itemClickListener: ((RankingListModel) -> Unit)? = null

    interface HideRankChangeListener {
        /** Returns false to refuse the change. */
        fun onHideRankChanged(isHide: Boolean): Boolean
    }

    /**
     * Listeners are attached after inflation because the child views exist only from here on.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        slots.forEachIndexed { i, slot ->
            findViewById<View>(slot.first).setOnClickListener { top[i]?.let { itemClickListener?.invoke(it) } }
        }
        val hide = findViewById<CheckBox>(R.id.cbHideRank)
        hide.setOnClickListener {
            // A CheckBox flips before its click listener runs, so isChecked is already the new
            // state. If the listener returns false, or none is set, the state is flipped back.
            // Example: unchecked, tap makes it checked, the listener refuses, and the box is
            // unchecked again.
            if (hideRankChangeListener?.onHideRankChanged(hide.isChecked) != true) hide.isChecked = !hide.isChecked
        }
    }

    fun setOnCheckedChangeListener(listener: RadioGroup.OnCheckedChangeListener) {
        // The time tabs report through the caller's listener; this view does not load anything
        // itself.
        findViewById<RadioGroup>(R.id.rgTime).setOnCheckedChangeListener(listener)
    }

    fun setHideRankChangeListener(listener: HideRankChangeListener) {
        hideRankChangeListener = listener
    }

    fun setOnItemClickListener(listener: (RankingListModel) -> Unit) {
        itemClickListener = listener
    }

    fun setPosition(position: String) {
        // The hide switch shows only for the spend ranking and is gone for every other position.
        findViewById<View>(R.id.cbHideRank).visibility = if (position == RankListFragment.TYPE_SPEND) View.VISIBLE else View.GONE
    }

    /**
     * Setting isChecked in code does not run the click listener, so loading data never calls
     * onHideRankChanged. Only isSetBtn == 1 checks the switch; any other value unchecks it.
     */
    fun setRankData(first: RankingListModel?, second: RankingListModel?, third: RankingListModel?, isSetBtn: Int) {
        listOf(first, second, third).forEachIndexed { i, model ->
            top[i] = model
            val slot = slots[i]
            // A missing place clears its text. A present one shows the name, then the value on a
            // second line.
            findViewById<TextView>(slot.third).text = model?.let { it.nickname + "\n" + it.value } ?: ""
            // All three avatars share the small default circle for placeholder and error.
            ImageLoader.with(context).load(model?.avatar).placeholder(R.drawable.default_circle_small)
                .error(R.drawable.default_circle_small).into(findViewById<ImageView>(slot.second))
        }
        findViewById<CheckBox>(R.id.cbHideRank).isChecked = isSetBtn == 1
    }
}
