/*
 * A chat group as the server lists it: title, background picture url and its members' avatars.
 */
package com.galmeto.base.bean

class ChatRoomModel {
    var id: String = ""
    var title: String = ""
    var url: String = ""
    var member_list: MutableList<MemberBean> = mutableListOf()

    class MemberBean {
        var uid: String = ""
        var avatar: String = ""
    }
}
