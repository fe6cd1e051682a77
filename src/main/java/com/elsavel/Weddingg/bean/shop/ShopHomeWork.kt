/*
 * Holds one item from a seller's portfolio and parcels it for passing between components. Nullable
 * strings go through writeString directly. The nullable image list and user collection are each
 * preceded by an int flag: 0 means null, and 1 means the data follows. createFromParcel reads
 * every slot in the same order as writeToParcel, so adding or reordering a field means editing
 * both methods in step.
 */
package com.elsavel.Weddingg.bean.shop

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.elsavel.Weddingg.bean.mine.UserCollection

/**
 * 商家店铺作品集
 */
@SuppressLint("ParcelCreator")
class ShopHomeWork(
    val soId: String,
    val transverseImg: String,
    val opusName: String,
    val verticalImg: String,
    val sellerId: String,
    val sellerName: String?,//商家名称
    val clickCount: Int,//浏览量
    val isUp: String?,
    val logoUrl: String?,
    val sellerLogo: String?,//商家logo
    val createTime: String,
    val opusDetail: String?,
    val images: List<SysMedia>?,//详情图
    val opusVideo: String,
    val userCollection: UserCollection?,
    val classId: String?,//分类id
) : Parcelable {
    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.soId)
        parcel.writeString(this.transverseImg)
        parcel.writeString(this.opusName)
        parcel.writeString(this.verticalImg)
        parcel.writeString(this.sellerId)
        parcel.writeString(this.sellerName)
        parcel.writeInt(this.clickCount)
        parcel.writeString(this.isUp)
        parcel.writeString(this.logoUrl)
        parcel.writeString(this.sellerLogo)
        parcel.writeString(this.createTime)
        parcel.writeString(this.opusDetail)
        // A null list writes only 0. Otherwise the code writes 1, the size and each item; for
        // example, two images give 1, 2, media, media. This keeps an empty list (1, 0) distinct
        // from null.
        if (this.images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.images.size)
            for (ShopHomeWork: SysMedia in this.images) {
                ShopHomeWork.writeToParcel(parcel, i)
            }
        }
        parcel.writeString(this.opusVideo)
        // Uses the same presence flag, then delegates to UserCollection's own parcel writer.
        if (this.userCollection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.userCollection.writeToParcel(parcel, i)
        }
        parcel.writeString(this.classId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopHomeWork> =
            object : Parcelable.Creator<ShopHomeWork> {

                @SuppressLint("ParcelClassLoader")
                override fun createFromParcel(parcel: Parcel): ShopHomeWork {
                    // Reads slots in write order. `!!` is applied only where the constructor
                    // parameter is non-null, and it throws if such a slot read back as null.
                    val ShopHomeWorkData: String? = parcel.readString()
                    val ShopHomeWorkData2: String? = parcel.readString()
                    val ShopHomeWorkData3: String? = parcel.readString()
                    val ShopHomeWorkData4: String? = parcel.readString()
                    val ShopHomeWorkData5: String? = parcel.readString()
                    val ShopHomeWorkData6: String? = parcel.readString()
                    val ShopHomeWorkData7: Int = parcel.readInt()
                    val ShopHomeWorkData8: String? = parcel.readString()
                    val ShopHomeWorkData9: String? = parcel.readString()
                    val ShopHomeWorkData10: String? = parcel.readString()
                    val ShopHomeWorkData11: String? = parcel.readString()
                    val ShopHomeWorkData12: String? = parcel.readString()
                    var ShopHomeWorkData22: ArrayList<SysMedia>? = null
                    // A nonzero flag means a list was written. The ShopHomeWorkData7 declared
                    // inside this block shadows the outer click count only within the block, and
                    // the outer value is still what reaches the constructor.
                    if (parcel.readInt() != 0) {
                        ShopHomeWorkData22 = ArrayList()
                        val ShopHomeWorkData7: Int = parcel.readInt()
                        var i: Int = 0
                        while (i < ShopHomeWorkData7) {
                            ShopHomeWorkData22.add(SysMedia.CREATOR.createFromParcel(parcel))
                            i += 1
                        }
                    }
                    // Arguments evaluate left to right, so the trailing inline reads consume
                    // opusVideo, then the user collection flag and body, then classId, exactly as
                    // they were written.
                    return ShopHomeWork(
                        ShopHomeWorkData!!,
                        ShopHomeWorkData2!!,
                        ShopHomeWorkData3!!,
                        ShopHomeWorkData4!!,
                        ShopHomeWorkData5!!,
                        ShopHomeWorkData6,
                        ShopHomeWorkData7,
                        ShopHomeWorkData8,
                        ShopHomeWorkData9,
                        ShopHomeWorkData10,
                        ShopHomeWorkData11!!,
                        ShopHomeWorkData12,
                        ShopHomeWorkData22,
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else UserCollection.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readString()
                    )
                }

                // Supplies an empty array of the requested size for the Parcelable framework.
                override fun newArray(i: Int): Array<ShopHomeWork?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
