/*
 * Binds each chat string to a row that always shows the logged-in user's avatar and name, with the
 * text passed through the emoticon parser. convert only delegates to bindItem.
 */
package com.calrovel.module_signal

import android.text.SpannableStringBuilder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.emoji.EmotionHelper

import de.hdodenhof.circleimageview.CircleImageView

class FakeChatAdapter :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_fake_chat) {
    override fun convert(helper: BaseViewHolder, item: String) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: String) {
        var img = helper.itemView.findViewById<CircleImageView>(R.id.iv_live_img)
        // Needs a logged-in user; a null from getUserInfo() throws here.
        ImageLoader.with(mContext)
                .load(UserInfoManager.getUserInfo()!!.avatar)
                .into(img)
        val helper1 = helper.setText(R.id.tv_live_name, UserInfoManager.getUserName())
        // The message is wrapped in a SpannableStringBuilder so EmotionHelper can turn emoticon
        // codes into spans before it is shown.
        helper1.setText(
            R.id.tv_party_room_content,
            EmotionHelper.parseEmotion(mContext, SpannableStringBuilder(item))
        )
    }
}
