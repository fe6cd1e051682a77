/*
 * Immutable holder for one place's image, name and info strings.
 */
package com.elsavel.Weddingg.bean

class HotelHomePlace(val placeImage: String, val placeName: String, val placeInfo: String)
