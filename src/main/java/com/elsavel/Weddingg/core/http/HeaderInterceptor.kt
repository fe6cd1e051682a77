package com.elsavel.Weddingg.core.http

import com.elsavel.Weddingg.common.mmkv.MmkvKey
import com.elsavel.Weddingg.utils.MmkvHelper
import com.tencent.mmkv.MMKV
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored login token and the install channel / recommender code (saved from the install
 * data in WelcomeActivity) to every request. Empty values are not sent, and a header the caller
 * already set is kept.
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        val mmkv = MMKV.defaultMMKV()
        // If MMKV has no default instance, channel and myCode come out empty and are not sent.
        val headers = mapOf(
            "token" to MmkvHelper.getToken(),
            "channel" to mmkv?.decodeString(MmkvKey.Data.headerChannel, "").orEmpty(),
            "myCode" to mmkv?.decodeString(MmkvKey.Data.headerMyCode, "").orEmpty()
        )
        for ((name, value) in headers) {
            // A header the caller set on the request wins over the stored value.
            if (value.isNotEmpty() && request.header(name) == null) {
                // header() replaces any earlier value of that name, so each name is sent at most
                // once.
                builder.header(name, value)
            }
        }
        return chain.proceed(builder.build())
    }
}
