package com.elsavel.Weddingg.thirdpush

import android.util.Log

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig

/**
 * Holds the phone vendor's push token (HMS, vivo) and hands it to the IM SDK, so that chat messages
 * can reach the phone through the vendor channel while the app is closed.
 */
class ThirdPushTokenMgr private constructor() {

    /**
     * Volatile so a token written on one thread is seen by setPushTokenToTIM when it runs on
     * another.
     */
    @Volatile
    private var thirdPushToken: String? = null

    fun setThirdPushToken(token: String?) {
        thirdPushToken = token
    }

    /**
     * Without a token nothing is sent; WelcomeActivity calls this again once a vendor token arrives.
     * The IM SDK only accepts the token from a logged-in user.
     */
    fun setPushTokenToTIM() {
        // Read once, so the check and the send use the same token even if setThirdPushToken runs
        // in between.
        val token = thirdPushToken
        if (token.isNullOrEmpty()) {
            Log.i(TAG, "setPushTokenToTIM: no vendor push token yet")
            return
        }
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(
            V2TIMOfflinePushConfig(BUSINESS_ID, token),
            object : V2TIMCallback {
                override fun onSuccess() {
                    Log.i(TAG, "setPushTokenToTIM: token registered")
                }

                // A failure is only logged and nothing retries; the token is sent again only when
                // setPushTokenToTIM is called again.
                override fun onError(code: Int, desc: String?) {
                    Log.w(TAG, "setPushTokenToTIM failed: $code $desc")
                }
            })
    }

    companion object {
        private const val TAG = "ThirdPushTokenMgr"

        /** The vendor certificate id from the IM console; the sources carry none. */
        private const val BUSINESS_ID = 0L

        private val instance = ThirdPushTokenMgr()

        @JvmStatic
        fun getInstance(): ThirdPushTokenMgr = instance
    }
}
