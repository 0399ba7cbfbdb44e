/*
 * The user's place in a guild as organize_user_type numbers it; members rank above Normal.
 */
package com.galmeto.base.constants

enum class UserType(val type: Int) {
    Normal(0)
}
