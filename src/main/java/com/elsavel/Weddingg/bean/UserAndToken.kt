/*
 * Bundles a user record with its token and two boolean status flags.
 */
package com.elsavel.Weddingg.bean

class UserAndToken(
    val user: UserInfo,
    val token: String,
    val isNewer : Boolean,
    val isRegister : Boolean,
)
