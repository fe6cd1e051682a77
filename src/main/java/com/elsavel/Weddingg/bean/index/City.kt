/*
 * Holds four string fields for a city, with hotCity stored as text rather than Boolean.
 */
package com.elsavel.Weddingg.bean.index

data class City(
  val cityId: String,
  val cityName: String,
  val code: String,
  val hotCity: String
)
