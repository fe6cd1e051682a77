/*
 * Carries one review, with its images, nested replies and linked goods, across Android Parcel
 * boundaries. writeToParcel and CREATOR.createFromParcel must stay in lockstep. Each nullable list
 * or object is preceded by a 0/1 presence int, each list is then preceded by its size, and fields
 * are read back in exactly the written order. Replies reuse the same format recursively, so a
 * reply tree is flattened depth-first into one parcel.
 */
package com.elsavel.Weddingg.bean

import android.os.Parcel
import android.os.Parcelable
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo

data class ShopHomeEvaluate(
        // 评论评价
        val ueId: String,
        val imgUrl: String?,
        val ueEvaluateUserName: String?,
        val ueEvaluateTime: String?,
        val ueEvaluateStar: String?,
        val ueEvaluateContent: String?,
        val imageUrls: List<ImageUrl>?,
        val sellerEvaluateReplys: ArrayList<ShopHomeEvaluate>?,
        val fabulouNumber: String?,
        val nickname: String?,
        val sellerGoods: ShopHomeCombo?) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ueId)
        parcel.writeString(imgUrl)
        parcel.writeString(ueEvaluateUserName)
        parcel.writeString(ueEvaluateTime)
        parcel.writeString(ueEvaluateStar)
        parcel.writeString(ueEvaluateContent)
        // A presence flag of 0 means null. A flag of 1 is followed by the size and then each
        // element, so an empty list writes 1 then 0 and reads back as an empty list, not null.
        if (imageUrls == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageUrls.size)
            imageUrls.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (sellerEvaluateReplys == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sellerEvaluateReplys.size)
            // Each reply writes its full record here, including its own replies, so deeper replies
            // nest recursively in the same stream.
            sellerEvaluateReplys.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(fabulouNumber)
        parcel.writeString(nickname)

        // sellerGoods gets the same presence flag but no size, since it is a single object.
        if (sellerGoods == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sellerGoods.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopHomeEvaluate> = object : Parcelable.Creator<ShopHomeEvaluate> {
            override fun createFromParcel(parcel: Parcel): ShopHomeEvaluate {
                // Reads must match the writeToParcel order exactly, because a reordered or added
                // field shifts every later read. ueId is non-null, so the !! throws if the parcel
                // held a null string there.
                return ShopHomeEvaluate(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ArrayList<ImageUrl>().apply {
                            repeat(parcel.readInt()) {
                                add(ImageUrl.CREATOR.createFromParcel(parcel))
                            }
                        },
                        if (parcel.readInt() == 0) null else ArrayList<ShopHomeEvaluate>().apply {
                            repeat(parcel.readInt()) {
                                // Calls this same creator recursively to rebuild nested replies.
                                add(createFromParcel(parcel))
                            }
                        },
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else ShopHomeCombo.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ShopHomeEvaluate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
