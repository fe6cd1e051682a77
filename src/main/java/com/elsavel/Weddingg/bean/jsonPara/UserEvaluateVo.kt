package com.elsavel.Weddingg.bean.jsonPara

import com.elsavel.Weddingg.bean.shop.SysMedia

import java.util.ArrayList

/**
 *   @desc:评价详情list
 */

data class UserEvaluateVo(
    /**
     * 评价图片list
     */
    val imageUrls: ArrayList<SysMedia>,
    /**
     * 评价详情
     */
    var ueEvaluateContent: String,
    /**
     * 星星数
     */
    var ueEvaluateStar: Int,
    /**
     * 商品id
     */
    val ueGoodsId: String,
    val abId: String? = null
)
