/*
 * Parcels a media entry's url, type and optional video cover as three strings, which are read back
 * in the order they were written.
 */
package com.elsavel.Weddingg.bean.shop

import android.os.Parcel
import android.os.Parcelable

data class SysMedia(
    var url: String,
    val type: String,
    var videoCover: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(type)
        parcel.writeString(videoCover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SysMedia> {
        override fun createFromParcel(parcel: Parcel): SysMedia {
            // url and type are non-null, so a null read for either throws via !!; only videoCover
            // may come back null.
            return SysMedia(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SysMedia?> {
            return arrayOfNulls(size)
        }
    }
}
