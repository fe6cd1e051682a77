/*
 * Shop and appointment details for a comment, where only the seller id and cdId are non-null.
 */
package com.elsavel.Weddingg.bean.mine

import java.io.Serializable

data class AppointmentComment(
    val shopImage: String?,
    val shopName: String?,
    val shopLocation: String?,
    val appointmentTime: String?,
    val ueSellerId: String,
    val cdId: String
):Serializable
