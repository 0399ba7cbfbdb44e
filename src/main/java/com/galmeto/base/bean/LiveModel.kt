/*
 * A live room as the lists send it: its host, room id, title and cover. It travels in intents
 * both as a Parcelable (written as its JSON) and, inside room lists, as a Serializable.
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

    class HostBean : Serializable {
        var uid: Int = 0
        var nickname: String = ""
        var avatar: String = ""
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
