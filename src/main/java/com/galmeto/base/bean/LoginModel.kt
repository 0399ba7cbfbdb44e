/*
 * The signed-in account as the login saved it.
 */
package com.galmeto.base.bean

class LoginModel {
    var uid: Int = 0
    var nickname: String = ""
    var avatar: String = ""
    var token: String = ""
}
