/*
 * A user's authentication status as the server sends it in UserInfo.authStatus.
 */
package com.galmeto.base.constants

enum class AuthType(val type: Int) {
    OK(1)
}
