/*
 * A profile record that supports Java serialization; only username and vcode can be reassigned
 * after construction.
 */
package com.elsavel.Weddingg.bean.mine

import java.io.Serializable

data class WxUserInfo(
    val openid: String,
    val nickname: String,
    val sex: Int,
    val province: String,
    val city: String,
    val country: String,
    val headimgurl: String,
    val unionid: String,
    var username:String,
    val alias:String,
    var vcode:String
):Serializable
