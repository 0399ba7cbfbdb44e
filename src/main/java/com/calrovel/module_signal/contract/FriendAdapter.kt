/*
 * Lists TelBean2 friends with image and nickname, and in check mode shows a per-row check view
 * whose selected state mirrors item.selected. It also answers section questions for an
 * alphabetic index from the first character of each item's pin.
 */
package com.calrovel.module_signal.contract

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.calrovel.module_signal.R

class FriendAdapter(checkMode: Boolean) : BaseQuickAdapter<TelBean2, BaseViewHolder>(
    R.layout.item_friend_list,
    mutableListOf()
) {
    /**
     * Read only at bind time, so after setCheckMode the caller must refresh the list before
     * visible rows change.
     */
    private var checkMode = checkMode

    fun setCheckMode(checkMode: Boolean) {
        this.checkMode = checkMode
    }

    fun isCheckMode(): Boolean {
        return checkMode
    }

    override fun convert(helper: BaseViewHolder, item: TelBean2) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: TelBean2) {
        ImageLoader.with(mContext).load(item.image)
            .into(helper.getView(R.id.userImage));

        helper.getView<TextView>(R.id.tvNickName).setText(item.name);
        if (checkMode) {
            helper.getView<ImageView>(R.id.image_check).visibility = View.VISIBLE
            helper.getView<ImageView>(R.id.image_check).isSelected = item.selected
        } else {
            helper.getView<ImageView>(R.id.image_check).visibility = View.GONE
        }
        // Registered in both modes, including when the check view is hidden.
        helper.addOnClickListener(R.id.image_check)
    }

    /**
     * A row starts a section when its first pin character differs from the previous row's, e.g.
     * pins "an" and "bo" at 0 and 1 both start sections; position 0 always does.
     */
    fun isFirstOfSection(position: Int): Boolean {
        return if (position == 0) {
            true
        } else {
            val prevPosition = position - 1
            getSectionLetter(position) != getSectionLetter(prevPosition)
        }
    }

    fun getSectionLetter(postion: Int): String {
        // Requires a pin of at least one character, since substring(0, 1) throws otherwise.
        return data[postion].pin.substring(0, 1)
    }
}
