/*
 * Pairs an isDel flag string with pid; neither field has a default.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class DeleteArticlePara(
        val isDel: String,  //是否删除
        val pid: String
)
