/*
 * Pairs needInformation text with a userId, and both are non-null strings.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class GatherInfoPara(
    val needInformation: String,
    val userId: String
)
