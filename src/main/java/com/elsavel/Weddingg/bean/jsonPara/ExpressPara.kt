/*
 * Holds one nullable uodId, and data-class equality compares only this field.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class ExpressPara(
    val uodId: String?
)
