/*
 * Holds a city name and a seller city id; both are nullable but have no defaults.
 */
package com.elsavel.Weddingg.bean.json

data class HomeIndexPara(val cityName: String?,
                         val sellerCityId: String?)
