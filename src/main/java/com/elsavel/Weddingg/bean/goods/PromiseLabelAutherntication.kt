/*
 * Carries one honour-label name between Android components as a Parcelable. The Parcel constructor
 * must read fields in the same order that writeToParcel writes them.
 */
package com.elsavel.Weddingg.bean.goods

import android.os.Parcel
import android.os.Parcelable

/**
 * 功能：荣誉标签入驻认证信息
 */
data class PromiseLabelAutherntication(
    val promiseLabelName: String
) : Parcelable {
    /**
     * Rebuilds the object from a parcel, and throws a null-pointer exception if the parcel holds
     * no string at the read position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(promiseLabelName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromiseLabelAutherntication> {
        override fun createFromParcel(parcel: Parcel): PromiseLabelAutherntication {
            return PromiseLabelAutherntication(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable contract
         * expects.
         */
        override fun newArray(size: Int): Array<PromiseLabelAutherntication?> {
            return arrayOfNulls(size)
        }
    }

}
