/*
 * Holds two nullable strings and one userId, and only userId must be non-null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class JuBao(
    val phone: String?,
    val content: String?,//内容
    val userId: String//userId
)
