/*
 * A generic response envelope with success, code and message, plus a data payload of type T.
 */
package com.elsavel.Weddingg.bean

data class ResultBean<T>(
    val success: Boolean,
    val code: Int,
    val message: String,
    val data: T
)
