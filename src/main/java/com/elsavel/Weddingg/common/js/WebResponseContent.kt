/*
 * Holds nine non-null String fields; the data class supplies value equality, copy and
 * destructuring.
 */
package com.elsavel.Weddingg.common.js

data class WebResponseContent(
    val appStore: String,
    val channel: String,
    val deviceUniqueNo: String,
    val appVersionCode: String,
    val platformId: String,
    val userId: String,
    val systemVersion: String,
    val token: String,
    val deviceModel:String
)
