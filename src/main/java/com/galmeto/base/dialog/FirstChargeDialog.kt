/*
 * The first-charge offer (smallest version, for the home search gate): a tip naming the offer.
 */
package com.galmeto.base.dialog

class FirstChargeDialog : CommonTipDialog() {
    init {
        arguments = args("首充优惠", "首次充值即可获得超值礼包", false, "知道了")
    }
}
