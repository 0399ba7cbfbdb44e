/*
 * The running activity the server promotes at start: its picture and the page it opens.
 */
package com.galmeto.base.bean

class ActiveModel {
    var title: String = ""
    var image: String = ""
    var url: String = ""
}
