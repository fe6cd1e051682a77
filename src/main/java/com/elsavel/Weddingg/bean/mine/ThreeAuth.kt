/*
 * Groups third-party login results; every field is nullable, so callers must null-check each.
 */
package com.elsavel.Weddingg.bean.mine

import com.elsavel.Weddingg.bean.UserInfo

data class ThreeAuth(
    val aliId:String?,
    val wxUserInfo:WxUserInfo?,
    val openid:String?,
    val  user:UserInfo?,
    val  token:String?
)
