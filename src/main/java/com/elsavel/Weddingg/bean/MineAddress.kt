/*
 * Holds one address record (name, phone, province, city, area, street address and an optional
 * default flag) and makes it Parcelable so it can travel in an Intent or Bundle. The write and
 * read sides must list the eight fields in the same order.
 */
package com.elsavel.Weddingg.bean

import android.os.Parcel
import android.os.Parcelable

data class MineAddress(
    val udId: String,
    val userName: String,
    val phone: String,
    val province: String,
    val city: String,
    val area: String,
    val address: String,
    val isDefault: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MineAddress> = object : Parcelable.Creator<MineAddress> {
            // Reads the values back in the order writeToParcel wrote them. The `!!` on the first
            // seven makes a null there throw, while isDefault may stay null.
            override fun createFromParcel(parcel: Parcel): MineAddress {
                return MineAddress(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<MineAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(udId)
        parcel.writeString(userName)
        parcel.writeString(phone)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(area)
        parcel.writeString(address)
        // Written last because createFromParcel reads it last.
        parcel.writeString(isDefault)
    }
}
