/*
 * Immutable holder for one menu's image, name, info and price strings.
 */
package com.elsavel.Weddingg.bean

class HotelHomeMenu(val menuImage: String, val menuName: String, val menuInfo: String, val menuPrice: String)
