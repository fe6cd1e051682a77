/*
 * Immutable value object holding a name, phone, user id and arId, all non-null strings.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class ModifyPhoneAndNamePara(
    val name: String,
    val phone: String,
    val userId: String,
    val arId:String
)
