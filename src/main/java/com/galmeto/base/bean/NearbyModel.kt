/*
 * A nearby host: who, where, and how far away in kilometres (distance as text, e.g. "1.2").
 */
package com.galmeto.base.bean

class NearbyModel {
    var host: LiveModel.HostBean = LiveModel.HostBean()
    var lbs: LiveModel.LbsBean = LiveModel.LbsBean()
    var distance: String? = null
}
