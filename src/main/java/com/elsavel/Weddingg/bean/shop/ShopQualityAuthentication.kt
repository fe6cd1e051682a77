/*
 * Lets the nullable applyType string travel in a Parcel; it is the only field, so one write and
 * one read make the round trip, and null survives it.
 */
package com.elsavel.Weddingg.bean.shop

import android.os.Parcel
import android.os.Parcelable

data class ShopQualityAuthentication(
    val applyType: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applyType)
    }

    override fun describeContents(): Int {
        // Returning 0 means the parcel holds no special contents such as file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopQualityAuthentication> {
        override fun createFromParcel(parcel: Parcel): ShopQualityAuthentication {
            return ShopQualityAuthentication(parcel.readString())
        }

        override fun newArray(size: Int): Array<ShopQualityAuthentication?> {
            return arrayOfNulls(size)
        }
    }

}
