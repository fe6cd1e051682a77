/*
 * Holds a single alipay string value in a one-field data class.
 */
package com.elsavel.Weddingg.bean.mine

data class AliPayVo(val alipay: String)
