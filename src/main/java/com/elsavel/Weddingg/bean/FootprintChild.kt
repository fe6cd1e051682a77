package com.elsavel.Weddingg.bean

/**
 * One visited item inside a Footprint day group.
 */
class FootprintChild(val id: Int, val name: String, val image: String)
