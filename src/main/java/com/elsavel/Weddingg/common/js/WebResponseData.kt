/*
 * Generic envelope; request and success default to 1, and ext carries the payload.
 */
package com.elsavel.Weddingg.common.js

data class WebResponseData<T>(
        val request: Int = 1,
        val success: Int = 1,
        val ext: T
)
