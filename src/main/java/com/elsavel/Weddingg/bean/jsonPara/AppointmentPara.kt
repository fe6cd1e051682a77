/*
 * Immutable pair of two string ids, cdUserId and classId, neither nullable.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class AppointmentPara (
        val cdUserId: String,
        val classId: String
)
