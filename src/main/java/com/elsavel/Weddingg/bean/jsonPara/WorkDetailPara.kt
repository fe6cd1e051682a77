/*
 * Holds a required userId and an optional soId, which may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class WorkDetailPara(
        val soId: String?,
        val userId: String
)
