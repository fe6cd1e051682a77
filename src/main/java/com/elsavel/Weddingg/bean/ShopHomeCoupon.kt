/*
 * Moves one coupon record between Android components by flattening it into a Parcel and rebuilding
 * it. writeToParcel writes all nineteen constructor values in declaration order, and
 * CREATOR.createFromParcel reads them back by position in that same order. The two BigDecimal
 * amounts travel as Serializable values and the rest as nullable strings.
 */
package com.elsavel.Weddingg.bean

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

// 卡券
data class ShopHomeCoupon(
    val scoId: String?,
    val scoCut: BigDecimal?,
    val scoFull: BigDecimal?,
    val scoCouponType: String?,
    val typeName: String?,
    val status: String?,
    val scoEffectiveStartime: String?,//有效期开始时间
    val sellerId: String?,
    val sellerName: String?,
    val scoGoodsId: String?,
    val scoEffectiveEndtime: String?,//有效期结束时间
    val scoType: String?,
    val scoName: String?,
    val classId: String?,
    val couponUsa: String?,//可使用状态
    var couponType: String?,// 类型
    val ucId: String?,//用户领取的卡券Id
    val logoUrl: String?,// 卡券品牌商标图片
    val effectiveDays: String?//用户有效期时间
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(scoId)
        // Parcel has no BigDecimal writer, so both amounts are written as Serializable. A null
        // amount is also written and reads back as null.
        parcel.writeSerializable(scoCut)
        parcel.writeSerializable(scoFull)
        parcel.writeString(scoCouponType)
        parcel.writeString(typeName)
        parcel.writeString(status)
        parcel.writeString(scoEffectiveStartime)
        parcel.writeString(sellerId)
        parcel.writeString(sellerName)
        parcel.writeString(scoGoodsId)
        parcel.writeString(scoEffectiveEndtime)
        parcel.writeString(scoType)
        parcel.writeString(scoName)
        parcel.writeString(classId)
        parcel.writeString(couponUsa)
        parcel.writeString(couponType)
        parcel.writeString(ucId)
        parcel.writeString(logoUrl)
        parcel.writeString(effectiveDays)
    }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopHomeCoupon> {
        override fun createFromParcel(parcel: Parcel): ShopHomeCoupon {
            // Arguments are matched only by position: each read must line up with the write at the
            // same place in writeToParcel, or values land in the wrong fields. Adding a field
            // means changing both methods.
            return ShopHomeCoupon(
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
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
         * Parcel fills this null-initialised array when it restores several coupons at once.
         */
        override fun newArray(size: Int): Array<ShopHomeCoupon?> {
            return arrayOfNulls(size)
        }
    }

}
