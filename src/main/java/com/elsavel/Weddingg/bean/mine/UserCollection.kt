/*
 * Wraps a single isDel string as a Parcelable; writeToParcel writes that one string and
 * createFromParcel reads it back.
 */
package com.elsavel.Weddingg.bean.mine

import android.os.Parcel
import android.os.Parcelable

data class UserCollection(
    val isDel:String
):Parcelable{

    companion object CREATOR : Parcelable.Creator<UserCollection> {
        override fun createFromParcel(parcel: Parcel): UserCollection {
            // The read is asserted non-null, so a parcel holding null here throws.
            return UserCollection(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UserCollection?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(isDel)
    }
}
