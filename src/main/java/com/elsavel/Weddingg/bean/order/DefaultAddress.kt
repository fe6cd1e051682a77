package com.elsavel.Weddingg.bean.order

/**
 * The user's default delivery address sent with an order preview; a blank udId means none.
 */
data class DefaultAddress(
    val udId: String?,
    val userName: String?,
    val phone: String?,
    val province: String?,
    val city: String?,
    val area: String?,
    val address: String?
)
