/*
 * Binds each chosen TelBean2 member to an item_build_group_user cell with its image and name, and
 * registers ivDelete as a child click so AddGroupActivity's item-child listener can remove that
 * member.
 */
package com.calrovel.module_signal.contract

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.calrovel.module_signal.R

class BuildGroupUserAdapter : BaseQuickAdapter<TelBean2, BaseViewHolder>(
    R.layout.item_build_group_user,
    mutableListOf()
) {
    override fun convert(helper: BaseViewHolder, item: TelBean2) {
        bindItem(helper, item)
    }


    protected fun bindItem(helper: BaseViewHolder, item: TelBean2) {
        ImageLoader.with(mContext).load(item.image).into(helper.getView(R.id.userImage));
        helper.getView<TextView>(R.id.tvName).setText(item.name)
        helper.addOnClickListener(R.id.ivDelete)

    }



}
