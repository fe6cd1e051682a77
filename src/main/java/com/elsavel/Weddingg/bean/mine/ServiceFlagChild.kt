package com.elsavel.Weddingg.bean.mine

/**
 * One service parameter row: key is its title and value its content.
 */
data class ServiceFlagChild(
    val key: String?,
    val value: String?
)
