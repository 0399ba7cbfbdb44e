/*
 * One page of the user's one-yuan receive records; npi is the next page, -1 after the last.
 */
package com.galmeto.base.bean

class ReceiveUserModel {
    var list: MutableList<RechargeListBean> = mutableListOf()
    var npi: Int = -1

    class RechargeListBean {
        var avatar: String = ""
        var coin: String = ""
        var award: String = ""
        var init_time: String = ""
    }
}
