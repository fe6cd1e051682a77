/*
 * Pairs an AMap LatLng coordinate with a city name string.
 */
package com.elsavel.Weddingg.bean.index

import com.amap.api.maps.model.LatLng

data class AMapLocate(
  val latLng: LatLng,
  val city: String
)
