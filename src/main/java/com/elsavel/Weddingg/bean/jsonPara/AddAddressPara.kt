/*
 * Immutable data class holding one address entry; every field, even isDefault, is a String.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class AddAddressPara(
    val udId: String,
    val address: String,
    val area: String,
    val city: String,
    val isDefault: String,
    val phone: String,
    val province: String,
    val userId: String,
    val userName: String
)
