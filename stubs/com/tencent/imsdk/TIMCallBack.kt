/*
 * Stand-in for the Tencent IM SDK (not served): the answer to a sign-in.
 */
package com.tencent.imsdk

interface TIMCallBack {
    fun onSuccess()
    fun onError(code: Int, desc: String?)
}
