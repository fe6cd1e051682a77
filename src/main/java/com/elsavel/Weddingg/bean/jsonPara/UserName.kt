/*
 * Holds a single user name as a parameter object with no other fields.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class UserName(
    val userName: String
)
