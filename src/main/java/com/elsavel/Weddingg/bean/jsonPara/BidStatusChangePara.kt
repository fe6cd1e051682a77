/*
 * Wraps a single sbId, which may be null, in a data class.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class BidStatusChangePara(
        val sbId: String?
)
