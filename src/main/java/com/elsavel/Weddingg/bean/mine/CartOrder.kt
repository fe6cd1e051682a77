/*
 * Carries a cart list and a money amount through an Android Parcel. writeToParcel writes the cart
 * count, then each cart, then money; CREATOR reads them back in that order, so the two must change
 * together.
 */
package com.elsavel.Weddingg.bean.mine

import android.os.Parcel
import android.os.Parcelable
import com.elsavel.Weddingg.bean.goods.Cart
import java.math.BigDecimal

data class CartOrder(val cartList: List<Cart>, val money:BigDecimal) : Parcelable {

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        with(parcel) {
            writeInt(cartList.size)
            cartList.forEach {
                // Each Cart writes itself inline into the same parcel, so Cart.CREATOR must read
                // back exactly what it writes.
                it.writeToParcel(this,p1)
            }
            writeSerializable(money)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CartOrder> {
        override fun createFromParcel(parcel: Parcel): CartOrder {
            // count first, then each cart, matching writeToParcel
            val size = parcel.readInt()
            val list = ArrayList<Cart>(size)
            for (i in 0 until size) {
                list.add(Cart.CREATOR.createFromParcel(parcel))
            }
            return CartOrder(list, parcel.readSerializable() as BigDecimal)
        }

        override fun newArray(size: Int): Array<CartOrder?> {
            return arrayOfNulls<CartOrder>(size)
        }
    }

}
