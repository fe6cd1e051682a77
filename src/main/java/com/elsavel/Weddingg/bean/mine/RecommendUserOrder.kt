/*
 * Holds one order row; all amounts, statuses and the creation time are strings.
 */
package com.elsavel.Weddingg.bean.mine

data class RecommendUserOrder(
    val uodOrderType: String,
    val className: String,
    val uosType: String,
    val uosPayAmount: String,
    val uoStatus: String,
    val scfAmount: String,
    val scfStatus: String,
    val createTime: String
)
