/*
 * The nearby page's answer, as the server sends it.
 */
package com.galmeto.base.bean

class NearAllBean {
    var list: List<NearbyModel> = ArrayList()
}
