/*
 * Told when a recharge page opens: keeps the source the last recharge started from, which the
 * payment result is counted under.
 */
package com.galmeto.base.service.recharge

object RechargeService {
    var lastRechargeType: Int = 0
        private set

    @JvmStatic
    fun recharge(type: Int) {
        lastRechargeType = type
    }
}
