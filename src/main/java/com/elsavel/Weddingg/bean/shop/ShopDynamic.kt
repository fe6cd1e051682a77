/*
 * Holds one seller dynamic post and flattens it into an Android Parcel so it can be passed between
 * components. writeToParcel writes the fields in a fixed order, with the image list written as a
 * count followed by each SysMedia's own parcel form. CREATOR.createFromParcel reads the same slots
 * back in exactly that order, so the two methods must always be changed together.
 */
package com.elsavel.Weddingg.bean.shop

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * 商品动态
 */
@SuppressLint("ParcelCreator")
data class ShopDynamic(
    val sdyId: String,//动态id
    val sdyTitle: String,//动态主题
    val sdyContent: String,//动态内容
    val imageUrls: List<SysMedia>,//动态图片集合
    val sdyCreateTime: String,//动态创建时间
    val sdySellerId: String,//动态发布商家id
    val sdyPraiseCount: Int,//动态点赞数
    val year: String,
    val month: String,
    val day: String
) : Parcelable {
    /**
     * Returns 0 because the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(this.sdyId)
        parcel.writeString(this.sdyTitle)
        parcel.writeString(this.sdyContent)
        // The size prefix tells the reader how many SysMedia records follow; for example, three
        // images write 3 and then three media records.
        parcel.writeInt(this.imageUrls.size)
        for (ShopDynamic: SysMedia in this.imageUrls) {
            ShopDynamic.writeToParcel(parcel, i)
        }
        parcel.writeString(this.sdyCreateTime)
        parcel.writeString(this.sdySellerId)
        parcel.writeInt(this.sdyPraiseCount)
        parcel.writeString(this.year)
        parcel.writeString(this.month)
        parcel.writeString(this.day)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopDynamic> =
            object : Parcelable.Creator<ShopDynamic> {

                @SuppressLint("ParcelClassLoader")
                override fun createFromParcel(parcel: Parcel): ShopDynamic {
                    // The reads must mirror the write order. Each `!!` throws if a slot read back
                    // as null.
                    val ShopDynamicData: String? = parcel.readString()
                    val ShopDynamicData3: String? = parcel.readString()
                    val ShopDynamicData4: String? = parcel.readString()
                    val ShopDynamicData22: MutableList<SysMedia> = ArrayList()
                    // The count is read after the three strings, matching where writeToParcel put
                    // it, and drives how many SysMedia records are consumed.
                    val ShopDynamicData2: Int = parcel.readInt()
                    var i: Int = 0
                    while (i < ShopDynamicData2) {
                        ShopDynamicData22.add(SysMedia.CREATOR.createFromParcel(parcel))
                        i += 1
                    }
                    // Kotlin evaluates arguments left to right, so the inline reads below consume
                    // the create time, seller id, praise count, year, month and day in their
                    // written order.
                    return ShopDynamic(
                        ShopDynamicData!!,
                        ShopDynamicData3!!,
                        ShopDynamicData4!!,
                        ShopDynamicData22,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                    )
                }

                // Supplies an empty array of the requested size for the Parcelable framework.
                override fun newArray(i: Int): Array<ShopDynamic?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
