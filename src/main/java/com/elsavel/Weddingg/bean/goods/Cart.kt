/*
 * Carries one cart line (seller, goods, specs, quantity, checked flag) through Android Parcels.
 * createFromParcel must read fields in exactly the order writeToParcel writes them, since a Parcel
 * stores no field names.
 */
package com.elsavel.Weddingg.bean.goods

import android.os.Parcel
import android.os.Parcelable

import com.elsavel.Weddingg.bean.combo.ShopHomeCombo

import java.io.Serializable

/**
 * 购物车
 *
 */
data class Cart(
    val sellerId: String,
    val uscId: String,
    var goodsNum: Int,
    val sellerGoods: ShopHomeCombo,
    val sellerGoodsSpecs: GoodsSpecs,
    var isChecked: Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerId)
        parcel.writeString(uscId)
        parcel.writeInt(goodsNum)
        // 商品直接写入，不带类名
        sellerGoods.writeToParcel(parcel, flags)
        // GoodsSpecs must implement Serializable, or this cast throws ClassCastException.
        parcel.writeSerializable(sellerGoodsSpecs as Serializable)
        // Stored as 1 or 0; createFromParcel turns any nonzero back into true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Cart> {
        override fun createFromParcel(parcel: Parcel): Cart {
            return Cart(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                ShopHomeCombo.CREATOR.createFromParcel(parcel),
                parcel.readSerializable() as GoodsSpecs,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Cart?> {
            return arrayOfNulls(size)
        }
    }
}
