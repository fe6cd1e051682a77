/*
 * Implements V2TIMCallback with empty bodies, ignoring both success and error.
 */
package com.elsavel.Weddingg.ui.utils

import com.tencent.imsdk.v2.V2TIMCallback

class OnConnectSuccessCallback : V2TIMCallback{
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String) {
    }
}
