/*
 * The status is required, but sbderId is nullable, so a caller may pass null for it.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class ChoosePlanPara(
        val bidderStatus: String,  //投标状态
        val sbderId: String?//投标id
)
