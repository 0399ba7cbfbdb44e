/*
 * One day of the sign-in calendar as the server sends it: the day, its reward and whether it is
 * signed.
 */
package com.galmeto.base.bean

class SignModel {
    var day: Int = 0
    var reward: String = ""
    var is_sign: Int = 0
}
