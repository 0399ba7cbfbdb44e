/*
 * Whether the account is a Maotai account and whether it has bought, as the server sends it.
 */
package com.galmeto.base.bean

class MaotaiGuideModel {
    var isMaotaiTune: Boolean = false
    var isBuy: Int = 0
}
