/*
 * Binds a sectioned contact list, using item_head_contarct for header rows and item_contarct for
 * contact rows. convert and convertHead each hand off to a protected helper. One helper fills a
 * contact's avatar, name and action buttons; the other fills a header's title and arrow.
 */
package com.calrovel.module_signal

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.ContactSectionBean
import kotlinx.android.synthetic.main.item_contarct.view.*

class ContactAdapter : BaseSectionQuickAdapter<ContactSectionBean, BaseViewHolder>(R.layout.item_contarct, R.layout.item_head_contarct, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: ContactSectionBean) {
        item.run {
            convertContact(helper, item)
        }
    }

    override fun convertHead(helper: BaseViewHolder, item: ContactSectionBean) {
        item.run {
            convertContactHead(helper, item)
        }
    }
    protected fun convertContact(helper: BaseViewHolder, item: ContactSectionBean) {
        ImageLoader.with(mContext)
                .load(item.t.avatar)
                .into(helper.itemView.civHead)
        // Add and delete are registered as child-click targets for the hosting fragment. They show
        // only while typeName is null or empty. ContactsFragment gives every friend a typeName, so
        // only recommended contacts show these buttons.
        helper.setText(R.id.tvName, item.t.username).addOnClickListener(R.id.tvAddFriend).addOnClickListener(R.id.ivDelete)
                .setVisible(R.id.tvAddFriend, item.t.typeName.isNullOrEmpty())
                .setVisible(R.id.ivDelete, item.t.typeName.isNullOrEmpty())
    }
    protected fun convertContactHead(helper: BaseViewHolder, item: ContactSectionBean) {
        helper.setText(R.id.tvHeader, item.header)
                .setVisible(R.id.ivRightArrow, item.header == "全部好友")
    }

}
