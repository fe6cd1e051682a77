package com.elsavel.Weddingg.bean.jsonPara

/**
 *   @desc:绑定参数
 */

data class UserBindPara(
    /**
     * 支付宝id
     */
    val aliId: String?,
    /**
     * 绑定类型字典表：BIND_TYPE
     * 短信验证码-VCODE
     * 登录密码-PASSWORD
     * 支付宝SSO账号-ALIPAY
     * 微信QQ微博账号-THIRD_PARTY
     */
    val bindType: String,
    /**
     * 第三方uuid
     */
    val openid: String?,
    /**
     * 用户id
     */
    val userId: String
)
