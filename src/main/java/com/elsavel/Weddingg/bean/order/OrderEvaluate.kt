package com.elsavel.Weddingg.bean.order

import com.elsavel.Weddingg.bean.jsonPara.UserEvaluateVo

/**
 * The review being written (comment) for one ordered goods entry (good).
 */
data class OrderEvaluate(
    val comment: UserEvaluateVo,
    val good: OrderGood
)
