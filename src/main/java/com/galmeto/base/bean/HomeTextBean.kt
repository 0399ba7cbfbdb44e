/*
 * One line of the home page's scrolling text, as the server sends it.
 */
package com.galmeto.base.bean

class HomeTextBean {
    var content: String? = null
}
