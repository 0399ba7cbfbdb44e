/*
 * Tells the user that the hot list's gold anchors open after a recharge; confirm opens the gold
 * recharge page.
 */
package com.galmeto.base.dialog

import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.env.WebUrlConfig
import web.WebActivity

class GoldChargeDialog : CommonTipDialog() {
    init {
        arguments = args("", "充值后即可查看VIP主播", true, "去充值")
    }

    override fun onConfirm() {
        WebActivity.start(context, WebTransportModel().apply {
            url = WebUrlConfig.GoldCharge
            isRecharge = true
        })
        dismiss()
    }
}
