package com.elsavel.Weddingg.utils

/**
 * The outcome of an Alipay payment started by AliPayUtil.pay.
 */
interface AliPayCallback {
    /**
     * AliPayUtil.pay calls these on the main thread.
     */
    fun onPaySuccess(message: String)
    fun onPayError(message: String)
}
