/*
 * Holds a type string and a typeId; equality compares both fields.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class CouponTypePara(
        val type: String,  // 类型
        val typeId: String
)
