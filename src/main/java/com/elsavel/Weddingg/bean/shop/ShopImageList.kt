/*
 * Wraps a list of SysMedia images under a single `list` field.
 */
package com.elsavel.Weddingg.bean.shop

data class ShopImageList(
    val list: List<SysMedia>
)
