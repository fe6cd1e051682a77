/*
 * Carries only parentId, a required string with no default value.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class CityListPara(
        val parentId: String
)
