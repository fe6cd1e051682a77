/*
 * Handles a comment post from the article detail screen: success shows a tip and auto-refreshes
 * the screen's refresh layout, and failure toasts the returned message.
 */
package com.elsavel.Weddingg.ui.activity.marry

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ArticleSendCallback(val activity: MarryArticleDetailActivity) : MarryInteractionUtil.Response {
    override fun onSuccess(data: String) {
        TipDialog.show("发表评价成功", WaitDialog.TYPE.SUCCESS)
        activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
    }

    override fun onFailed(message: String) {
        ToastUtil.newToast(activity, message)
    }

}
