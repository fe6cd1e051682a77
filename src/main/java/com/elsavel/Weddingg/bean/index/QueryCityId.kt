/*
 * Only cityName is var, so it can change after construction while sellerCityId stays fixed.
 */
package com.elsavel.Weddingg.bean.index

data class QueryCityId(val sellerCityId: String, var cityName: String)
