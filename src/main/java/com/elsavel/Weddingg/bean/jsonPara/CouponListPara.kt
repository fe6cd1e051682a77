/*
 * scoCity may be null, while scoCouponType is always required.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class CouponListPara(
        val scoCity: String?,
        val scoCouponType: String
)
