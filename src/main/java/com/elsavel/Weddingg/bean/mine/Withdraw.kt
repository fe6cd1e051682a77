package com.elsavel.Weddingg.bean.mine

import java.math.BigDecimal

/**
 * @Description 提现记录
 */
data class Withdraw(
    val wtotalAmount:BigDecimal, //总余额
    val wcreateTime:String, //创建时间
    val wtype:String, //提现类型
    val wstatus:String, //当前状态
    val wexamTime:String, //审核时间
    val wreason:String,//申请理由
    val wexamReason:String, //审核理由
    val wamount: String,//申请提现金额
)
