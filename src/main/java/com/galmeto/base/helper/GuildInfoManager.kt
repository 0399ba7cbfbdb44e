/*
 * The user's guild type as last loaded; listeners hear each update.
 */
package com.galmeto.base.helper

import com.galmeto.base.bean.OrganizeUserTypeBean
import com.galmeto.base.constants.UserType
import com.quararen.ut.callback.Callback

object GuildInfoManager {
    private var organizeUserType: OrganizeUserTypeBean? = null
    private val listeners = LinkedHashSet<Callback<OrganizeUserTypeBean>>()

    /** The loaded type, Normal until one is loaded. */
    val userType: Int get() = organizeUserType?.organize_user_type ?: UserType.Normal.type

    fun getOrganizeUserType(): OrganizeUserTypeBean? = organizeUserType

    fun updateOrganizeUserType(bean: OrganizeUserTypeBean) {
        organizeUserType = bean
        listeners.toList().forEach { it.onCall(bean) }
    }

    /** Adds the listener (once); callNow also hands it the current type at once. */
    fun registUserTypeListener(listener: Callback<OrganizeUserTypeBean>, callNow: Boolean) {
        listeners.add(listener)
        if (callNow) listener.onCall(organizeUserType)
    }
}
