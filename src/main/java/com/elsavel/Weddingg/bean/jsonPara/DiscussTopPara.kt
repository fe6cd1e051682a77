/*
 * Holds one nullable sellerCityId, so callers may pass null for it.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class DiscussTopPara(
    val sellerCityId: String?
)
