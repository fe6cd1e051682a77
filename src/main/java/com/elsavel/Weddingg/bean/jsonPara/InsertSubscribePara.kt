/*
 * Holds an appointment time with user name and phone; only cdSellerId may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class InsertSubscribePara(
    val cdAppointmentTime: String,
    val cdSellerId: String?,
    val cdUserId: String,
    val cdUserName: String,
    val cdUserTel: String
)
