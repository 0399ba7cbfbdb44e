/*
 * The server's reply around one object: code 200 means success, msg says why otherwise.
 */
package com.galmeto.base.bean.common

class CommonParseModel<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
