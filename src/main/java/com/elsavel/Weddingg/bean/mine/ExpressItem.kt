/*
 * One entry with a time and a status, both kept as plain strings.
 */
package com.elsavel.Weddingg.bean.mine

data class ExpressItem(
    val time: String,
    val status: String,
)
