/*
 * Both ids are nullable, so either one or both may be null.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class CommentListPara(
        val ueGoodsId: String?,
        val ueSellerId: String?
)
