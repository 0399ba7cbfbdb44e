/*
 * A live room as the lists send it: its host, room id, title and cover, the host's place (lbs),
 * the badges the home lists show, and the gold-anchor mark that the hot list sets. It travels in
 * intents both as a Parcelable (written as its JSON) and, inside room lists, as a Serializable.
 */
package com.galmeto.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.JSON
import java.io.Serializable

class LiveModel : Parcelable, Serializable {
    var avRoomId: Int = 0
    var title: String = ""
    var cover: String = ""
    var host: HostBean = HostBean()
    var lbs: LbsBean = LbsBean()
    var isSecret: Boolean = false
    var steamurl: String? = null
    var gold: Boolean = false
    var goldPosition: Int = -1
    var accompanyDay: String? = null
    var red_package_num: Int = 0
    var online_live: String? = null
    var starLevel: Int = 0
    var is_on_pk: Int = 0
    var room_type: Int = 0
    var watchCount: String? = null

    class HostBean : Serializable {
        var uid: Int = 0
        var nickname: String = ""
        var username: String = ""
        var avatar: String = ""
    }

    class LbsBean : Serializable {
        var address: String? = null
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(JSON.toJSONString(this))
    }

    companion object CREATOR : Parcelable.Creator<LiveModel> {
        override fun createFromParcel(parcel: Parcel): LiveModel = JSON.parseObject(parcel.readString(), LiveModel::class.java)

        override fun newArray(size: Int): Array<LiveModel?> = arrayOfNulls(size)
    }
}
