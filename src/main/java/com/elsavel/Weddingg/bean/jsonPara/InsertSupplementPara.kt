/*
 * Combines sbId and a description with an ArrayList of SysMedia whose contents remain mutable.
 */
package com.elsavel.Weddingg.bean.jsonPara

import com.elsavel.Weddingg.bean.shop.SysMedia
import java.util.ArrayList

data class InsertSupplementPara(
    val sbId: String,
    val supplementDesc: String,
    val sysMediaList: ArrayList<SysMedia>
)
