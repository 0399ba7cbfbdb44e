/*
 * The signed-in account as the login saved it, with the friends-room invite it came with.
 */
package com.galmeto.base.bean

class LoginModel {
    var uid: Int = 0
    var nickname: String = ""
    var avatar: String = ""
    var token: String = ""
    /** Who invited this account to a friends room (auid), and whether that room is live (is_jylive 1). */
    var jyInviteInfo: JyInviteInfo = JyInviteInfo()

    class JyInviteInfo {
        var auid: String? = null
        var is_jylive: Int = 0
    }
}
