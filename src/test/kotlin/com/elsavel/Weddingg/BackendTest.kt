package com.elsavel.Weddingg

import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Test

class BackendTest : AppTest() {

    @Test
    fun appRequestReachesTheStandInWithItsTokenAndTheAnswerReachesTheCaller() {
        agreeToPrivacy()
        MmkvHelper.putObject("user_token", "tok-1")

        HttpRequestUtil().queryUserInfo()
        waitUntil { MmkvHelper.getUserInfo() != null }

        val request = requestsTo("/zuul/v1/userpc/user/queryInfo").single()
        assertEquals("POST", request.method)
        assertEquals("tok-1", request.headers["token"])
        assertEquals("小美", MmkvHelper.getUserInfo()!!.nickname)
    }
}
