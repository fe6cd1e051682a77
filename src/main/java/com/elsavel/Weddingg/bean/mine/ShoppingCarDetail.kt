/*
 * Holds a spec name and attribute string; implements java.io.Serializable.
 */
package com.elsavel.Weddingg.bean.mine

import java.io.Serializable

data class ShoppingCarDetail(
    val specAttribute:String,
    val specName:String
):Serializable
