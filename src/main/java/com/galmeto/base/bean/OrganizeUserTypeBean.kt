/*
 * The user's place in a guild (organize_user_type, see UserType).
 */
package com.galmeto.base.bean

class OrganizeUserTypeBean {
    var organize_user_type: Int = 0
}
