package com.elsavel.Weddingg.bean.bid

/**
 * 竞价进展item
 */
data class BidStatusChange(
    val nowStatus: String,
    val remarkDesc: String,
    val remark: String,
    val budget: String,
    val payType: String,
    val createTime: String,

)
