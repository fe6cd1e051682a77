/*
 * Turns a combo detail record (a combo with its shop, media lists, coupons, reviews, collection
 * state and labels) into an Android Parcel and back. writeToParcel writes the fields in
 * declaration order, and the Parcel constructor reads them back in exactly that order, so the two
 * must change together. Nullable lists go through the companion's writeList and readList helpers,
 * which add a presence flag and a count. The nullable userCollection uses its own flag, and the
 * two non-null objects, sellerGoods and seller, are written with no flag.
 */
package com.elsavel.Weddingg.bean.combo

import android.os.Parcel
import android.os.Parcelable
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.ShopHomeEvaluate
import com.elsavel.Weddingg.bean.goods.PromiseLabelAutherntication
import com.elsavel.Weddingg.bean.mine.UserCollection
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.bean.shop.ShopHomeWork
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel

data class ComboDetail(val sysCouponList: List<ShopHomeCoupon>?,
                       val headvideo: List<SysMedia>?,
                       val videofengmianList: List<SysMedia>?,
                       val sellerGoods: ShopHomeCombo,
                       val userEvaluateList: ArrayList<ShopHomeEvaluate>?,
                       val seller: FirstCategoryShop,
                       val sellerGoodsList: List<ShopHomeCombo>?,
                       val imgTextList: List<SysMedia>?,
                       val videoList: List<SysMedia>?,
                       val userCollection: UserCollection?,
                       val lunboList: List<SysMedia>?,
                       val sellerOpusList: List<ShopHomeWork>?,
                       val sellerPromiseLabelAuthernticationList: List<PromiseLabelAutherntication>?,
                       val sysWorryFreeLabel: ArrayList<WorryFreeLabel>?) : Parcelable {
    /**
     * Each argument consumes the next values from the parcel, so moving one argument shifts every
     * later field and corrupts the rest of the read.
     */
    constructor(parcel: Parcel) : this(
            readList(parcel, ShopHomeCoupon.CREATOR),
            readList(parcel, SysMedia.CREATOR),
            readList(parcel, SysMedia.CREATOR),
            ShopHomeCombo.CREATOR.createFromParcel(parcel),
            readList(parcel, ShopHomeEvaluate.CREATOR),
            FirstCategoryShop.CREATOR.createFromParcel(parcel),
            readList(parcel, ShopHomeCombo.CREATOR),
            readList(parcel, SysMedia.CREATOR),
            readList(parcel, SysMedia.CREATOR),
            if (parcel.readInt() == 0) null else UserCollection.CREATOR.createFromParcel(parcel),
            readList(parcel, SysMedia.CREATOR),
            readList(parcel, ShopHomeWork.CREATOR),
            readList(parcel, PromiseLabelAutherntication.CREATOR),
            readList(parcel, WorryFreeLabel.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeList(parcel, sysCouponList, flags)
        writeList(parcel, headvideo, flags)
        writeList(parcel, videofengmianList, flags)
        // No presence flag is written here because the field is non-null; the constructor calls
        // ShopHomeCombo.CREATOR directly at the matching point.
        sellerGoods.writeToParcel(parcel, flags)
        writeList(parcel, userEvaluateList, flags)
        seller.writeToParcel(parcel, flags)
        writeList(parcel, sellerGoodsList, flags)
        writeList(parcel, imgTextList, flags)
        writeList(parcel, videoList, flags)
        if (userCollection == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            userCollection.writeToParcel(parcel, flags)
        }
        writeList(parcel, lunboList, flags)
        writeList(parcel, sellerOpusList, flags)
        writeList(parcel, sellerPromiseLabelAuthernticationList, flags)
        writeList(parcel, sysWorryFreeLabel, flags)
    }

    /**
     * Returns 0 to report no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ComboDetail> {
        override fun createFromParcel(parcel: Parcel): ComboDetail {
            return ComboDetail(parcel)
        }

        /**
         * Required by Parcelable.Creator; gives an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<ComboDetail?> {
            return arrayOfNulls(size)
        }

        // Lists are stored as a presence flag (0 = null), then the size and the items
        private fun <T> readList(parcel: Parcel, creator: Parcelable.Creator<T>): ArrayList<T>? {
            if (parcel.readInt() == 0) {
                return null
            }
            // An empty list was written with a flag of 1 and a size of 0, so it comes back as an
            // empty list rather than null.
            val size = parcel.readInt()
            val list = ArrayList<T>(size)
            var i = 0
            while (i != size) {
                list.add(creator.createFromParcel(parcel))
                i++
            }
            return list
        }

        private fun <T : Parcelable> writeList(parcel: Parcel, list: List<T>?, flags: Int) {
            // For example, null writes the single int 0, while a list of two coupons writes 1,
            // then 2, then each coupon's own fields; readList consumes the same sequence.
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (item in list) {
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }
}
