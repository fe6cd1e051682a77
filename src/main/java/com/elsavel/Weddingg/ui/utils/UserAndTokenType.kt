package com.elsavel.Weddingg.ui.utils

/**
 * The login answer's TypeToken, ResultBean<UserAndToken>, under the name HttpRequestUtil uses.
 */
typealias UserAndTokenType = com.elsavel.Weddingg.ui.activity.login.UserAndTokenResultType
