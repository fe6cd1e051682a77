/*
 * Groups a theme's id, name and image with its list of ShopHomeWork entries.
 */
package com.elsavel.Weddingg.bean

import com.elsavel.Weddingg.bean.shop.ShopHomeWork

class HotThemeCategory(val id: Int, val name: String, val image: String, val workList: List<ShopHomeWork>)
