/*
 * Pairs a code string with a list of City entries.
 */
package com.elsavel.Weddingg.bean.index

data class CityList(
    val code: String,
    val sysCity: List<City>
)
