/*
 * Holds four nullable String lists; callers must null-check each before use.
 */
package com.elsavel.Weddingg.bean.hotel

data class MenuJson(
    val 冷菜: List<String>?,
    val 热菜: List<String>?,
    val 主食: List<String>?,
    val 赠送: List<String>?
)
