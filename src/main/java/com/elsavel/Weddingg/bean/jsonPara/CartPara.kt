/*
 * Pairs a user id with a seller id; as a data class, two instances compare equal when both fields
 * match.
 */
package com.elsavel.Weddingg.bean.jsonPara

data class CartPara(
        val userId: String,
        val sellerId: String
)
