/*
 * One banner: its picture, the page it opens and that page's title.
 */
package com.galmeto.base.bean

class BannerModel {
    var img: String? = null
    var url: String? = null
    var title: String? = null
}
