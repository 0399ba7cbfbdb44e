/*
 * The Maotai account state of the signed-in user; reset forgets it when the account changes.
 */
package com.galmeto.live.room.maotai

import com.galmeto.base.env.ConstantCacha

object MaotaiHelper {
    @JvmStatic
    fun reset() {
        ConstantCacha.isMaotaiTune = false
        ConstantCacha.isBuy = false
    }
}
