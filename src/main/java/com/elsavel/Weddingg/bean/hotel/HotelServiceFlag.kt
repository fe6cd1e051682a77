/*
 * Holds thirteen non-null String fields for a hotel; numeric-looking values such as 桌数 stay
 * unparsed text.
 */
package com.elsavel.Weddingg.bean.hotel

data class HotelServiceFlag(
    val 最低消费: String,
    val 大厅形状: String,
    val 桌数: String,
    val 楼层: String,
    val 层高: String,
    val 立柱: String,
    val 新娘休息室: String,
    val 宾客休息室: String,
    val 音响: String,
    val LED大屏: String,
    val LED特效灯光: String,
    val 茶歇饮料: String,
    val 其他说明: String
)
