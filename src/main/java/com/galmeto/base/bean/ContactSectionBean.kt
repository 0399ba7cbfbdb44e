/*
 * One row of the sectioned contact list: a header with its title, or a contact. ContactBean is the
 * contact list as the server sends it; typeName is the pinyin letter a friend is filed under and
 * stays empty for recommendations.
 */
package com.galmeto.base.bean

import com.chad.library.adapter.base.entity.SectionEntity

class ContactSectionBean : SectionEntity<ContactSectionBean.ContactBean.FriendBean> {

    constructor(isHeader: Boolean, header: String) : super(isHeader, header)

    constructor(friend: ContactBean.FriendBean) : super(friend)

    class ContactBean {
        var friendList: MutableList<FriendBean> = mutableListOf()
        var recommendList: MutableList<FriendBean> = mutableListOf()

        class FriendBean {
            var uid: String = ""
            var username: String = ""
            var avatar: String = ""
            var typeName: String = ""
        }
    }
}
