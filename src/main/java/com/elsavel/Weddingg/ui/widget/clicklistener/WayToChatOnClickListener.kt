/*
 * On click, closes the optional dialog and shows a wait dialog while the customer-service account
 * for the seller and service type is looked up through HttpRequestUtil. On success it hides the
 * wait dialog and opens a chat through GetIntentUtil.skipToChat, and the service type decides
 * which fields of the CustomerService result are used.
 */
package com.elsavel.Weddingg.ui.widget.clicklistener

import android.app.Dialog
import android.content.Context
import android.view.View
import com.elsavel.Weddingg.bean.mine.CustomerService
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * 查询客服并进入会话的点击事件
 */
class WayToChatOnClickListener(
    val cox: Context,
    val serviceType: String,
    val sellerId: String,
    val message: String? = null,
    val dialog: Dialog? = null) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog?.cancel()
        WaitDialog.show("构建会话中")
        val httpRequestUtil = HttpRequestUtil()
        httpRequestUtil.setResponse(object : HttpRequestUtil.Response {
            override fun onSuccess(result: Any?) {
                // The result is cast unchecked, so any non-CustomerService value throws
                // ClassCastException.
                val data = result as CustomerService
                WaitDialog.dismiss()
                // Service type "3" passes mode 2 with groupId, no nickname and the seller id. Any
                // other type passes mode 1 with userName and nickName, and sends an empty string
                // in place of the seller id.
                if(serviceType == "3"){
                    GetIntentUtil.skipToChat(
                        2,
                        data.groupId,
                        null,
                        message,
                        sellerId,
                        serviceType
                    )
                }else{
                    GetIntentUtil.skipToChat(
                        1,
                        data.userName,
                        data.nickName,
                        message,
                        "",
                        serviceType
                    )
                }
            }

            override fun onFailed(message: String?) {
            }

        })
        // The response handler is set first, so it is ready when queryServiceId reports back.
        httpRequestUtil.queryServiceId(sellerId, serviceType)

    }
}
