/*
 * Serializable record of one order from a recommended user, with every amount, type and status
 * held as a string.
 */
package com.elsavel.wedding.bean.mine

import java.io.Serializable

data class RecommendUserOrder(
    val uodOrderType: String,//订单类型
    val className: String,
    val sellerName: String,//商家名称
    val totalAmount: String,//总金额
    val uosType: String,//付款方式
    val uosPayAmount: String,//实付金额
    val uoStatus: String,
    val scfAmount: String?,//订单可获得的积分
    val scfStatus: String,
    val createTime: String,//创建时间

) : Serializable
