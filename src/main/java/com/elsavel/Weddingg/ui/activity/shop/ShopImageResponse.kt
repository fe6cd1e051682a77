package com.elsavel.Weddingg.ui.activity.shop

/**
 * The name ShopMoreActivity uses for the reply to its video list request; the callback itself is
 * ShopVideoListResponse (same constructor: activity).
 */
typealias ShopImageResponse = ShopVideoListResponse
