/*
 * Wraps a single url string so it can be passed through an Android Parcel, where writeToParcel and
 * createFromParcel write and read that one string.
 */
package com.elsavel.Weddingg.bean.shop

import android.os.Parcel
import android.os.Parcelable

data class CoverPath(val url: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoverPath> {
        override fun createFromParcel(parcel: Parcel): CoverPath {
            // Throws if the parcel holds a null string at this position, since url is non-null.
            return CoverPath(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CoverPath?> {
            return arrayOfNulls(size)
        }
    }
}
