/*
 * Immutable value holding a city's id, name and its list of AreaBean areas.
 */
package com.elsavel.Weddingg.bean.address

data class CityBean(
        val id: String,
        val name: String,
        val area: List<AreaBean>
)
