/*
 * What the server answers when a viewer enters a live room.
 */
package com.galmeto.base.bean

import java.io.Serializable

class EntenModel : Serializable {
    var avRoomId: Int = 0
    var hostUid: Int = 0
    var online: Int = 0
    /** The stream address, handed out for a secret room once its password is right. */
    var steamurl: String? = null
}
