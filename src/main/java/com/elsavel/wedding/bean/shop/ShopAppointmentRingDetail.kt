/*
 * Holds one ring appointment record parsed from JSON by Gson, where @SerializedName maps the keys
 * name, recommendCode, girlSize and abId onto differently named properties. Every field is
 * nullable and defaults to null. The status code in type drives both display helpers.
 */
package com.elsavel.wedding.bean.shop

import android.graphics.Color
import com.elsavel.Weddingg.enumUtil.AppointmentRingTypeEnum
import com.google.gson.annotations.SerializedName

data class ShopAppointmentRingDetail(
    // 姓名
    @SerializedName(value = "name")
    val nickName: String? = null,
    // 电话
    val phone: String? = null,
    // 邀请码
    @SerializedName(value = "recommendCode")
    val vsCode: String? = null,
    // 男款
    val manSize: String? = null,
    // 女款
    @SerializedName(value = "girlSize")
    val womenSize: String? = null,
    // 顾问id
    val sellerId: String? = null,
    // 顾问name
    val sellerName: String? = null,
    // 用户id
    val userId: String? = null,
    @SerializedName(value = "abId")
    val id: String? = null,
    // 取消理由
    val cancelReason: String? = null,
    // 创建时间
    val createTime: String? = null,
    // 状态
    var type: String? = null,
    val logoUrl: String? = null,
    val isReceive: String? = null, // 是否已确认收货
    val isEvaluate: String? = null // 是否已评价
) {
    fun getShowType(): String? {
        // Looks up the label from AppointmentRingTypeEnum by the raw type code.
        return AppointmentRingTypeEnum.getDescByCode(this.type)
    }

    fun getShowTypeColor(): Int {
        // Orange for WaitReceive, dark gray for HasReceive; any other code, null included, falls
        // back to light gray.
        return when (type) {
            AppointmentRingTypeEnum.WaitReceive.code -> {
                Color.parseColor("#FF7200")
            }
            AppointmentRingTypeEnum.HasReceive.code -> {
                Color.parseColor("#333333")
            }
            else -> Color.parseColor("#999999")
        }
    }
}
