/*
 * Holds a place's name, location text, time string and latitude/longitude coordinates.
 */
package com.elsavel.Weddingg.bean.tool

data class ToolMarryRegisterPlace(
    val placeName: String,
    val placeLocation: String,
    val time: String,
    val latitude: Double,
    val longitude: Double
)
