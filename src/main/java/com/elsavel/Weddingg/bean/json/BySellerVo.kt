/*
 * Groups a seller's id and name with a mutable list of that seller's goods lines, which can grow
 * after construction.
 */
package com.elsavel.Weddingg.bean.json

data class BySellerVo(val byGoodsVoList: MutableList<ByGoodsVos>,val sellerId: String,val sellerName: String)
