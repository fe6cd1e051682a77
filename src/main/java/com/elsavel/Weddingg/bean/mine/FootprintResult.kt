/*
 * Groups Footprint entries under one date string; the list can be changed in place.
 */
package com.elsavel.Weddingg.bean.mine

data class FootprintResult(
    val dateString: String,
    val userBrowsingFootprintsList: MutableList<Footprint>
)
