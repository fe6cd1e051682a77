/*
 * Carries one shop's details through an Android Parcel: writeToParcel writes the fields and
 * createFromParcel rebuilds them in exactly the same sequence. Nullable numbers, the cover list
 * and the nested quality record are each preceded by an int flag, 0 for null and 1 for present,
 * which the reader checks before reading the value. Strings need no flag because writeString and
 * readString carry null themselves. Any change to field order or flags must be mirrored on both
 * sides, or every later field reads the wrong bytes.
 */
package com.elsavel.Weddingg.bean.shop

import android.os.Parcel
import android.os.Parcelable

class FirstCategoryShop(
        val sellerId: String,
        val logoUrl: String?,
        val sellerName: String?,
        val sellerEvaluateStar: Float?,
        val sellerAddress: String?,
        val consultingStar: String?,
        val arrivalGift: String?,
        val sellerStory: String?,
        val collectionCount: Int?,
        val sellerCount: Int?,
        val admId: Int?,
        val coverPaths: List<CoverPath>?,
        val sellerNotice: String?,
        val sellerQualityAuthentication: ShopQualityAuthentication?,
        val goodsCount: Int,
        val businessId: String?,
        val lng: String?,
        val lat: String?,
        val minPrice: String?,
        val maxPrice: String?,
        val classId: String?,
        val examStatus: String?,
        val sellerRecommendUrl: String?,
        val freeService: String?
) :
        Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerId)
        parcel.writeString(logoUrl)
        parcel.writeString(sellerName)
        // For example, a null star writes only 0, while 3.5 writes 1 and then 3.5, which the
        // reader turns back into 3.5.
        if (sellerEvaluateStar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(sellerEvaluateStar)
        }
        parcel.writeString(sellerAddress)
        parcel.writeString(consultingStar)
        parcel.writeString(arrivalGift)
        parcel.writeString(sellerStory)
        if (collectionCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(collectionCount)
        }
        if (sellerCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sellerCount)
        }
        if (admId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(admId)
        }
        // A non-null list writes 1, its size, then each cover in order, so an empty list writes 1
        // and 0 and comes back as an empty list rather than null.
        if (coverPaths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coverPaths.size)
            coverPaths.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(sellerNotice)
        // The nested record writes itself right after the flag, and createFromParcel hands that
        // same position to its creator.
        if (sellerQualityAuthentication == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sellerQualityAuthentication.writeToParcel(parcel, flags)
        }
        // goodsCount is non-null, so it is written bare with no flag.
        parcel.writeInt(goodsCount)
        parcel.writeString(businessId)
        parcel.writeString(lng)
        parcel.writeString(lat)
        parcel.writeString(minPrice)
        parcel.writeString(maxPrice)
        parcel.writeString(classId)
        parcel.writeString(examStatus)
        parcel.writeString(sellerRecommendUrl)
        parcel.writeString(freeService)
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int { return 0 }

    companion object CREATOR : Parcelable.Creator<FirstCategoryShop> {
        override fun createFromParcel(parcel: Parcel): FirstCategoryShop {
            // Arguments are read in constructor order, which matches the write order; each
            // if-expression consumes the flag before reading the optional value, and a null
            // sellerId string throws.
            return FirstCategoryShop(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else ArrayList<CoverPath>().apply {
                    // Reached only when the flag was 1; with a size of 2, it reads two CoverPath
                    // entries in order.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(CoverPath.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else ShopQualityAuthentication.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<FirstCategoryShop?> {
            return arrayOfNulls(size)
        }
    }
}
