/*
 * The gold-anchor unlocks: list holds the hot-list positions (1, 2) already unlocked, times the
 * free unlocks left; hasLockNum is what the app counts from list.
 */
package com.galmeto.base.bean

class UnlockGoldAnchorBean {
    var list: List<Int>? = null
    var times: Int = 0
    var hasLockNum: Int = 0
}
