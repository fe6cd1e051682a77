/*
 * Mutable evaluation with attached media, text that defaults to empty and a star rating that stays
 * null until set.
 */
package com.elsavel.wedding.bean.mine

import com.elsavel.Weddingg.bean.shop.SysMedia
import java.util.ArrayList

data class UserEvaluateVo(
    var imageUrls: ArrayList<SysMedia>,
    var ueEvaluateContent: String = "",
    var ueEvaluateStar: Int? = null,

    )
