/*
 * The user's wallet as the server sends it: coins left.
 */
package com.galmeto.base.bean

class WalletModel {
    var coin_remain: Long = 0
}
