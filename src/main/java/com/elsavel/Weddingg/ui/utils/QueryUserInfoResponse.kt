package com.elsavel.Weddingg.ui.utils

/**
 * HttpRequestUtil.queryUserInfo stores the answer through UserInfoResponse, under this name.
 */
typealias QueryUserInfoResponse = UserInfoResponse
