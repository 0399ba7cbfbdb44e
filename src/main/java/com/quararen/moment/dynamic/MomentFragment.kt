/*
 * The moments page holder: tells its RefreshListener whether its list is scrolled to the top.
 */
package com.quararen.moment.dynamic

import androidx.fragment.app.Fragment

class MomentFragment : Fragment() {
    private var refreshListener: RefreshListener? = null

    fun setRefreshListener(listener: RefreshListener) {
        refreshListener = listener
    }

    interface RefreshListener {
        fun onRefresh(isTop: Boolean)
    }
}
