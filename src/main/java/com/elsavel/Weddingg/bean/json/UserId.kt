package com.elsavel.Weddingg.bean.json

/**
 * Request body holding only the user id.
 */
data class UserId(val userId: String)
