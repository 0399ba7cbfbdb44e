/*
 * A feature switch from the server: isSwitchs says whether the feature is on.
 */
package com.galmeto.base.bean

class Switch {
    var isSwitchs: Boolean = false
}
