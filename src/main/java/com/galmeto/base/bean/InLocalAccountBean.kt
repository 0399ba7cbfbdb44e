/*
 * An account kept in local preferences, e.g. one that has already seen the Maotai guide.
 */
package com.galmeto.base.bean

class InLocalAccountBean {
    var account: String = ""
}
