/*
 * Navigation callback whose methods all default to doing nothing, so callers override only what
 * they need.
 */
package com.quararen.prouter

import com.alibaba.android.arouter.facade.Postcard

interface PRouterCallBack {
    fun onFound(postcard: Postcard?) {}
    fun onLost(postcard: Postcard?) {}
    fun onArrival(postcard: Postcard?) {}
    fun onInterrupt(postcard: Postcard?) {}
}
