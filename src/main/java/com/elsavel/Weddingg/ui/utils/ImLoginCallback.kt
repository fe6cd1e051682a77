package com.elsavel.Weddingg.ui.utils

import com.tencent.imsdk.v2.V2TIMCallback

/**
 * The V2TIM login callback of InitIMSdkListener. As with GetIntentUtil.ImLoginCallback, the IM
 * login result is ignored, and a failed login is never reported.
 */
class ImLoginCallback : V2TIMCallback {
    override fun onSuccess() {
    }

    override fun onError(code: Int, desc: String?) {
    }
}
