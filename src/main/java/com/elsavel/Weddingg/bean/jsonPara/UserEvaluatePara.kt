package com.elsavel.Weddingg.bean.jsonPara

/**
 *   @desc:评价提交参数
 */

data class UserEvaluatePara(
    /**
     * 评价详情list
     */
    val evaluateVoList: List<UserEvaluateVo>,
    /**
     * 当前用户id
     */
    val ueEvaluateUserId: String,
    /**
     * 当前用户名称
     */
    val ueEvaluateUserName: String?,
    /**
     * 订单表id
     */
    val ueOrderId: String,
    /**
     * 卖家用户id
     */
    val ueSellerId: String,
    /**
     * 评论来源字典表：EVALUATE_SOURCE,SELLER_SHOP_EVALUATE(平台商家)、WEB_SHOP_EVALUATE（电商商家）
     */
    val ueEvaluateSource: String,
    //0酒店,1电商卖家
    val cdId: String
)
