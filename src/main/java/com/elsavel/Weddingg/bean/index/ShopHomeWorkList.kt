/*
 * Holds a list of ShopHomeWork items and a flag telling whether another page follows.
 */
package com.elsavel.Weddingg.bean.index

import com.elsavel.Weddingg.bean.shop.ShopHomeWork

data class ShopHomeWorkList(val list: ArrayList<ShopHomeWork>, val hasNextPage: Boolean)
