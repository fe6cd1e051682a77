/*
 * Holds one page of shop evaluations and a flag telling whether more pages follow.
 */
package com.elsavel.Weddingg.bean.shop

import com.elsavel.Weddingg.bean.ShopHomeEvaluate

data class ShopCommentList(
    val list: ArrayList<ShopHomeEvaluate>,
    val hasNextPage: Boolean
)
