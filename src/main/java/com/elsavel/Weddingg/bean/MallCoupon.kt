/*
 * Immutable coupon record; price, type, full and time are kept as unparsed strings.
 */
package com.elsavel.Weddingg.bean

class MallCoupon(val couponPrice: String, val couponType: String, val couponFull: String, val createTime: String)
