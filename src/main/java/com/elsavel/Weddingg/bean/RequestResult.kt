/*
 * Has the same success, code and message shape as ResultBean, but no data payload.
 */
package com.elsavel.Weddingg.bean

data class RequestResult(
    val success: Boolean,
    val code: Int,
    val message: String
)
