/*
 * The user's config from the server: whether the daily draw is offered, and the golden-autumn
 * card settings.
 */
package com.galmeto.base.bean

class ConfigBean {
    var isShowDailyDraw: Boolean = false
    var golden_autumn_card: Any? = null
}
