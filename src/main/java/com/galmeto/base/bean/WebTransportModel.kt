/*
 * What a web page is opened with: its url and title, and for recharge pages whom and from where.
 */
package com.galmeto.base.bean

import com.galmeto.base.service.recharge.RechargeType
import java.io.Serializable

class WebTransportModel : Serializable {
    var url: String = ""
    var title: String = ""
    var auid: String = ""
    var isRecharge: Boolean = false
    var rechargeType: RechargeType? = null
    var burType: Int = 0
}
