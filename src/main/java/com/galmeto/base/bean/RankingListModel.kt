/*
 * One entry of a ranking list: the user and the value ranked by.
 */
package com.galmeto.base.bean

class RankingListModel {
    var uid: String = ""
    var nickname: String = ""
    var avatar: String = ""
    var value: String = ""
}

/** A ranking list as the server sends it: the entries in rank order, and is_set_btn 1 while the user hides their own rank. */
class RankingListResult {
    var data: List<RankingListModel> = emptyList()
    var is_set_btn: Int = 0
}
