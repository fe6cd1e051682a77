/*
 * Reply envelope sent to the page; responseId defaults to empty.
 */
package com.elsavel.Weddingg.common.js

data class WebResponse<T>(
    val responseId: String = "",
    val responseData: WebResponseData<T>
)
