/*
 * Lets an activity forward its result callback to a web bridge.
 */
package com.fenvetix.unionpay

import android.content.Intent

interface ActivityEventCallback {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
