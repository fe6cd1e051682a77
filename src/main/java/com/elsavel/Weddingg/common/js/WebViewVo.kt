/*
 * Generic wrapper holding one ParamVo<T> in param, with the same T.
 */
package com.elsavel.Weddingg.common.js

data class WebViewVo<T>(
    val param: ParamVo<T>,
)
