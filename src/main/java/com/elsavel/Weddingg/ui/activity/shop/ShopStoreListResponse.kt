package com.elsavel.Weddingg.ui.activity.shop

/**
 * The name ShopMoreActivity uses for the reply to its branch store request; the callback itself is
 * ShopStoreResponse (same constructor: storeList, storeListText, activity).
 */
typealias ShopStoreListResponse = ShopStoreResponse
