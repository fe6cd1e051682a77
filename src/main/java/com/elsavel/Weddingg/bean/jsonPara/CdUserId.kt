/*
 * Wraps a single required cdUserId string as a one-field value.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class CdUserId(
        val cdUserId: String// 服务商用户ID
)
