/*
 * Page request carrying a request code and one CarBuyVo payload.
 */
package com.elsavel.Weddingg.common.js

data class RequestVo(
    val request: Int,
    val ext: CarBuyVo
)
