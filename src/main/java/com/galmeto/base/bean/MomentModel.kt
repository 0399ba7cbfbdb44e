/*
 * One moment (a post in the moments feed): its author, text, pictures or video, and its likes as
 * the signed-in user sees them. It travels in intents as a Parcelable, written as its JSON.
 */
package com.galmeto.base.bean

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.JSON
import java.io.Serializable

class MomentModel : Parcelable, Serializable {
    var id: String = ""
    var uid: String = "0"
    var nickname: String = ""
    var avatar: String = ""
    var content: String? = null
    var pic_path: List<String> = ArrayList()
    var video_path: String = ""
    var like_num: Int = 0
    var isIs_like: Boolean = false

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(JSON.toJSONString(this))
    }

    companion object CREATOR : Parcelable.Creator<MomentModel> {
        override fun createFromParcel(parcel: Parcel): MomentModel = JSON.parseObject(parcel.readString(), MomentModel::class.java)

        override fun newArray(size: Int): Array<MomentModel?> = arrayOfNulls(size)
    }
}

/** One page of the moments feed: last_id is where the next page starts, "-1" when none follows. */
class MomentListModel {
    var list: List<MomentModel> = ArrayList()
    var last_id: String = "-1"
    var is_fake: Int = 0
}

/** The server's answer to a like: the moment with its new count. */
class MomentLikeModel {
    var moment: MomentModel = MomentModel()
}
