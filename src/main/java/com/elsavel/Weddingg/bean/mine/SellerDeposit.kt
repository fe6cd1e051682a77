/*
 * Carries a deposit type and amount through an Android Parcel; createFromParcel reads fields in
 * the order writeToParcel writes them.
 */
package com.elsavel.Weddingg.bean.mine

import android.os.Parcel
import android.os.Parcelable

data class SellerDeposit(
        //保证金类型
        @get:JvmName("depositTypeValue") val depositType : String?,
        //保证金额度
        @get:JvmName("depositValue") val deposit : Double?
) : Parcelable {

    /**
     * JvmName renames the property getters so these explicit getters don't clash on the JVM.
     */
    fun getDeposit() = deposit

    fun getDepositType() = depositType

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depositType)
        // An int flag precedes the amount: 0 means null, 1 means a double follows.
        if (deposit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(deposit)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerDeposit> {
        override fun createFromParcel(parcel: Parcel): SellerDeposit {
            return SellerDeposit(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readDouble())
        }

        override fun newArray(size: Int): Array<SellerDeposit?> {
            return arrayOfNulls(size)
        }
    }

}
