/*
 * Shared by the main screen and its moment pages: whether the moment list must reload when next
 * shown.
 */
package com.quararen.moment.dynamic

import androidx.lifecycle.ViewModel

class DynamicPageVm : ViewModel() {
    var needRefresh = false
        private set

    fun setNeedRefresh(needRefresh: Boolean) {
        this.needRefresh = needRefresh
    }
}
