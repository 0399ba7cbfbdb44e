/*
 * The server's reply around a list: code 200 means success, msg says why otherwise.
 */
package com.galmeto.base.bean.common

class CommonListResult<T> {
    var code: Int = 0
    var msg: String? = null
    var data: MutableList<T>? = null
}
