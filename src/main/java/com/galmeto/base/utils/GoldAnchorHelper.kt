/*
 * The recharge gate of the Baidu channel: a user there who has not recharged gets the first-charge
 * offer, and the action runs once the offer reports a recharge; anyone else goes on at once.
 */
package com.galmeto.base.utils

import androidx.fragment.app.FragmentActivity
import com.galmeto.base.dialog.NewFirstChargeDialog
import com.galmeto.base.env.ConstantCacha
import com.quararen.ut.helper.ActivityManager

object GoldAnchorHelper {

    @JvmStatic
    fun checkBaiduShowRechargeDialog(action: () -> Unit) {
        val activity = ActivityManager.getInstance().getCurrentActivity()
        if (ChannelUtil.isBaiduChannel() && !ConstantCacha.isReCharge && activity is FragmentActivity) {
            NewFirstChargeDialog().apply { chargeSucCallback = action }.show(activity.supportFragmentManager)
        } else {
            action()
        }
    }
}
