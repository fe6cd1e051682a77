/*
 * Parcels a label's name, url and description, all nullable, as three positional strings.
 */
package com.elsavel.Weddingg.bean.shop

import android.os.Parcel
import android.os.Parcelable

data class WorryFreeLabel(
    val labelName: String?,
    val labelUrl: String?,
    val labelDesc: String?
) : Parcelable {

    /**
     * Parcel fields carry no names, so this write order must match the read order in
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(labelName)
        parcel.writeString(labelUrl)
        parcel.writeString(labelDesc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorryFreeLabel> {
        override fun createFromParcel(parcel: Parcel): WorryFreeLabel {
            // The first string becomes labelName, the second labelUrl and the third labelDesc;
            // nulls pass through unchanged.
            return WorryFreeLabel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WorryFreeLabel?> {
            return arrayOfNulls(size)
        }
    }

}
