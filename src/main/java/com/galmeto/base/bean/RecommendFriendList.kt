/*
 * A user the server recommends as a friend.
 */
package com.galmeto.base.bean

class RecommendFriendList {
    var uid: String = ""
    var username: String = ""
    var avatar: String = ""
}
