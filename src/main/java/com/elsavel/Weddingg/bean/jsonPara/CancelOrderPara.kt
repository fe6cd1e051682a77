/*
 * Groups four required strings, orderId, status, uodId and isDel, into one read-only value.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class CancelOrderPara(
        val orderId: String,
        val status: String, // 订单状态
        val uodId: String,
        val isDel: String  //  是否删除
)
