/*
 * A user's standing in a guild; the numbers are the server's organize_user_type, in rising order.
 */
package com.galmeto.base.constants

enum class UserType(val type: Int) {
    Normal(0)
}
