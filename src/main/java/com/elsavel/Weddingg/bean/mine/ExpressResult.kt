/*
 * Wraps one ExpressInfo with a text message and an integer status code.
 */
package com.elsavel.Weddingg.bean.mine

data class ExpressResult(
    val msg: String,
    val result: ExpressInfo,
    val status: Int
)
