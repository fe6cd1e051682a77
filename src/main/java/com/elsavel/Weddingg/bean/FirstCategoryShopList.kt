/*
 * Pairs a mutable list of FirstCategoryShop items with a hasNextPage flag, as a data class.
 */
package com.elsavel.Weddingg.bean

import com.elsavel.Weddingg.bean.shop.FirstCategoryShop

data class FirstCategoryShopList(val list: MutableList<FirstCategoryShop>, val hasNextPage: Boolean)
