/*
 * Parcelable contact row used by TelActivity, holding uid, image, name, pin and a selected flag.
 * createFromParcel reads the five fields in exactly the order writeToParcel writes them, so adding
 * or reordering a field means editing both; selected goes out as 1 or 0.
 */
package com.calrovel.module_signal.contract

import android.os.Parcel
import android.os.Parcelable

class TelBean2(var uid: String, var image: String, var name: String, var pin: String, var selected: Boolean) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(uid)
        writeString(image)
        writeString(name)
        writeString(pin)
        writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TelBean2> {
        override fun createFromParcel(parcel: Parcel): TelBean2 = with(parcel) {
            TelBean2(readString(), readString(),readString(), readString(), readInt() != 0)
        }

        override fun newArray(size: Int): Array<TelBean2?> = arrayOfNulls(size)
    }
}
