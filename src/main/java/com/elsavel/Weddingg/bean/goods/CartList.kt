package com.elsavel.Weddingg.bean.goods

/**
 * 购物车列表
 */
data class CartList(val list: List<Cart>)
