/*
 * Serializable yun order record whose fee, seller name and creation time are all strings.
 */
package com.elsavel.wedding.bean.mine

import java.io.Serializable

data class YunOrder(
    val recommerFree: String,
    val sellerName: String,
    val createTime: String,
) : Serializable
