/*
 * Names of the preference files the app keeps, and their keys.
 */
package com.galmeto.base.constants

object SPConstant {
    object AppConfig {
        const val spName = "app_config"
    }

    object User {
        const val spName = "user_config"
    }

    object MaoTai {
        const val spName = "maotai"
        const val KEY_HAS_SHOW = "has_show"
    }

    object Protocol {
        const val spName = "protocol"
        const val KEY_PROTOCAL = "protocol_time"
    }
}
