package com.elsavel.Weddingg.bean.index

/**
 * <pre>
 *     desc  : 版本控制
 * </pre>
 */
data class VersionControl(
    val newEdition: String,
    val forceEdition: String,
    val downloadUrl: String,
    val updateContent: String,
    val isForce: String,
    val createTime: String,
    val updateTime: String
)
