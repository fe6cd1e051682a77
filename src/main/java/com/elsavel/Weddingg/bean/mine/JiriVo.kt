/*
 * Immutable pair of two non-null strings, yi and ji, compared by value.
 */
package com.elsavel.Weddingg.bean.mine

data class JiriVo(
    val yi: String,
    val ji: String
)
