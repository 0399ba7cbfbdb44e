/*
 * Names of the preference files and keys the app keeps its local state under.
 */
package com.galmeto.base.constants

object SPConstant {
    object User {
        const val spName = "user"
    }

    object MaoTai {
        const val spName = "maotai"
        /** JSON list of the accounts that have seen the Maotai guide. */
        const val KEY_HAS_SHOW = "has_show"
    }

    object Protocol {
        const val spName = "protocol"
        /** The version of the privacy terms the user accepted. */
        const val KEY_PROTOCAL = "protocal"
    }
}
