/*
 * Handles the result of posting a comment from MarryTopicDetailActivity: success shows a tip and
 * refreshes the page, while failure toasts the message it receives.
 */
package com.elsavel.Weddingg.ui.activity.marry

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MarryTopicDetailActivityOnClickOnSendClick1(val activity: MarryTopicDetailActivity) : MarryInteractionUtil.Response {
    override fun onSuccess(data: String) {
        TipDialog.show(activity, "发表评价成功", WaitDialog.TYPE.SUCCESS)
        // autoRefresh plays the refresh animation and calls whatever refresh listener the activity
        // registered on refreshLayout.
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun onFailed(message: String) {
        ToastUtil.newToast(activity,message)
    }
}
