/*
 * Holds an isDel string and an mqId; both are required and have no defaults.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class DeleteQuestionPara(
        val isDel: String, //是否删除
        val mqId: String
)
