/*
 * Handles the result of an add-to-cart request by showing a short toast. On failure it shows the
 * server's message; on success it shows fixed text and ignores the response body.
 */
package com.elsavel.Weddingg.ui.activity.mall

import android.widget.Toast

import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult

class AddCartCallback(activity: MallIndexActivity): BaseCallback.Response {

    private val activity: MallIndexActivity = activity

    override fun onFailed(response: RequestResult) {
        Toast.makeText(activity.baseContext, response.message, Toast.LENGTH_SHORT).show()
    }

    override fun onSuccess(response: String) {
        Toast.makeText(activity.baseContext, "添加购物车成功！", Toast.LENGTH_SHORT).show()
    }

}
