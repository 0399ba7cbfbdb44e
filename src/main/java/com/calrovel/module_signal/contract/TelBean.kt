/*
 * Parcelable holder of a name, a pin string and a selected flag. createFromParcel reads the fields
 * in the order writeToParcel writes them, so the two must change together; selected travels as an
 * int, and any nonzero value reads back as true.
 */
package com.calrovel.module_signal.contract

import android.os.Parcel
import android.os.Parcelable

class TelBean(var name: String, var pin: String, var selected: Boolean) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeString(pin)
        writeInt(if (selected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TelBean> {
        override fun createFromParcel(parcel: Parcel): TelBean = with(parcel) {
            TelBean(readString(), readString(), readInt() != 0)
        }

        override fun newArray(size: Int): Array<TelBean?> = arrayOfNulls(size)
    }
}
