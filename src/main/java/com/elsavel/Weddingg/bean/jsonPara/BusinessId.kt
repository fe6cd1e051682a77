/*
 * Wraps one non-null businessId string in a data class with value equality.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class BusinessId(
        val businessId: String
)
