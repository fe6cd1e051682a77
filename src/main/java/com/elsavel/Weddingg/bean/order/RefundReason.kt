package com.elsavel.Weddingg.bean.order

/**
 * One refund reason offered by the server.
 */
data class RefundReason(
    val rgrId: String,
    val rgrReason: String
)
