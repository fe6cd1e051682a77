/*
 * Carries a submitted order's ids, total, overTime and optional seller name as a Parcelable so it
 * can pass between Android components; afterPaySkip defaults to the AfterPaySkip.OrderList code.
 */
package com.elsavel.Weddingg.bean.mine

import android.os.Parcel
import android.os.Parcelable
import com.elsavel.Weddingg.enumUtil.AfterPaySkip

data class SubmitOrder(val uoId: String, val orderId: String, val total: Double, val overTime: Long, val sellerName: String?, var afterPaySkip: Int = AfterPaySkip.OrderList.code):Parcelable{

    /**
     * Fields are written in the same order createFromParcel reads them, because Parcel values are
     * read back sequentially.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uoId)
        parcel.writeString(orderId)
        parcel.writeDouble(total)
        parcel.writeLong(overTime)
        parcel.writeString(sellerName)
        parcel.writeInt(afterPaySkip)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SubmitOrder> {
        override fun createFromParcel(parcel: Parcel): SubmitOrder {
            // uoId and orderId are asserted non-null, so a null read throws; sellerName may come
            // back null.
            return SubmitOrder(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() )
        }

        override fun newArray(size: Int): Array<SubmitOrder?> {
            return arrayOfNulls(size)
        }
    }

}
