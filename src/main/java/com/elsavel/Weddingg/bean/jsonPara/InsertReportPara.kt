/*
 * Groups seven report fields; being Serializable, it can cross Java serialization, and reason and
 * userId stay reassignable.
 */
package com.elsavel.Weddingg.bean.jsonPara

import java.io.Serializable

data class InsertReportPara(
    val baseId: String?,
    val level: String,
    val otherId: String,
    var reason: String,
    val source: String,
    val type: String,
    var userId: String
) : Serializable
