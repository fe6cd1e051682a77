/*
 * Immutable value holding a province's id, name and its nested list of CityBean cities.
 */
package com.elsavel.Weddingg.bean.address

data class ProvinceBean(
        val id: String,
        val name: String,
        val city: List<CityBean>
)
