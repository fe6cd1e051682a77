/*
 * Holds one system notice and lets Android pass it through a Parcel by writing its five strings
 * and reading them back in the same order.
 */
package com.elsavel.Weddingg.bean.message

import android.os.Parcel
import android.os.Parcelable

data class MessageSystem(
    /**消息id*/
    val snId: String,
    /**标题*/
    val noticeTitle: String,
    /**内容*/
    val noticeContent: String,
    /**创建时间*/
    val createTime: String,
    val isRead: String?
) :Parcelable{

    /**
     * Write order must match the read order in createFromParcel, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(snId)
        parcel.writeString(noticeTitle)
        parcel.writeString(noticeContent)
        parcel.writeString(createTime)
        parcel.writeString(isRead)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MessageSystem> {
        override fun createFromParcel(parcel: Parcel): MessageSystem {
            // The first four reads use !! because only non-null values are written there, while
            // isRead may come back null.
            return MessageSystem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MessageSystem?> {
            return arrayOfNulls(size)
        }
    }

}
