package com.elsavel.Weddingg.bean.message

/**
 * Work (opus) card payload.
 */
data class MessageCustomWork(
    val opusId: String, // 作品ID
    val opusName: String?, // 作品名称
    val opusUrl: String? // 作品图片地址
)
