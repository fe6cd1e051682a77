/*
 * Minimal model carrying only a shop name string.
 */
package com.elsavel.Weddingg.bean.mine

data class TestShop(
    val shopName:String
)
