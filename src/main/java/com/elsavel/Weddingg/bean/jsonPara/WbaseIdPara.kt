/*
 * Wraps a single non-null wbaseId string as an immutable value with equality.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class WbaseIdPara(
    val wbaseId: String
)
