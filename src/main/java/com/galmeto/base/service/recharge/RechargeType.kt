/*
 * Where a recharge was started from; type is the code the server counts it under.
 */
package com.galmeto.base.service.recharge

enum class RechargeType(val type: Int) {
    Gift(1)
}
