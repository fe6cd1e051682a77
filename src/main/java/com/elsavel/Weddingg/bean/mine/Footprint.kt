/*
 * Immutable value holder for one browsed item; only its price may be null.
 */
package com.elsavel.Weddingg.bean.mine

import java.math.BigDecimal

data class Footprint(
    val baseId: String,
    val price: BigDecimal?,
    val url: String,
    val footName: String,
    val footType:String
)
