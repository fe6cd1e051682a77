package com.elsavel.Weddingg.bean.json

import com.elsavel.Weddingg.enumUtil.AfterPaySkip

// 订单确认实体
data class UserOrderBuyVo(
    val address:String,
    val bySellerVoList:List<BySellerVo>,
    val discountMcAmount: Double,
    val discountMcId: String,
    val discountPcAmount: Double,
    val discountPcId: String,
    val goodsType:String,
    val name:String,
    val orderId:String,
    val payType:String,
    val remark:String,
    val tel:String,
    val userId:String,
    val serviceTime: String,
    val activeType: Int = AfterPaySkip.OrderList.code
)
