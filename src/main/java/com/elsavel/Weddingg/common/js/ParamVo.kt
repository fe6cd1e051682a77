/*
 * Generic bridge parameters: a numeric request code plus a typed ext payload.
 */
package com.elsavel.Weddingg.common.js

data class ParamVo<T>(
    val request: Int,
    val ext: T
)
