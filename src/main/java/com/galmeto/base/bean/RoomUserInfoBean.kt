/*
 * The user's state in a live room as the gift API sends it: when the prop's safety runs out, and
 * the safety entries (the chosen prop, whether it won, its expiry).
 */
package com.galmeto.base.bean

class RoomUserInfoBean {
    var safty_expire_time: Long = 0

    class SafetyListBean {
        var choose: String = ""
        var notWin: Int = 0
        var expireTime: Long = 0
    }
}
