/*
 * Bundles six strings and a list of strings into one value; only userId is var, so it alone can be
 * reassigned after construction.
 */
package com.elsavel.Weddingg.bean.jsonPara

import java.util.ArrayList

data class InsertArticlePara(
    var userId:String,
    val title:String,
    val content:String,
    val themeId:String,
    val type:String,
    val source:String,
    val sysMediaList:ArrayList<String>
)
