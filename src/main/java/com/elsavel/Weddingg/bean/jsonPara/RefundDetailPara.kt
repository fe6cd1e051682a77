/*
 * Only type is required; rfId, uosType and uosOrderNo may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class RefundDetailPara (
        val rfId: String?,
        val uosType: String?,
        val uosOrderNo: String?,
        val type: String
)
