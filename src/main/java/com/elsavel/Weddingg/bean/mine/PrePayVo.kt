/*
 * Carries the fields of a prepay result, all as strings, including a signature, nonce and
 * timestamp.
 */
package com.elsavel.Weddingg.bean.mine

data class PrePayVo(
        val package_view: String,
        val appid: String,
        val sign: String,
        val trade_type: String,
        val partnerid: String,
        val prepayid: String,
        val noncestr: String,
        val timestamp: String
)
