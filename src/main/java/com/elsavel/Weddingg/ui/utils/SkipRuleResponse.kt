/*
 * Handles a GetRecommender result. Type "1" shows a duplicate-application toast, type "2" opens
 * /referralOfficer/apply with type 2 and the sysRecommender, and any other type does nothing.
 */
package com.elsavel.Weddingg.ui.utils

import com.elsavel.Weddingg.bean.mine.GetRecommender
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils

/**
 * 描述：推荐官申请规则
 */
class SkipRuleResponse : HttpRequestUtil.Response {

    override fun onSuccess(data: Any?) {
        // This cast throws if data is null or not a GetRecommender.
        val bean = data as GetRecommender
        bean.run {
            if (type == "1") {
                ToastUtil.blackToast("您已申请推荐官,请勿重复提交")
            } else if (type == "2") {
                ARouter.getInstance().build("/referralOfficer/apply")
                    .withInt("type", 2)
                    .withObject("recommender", sysRecommender)
                    .navigation()
            }
        }
    }

    override fun onFailed(message: String?) {
        ToastUtils.showShort(message)
    }
}
