/*
 * Holds one banquet hall's details and lets Android pass it between components inside a Parcel.
 * writeToParcel writes the fields in a fixed order, and the private constructor reads them back in
 * exactly that order. The framework reaches that constructor through CREATOR. Nested
 * ShopComboService and SysMedia values are written with their own writeToParcel and rebuilt with
 * their own creators, so their formats must also match on both sides.
 */
package com.elsavel.Weddingg.bean.hotel

import android.os.Parcel
import android.os.Parcelable
import com.elsavel.Weddingg.bean.combo.ShopComboService
import com.elsavel.Weddingg.bean.shop.SysMedia

data class BanquetHall(
    val bhId: String,
    val bhSellerId: String,
    val bhName: String,
    val sellerName: String,
    val bhTransverseImg: String,
    val sellerGoodsServiceFlag: ShopComboService?,
    val bhText: String?,
    val sysMediaList: List<SysMedia>?,
    val headList: List<SysMedia>?,
    val imgTextList: List<SysMedia>?
) : Parcelable {
    // Nullable objects and lists are preceded by a 0/1 presence flag; lists then carry their size
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.let { if (parcel.readInt() == 0) null else ShopComboService.CREATOR.createFromParcel(it) },
        parcel.readString(),
        parcel.let { if (parcel.readInt() == 0) null else List(parcel.readInt()) { SysMedia.CREATOR.createFromParcel(parcel) } },
        parcel.let { if (parcel.readInt() == 0) null else List(parcel.readInt()) { SysMedia.CREATOR.createFromParcel(parcel) } },
        parcel.let { if (parcel.readInt() == 0) null else List(parcel.readInt()) { SysMedia.CREATOR.createFromParcel(parcel) } },
    )

    /**
     * Field order here must stay identical to the constructor's read order, or every later read is
     * misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The first five strings are non-null properties, which the constructor relies on when it
        // asserts them with !!.
        parcel.writeString(bhId)
        parcel.writeString(bhSellerId)
        parcel.writeString(bhName)
        parcel.writeString(sellerName)
        parcel.writeString(bhTransverseImg)
        // A 0 flag makes the constructor skip the nested read and pass null.
        if (sellerGoodsServiceFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sellerGoodsServiceFlag.writeToParcel(parcel, flags)
        }
        // bhText needs no flag because writeString and readString carry null themselves.
        parcel.writeString(bhText)
        if (sysMediaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For a three-item list the stream holds 1, 3 and then three SysMedia records.
            parcel.writeInt(sysMediaList.size)
            for (media in sysMediaList) {
                media.writeToParcel(parcel, flags)
            }
        }
        if (headList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(headList.size)
            for (media in headList) {
                media.writeToParcel(parcel, flags)
            }
        }
        if (imgTextList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imgTextList.size)
            for (media in imgTextList) {
                media.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BanquetHall> {
        override fun createFromParcel(parcel: Parcel): BanquetHall {
            return BanquetHall(parcel)
        }

        /**
         * Used by the framework when it unparcels arrays of halls.
         */
        override fun newArray(size: Int): Array<BanquetHall?> {
            return arrayOfNulls(size)
        }
    }
}
