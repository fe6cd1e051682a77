/*
 * Groups FootprintChild entries under one id and a time string.
 */
package com.elsavel.Weddingg.bean

class Footprint(val id: Int, val time: String, val child: List<FootprintChild>)
