package com.elsavel.Weddingg.bean.mine

// 推荐人信息
data class UserApplyRecommender(
    val arId:String,
    val examState:String,
    val recommendId:String,
    val recommendName:String,
    val cityName:String,
    val phone:String,
    val name:String,
    val cityId:String,
    val examReason:String
)
