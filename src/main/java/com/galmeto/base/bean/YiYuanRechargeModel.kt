/*
 * The one-yuan offer's state for the user: is_recharge 1 once paid, is_draw 1 while a draw is due.
 */
package com.galmeto.base.bean

class YiYuanRechargeModel {
    var is_recharge: Int = 0
    var is_draw: Int = 0
}
