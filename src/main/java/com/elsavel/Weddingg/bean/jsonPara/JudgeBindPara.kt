package com.elsavel.Weddingg.bean.jsonPara

/**
 * Asks which third-party accounts the user has bound.
 */
data class JudgeBindPara(
        val userId: String
)
