/*
 * Holds a customer service account's user name, nick name and group id.
 */
package com.elsavel.Weddingg.bean.mine

data class CustomerService(
    val userName: String,
    val nickName: String,
    val groupId: String
)
