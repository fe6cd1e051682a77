/*
 * Makes a list of FirstCategoryShop parcelable: writeToParcel stores the element count, then each
 * element, and createFromParcel rebuilds the list from that sequence.
 */
package com.elsavel.Weddingg.bean.shop

import android.os.Parcel
import android.os.Parcelable

data class ShopList(val list: List<FirstCategoryShop>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many elements to read; a count of 3 means
        // three createFromParcel calls.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopList> {
        override fun createFromParcel(parcel: Parcel): ShopList {
            val size = parcel.readInt()
            val listType = ArrayList<FirstCategoryShop>(size)
            for (i in 0 until size) {
                listType.add(FirstCategoryShop.CREATOR.createFromParcel(parcel))
            }
            return ShopList(listType)
        }

        override fun newArray(size: Int): Array<ShopList?> {
            return arrayOfNulls(size)
        }
    }

}
