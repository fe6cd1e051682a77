/*
 * Holds a logo, a number, a type name and the ExpressItem entries for one express record.
 */
package com.elsavel.Weddingg.bean.mine

data class ExpressInfo(
    val logo: String,
    val number: String,
    val typename: String,
    val list: List<ExpressItem>
)
