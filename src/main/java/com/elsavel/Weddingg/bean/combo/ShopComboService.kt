/*
 * Holds three nullable strings and carries them between Android components as a Parcelable, so
 * writeToParcel and CREATOR must handle the fields in one shared order.
 */
package com.elsavel.Weddingg.bean.combo

import android.os.Parcel
import android.os.Parcelable

data class ShopComboService(
    val sgsServiceParameter: String?,
    val type3: String?,
    val type7: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sgsServiceParameter)
        parcel.writeString(type3)
        parcel.writeString(type7)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopComboService> {
        override fun createFromParcel(parcel: Parcel): ShopComboService {
            // Reads the strings back in the exact order writeToParcel wrote them; changing either
            // side's order would swap field values.
            return ShopComboService(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopComboService?> {
            return arrayOfNulls(size)
        }
    }

}
