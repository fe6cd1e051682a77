package com.elsavel.Weddingg.ui.activity.hotel

/**
 * The name HotelHomePageActivity uses for its location callback; the callback itself is
 * ShopAddressLocationResponse (same constructor: activity, seller).
 */
typealias HotelLocationResponse = ShopAddressLocationResponse
