package com.elsavel.Weddingg.bean.jsonPara

/**
 * Looks a user up by the account name (phone number) typed in the search box.
 */
data class MessageChooseMemberPara(
        val username: String
)
