package com.elsavel.Weddingg.bean

/**
 * Only marryTime and imId can be reassigned, and autograph is the only nullable field. The three
 * balances are Float, while withdrawalAmount is a String.
 */
class UserInfo(    val userId: String  //用户Id
                 , val username: String //登陆账号
                 , val password: String //登陆密码
                 , val myCode: String//邀请码
                 , val nickname: String//用户昵称
                 , val imgUrl: String //用户头像
                 , val isMarry: String //是否结婚
                 , var marryTime: String //结婚时间
                 , val sex:String //用户性别
                 , var imId:String
                 , val openId: String       //微信OPenId
                 , val wechatNo:String    //绑定微信号
                 , val realName:String //真实姓名
                 , val alipayId:String    //绑定支付宝id
                 , val availableAmount: Float  //可用余额
                 , val iceAmount: Float  //冻结金额
                 , val totalAmount: Float  //用户总额
                 , val withdrawalAmount: String  //已取现金额
                 , val autograph: String?//个性签名
)
