/*
 * Pairs an Int error_code with a non-null JiriVo result, compared by value.
 */
package com.elsavel.Weddingg.bean.mine

data class JuheResultBean(
    val error_code: Int,
    val result: JiriVo
)
