/*
 * Wraps one url string so it can be passed through Android Parcels.
 */
package com.elsavel.Weddingg.bean

import android.os.Parcel
import android.os.Parcelable

data class ImageUrl(val url:String):Parcelable{
    /**
     * Writes only url, and createFromParcel reads fields in this same order, so any new field
     * needs matching write and read steps.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
    }

    override fun describeContents(): Int = 0
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUrl> = object : Parcelable.Creator<ImageUrl> {
            override fun createFromParcel(source: Parcel): ImageUrl {
                // Reads back the single string written by writeToParcel into url.
                return ImageUrl(source.readString())
            }

            override fun newArray(size: Int): Array<ImageUrl?> {
                return arrayOfNulls(size)
            }

        }
    }
}
