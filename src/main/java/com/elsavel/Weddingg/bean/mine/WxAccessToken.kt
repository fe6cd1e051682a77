/*
 * Holds a single openid string as an immutable value.
 */
package com.elsavel.Weddingg.bean.mine

data class WxAccessToken(
    val openid:String,
)
