package com.elsavel.Weddingg.bean.message

/**
 * Body of a custom IM message: type tells the payload kind (1 combo, 2 work, 3 coupon, 4 shop,
 * 5 order, 6 gift) and ext holds the payload.
 */
data class MessageCustomOut<T>(
    val type: Int,
    val ext: T
)
