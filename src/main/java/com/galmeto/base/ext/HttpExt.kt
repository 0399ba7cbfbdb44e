/*
 * Unwraps the server's replies: code 200 passes the data on, any other code becomes a
 * RenovaceException with the server's message.
 */
package com.galmeto.base.ext

import com.galmeto.base.bean.common.CommonListResult
import com.galmeto.base.bean.common.CommonParseModel
import com.quararen.renovace2.RenovaceException
import io.reactivex.Observable

const val HTTP_OK = 200

fun <T> Observable<CommonParseModel<T>>.filterHttpCode(): Observable<T> = map {
    if (it.code != HTTP_OK) throw RenovaceException(it.code, it.msg)
    it.data ?: throw RenovaceException(it.code, "no data")
}

fun <T> Observable<CommonListResult<T>>.listFilterHttpCode(): Observable<List<T>> = map {
    if (it.code != HTTP_OK) throw RenovaceException(it.code, it.msg)
    it.data ?: emptyList()
}
