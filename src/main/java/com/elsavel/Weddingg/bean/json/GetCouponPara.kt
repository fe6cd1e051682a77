/*
 * Bundles a required user id with a coupon id and a seller id, either of which may be null.
 */
package com.elsavel.Weddingg.bean.json

data class GetCouponPara(
    val userId:String,
    val sysCouponId: String?,
    val sellerId: String?
)
