package com.elsavel.Weddingg.ui.utils

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.elsavel.Weddingg.bean.mine.AliPayVo
import com.elsavel.Weddingg.enumUtil.AfterPaySkip
import com.elsavel.Weddingg.utils.AliPayCallback
import com.elsavel.Weddingg.utils.AliPayUtil
import com.elsavel.Weddingg.utils.WepayUtil

/**
 * Pays a prepared order with WeChat or Alipay; after a successful payment the screen named by
 * afterPaySkip (an AfterPaySkip code) opens and the paying screen closes.
 */
object PayUtil {

    @JvmStatic
    fun wxPay(params: Map<String, String>?, activity: Activity, afterPaySkip: Int) {
        WepayUtil.wxPay(activity, params)
    }

    @JvmStatic
    fun aliPay(aliPayVo: AliPayVo?, activity: Activity, afterPaySkip: Int) {
        val orderInfo = aliPayVo?.alipay
        if (orderInfo.isNullOrBlank()) {
            ToastUtil.blackToast(activity, "获取支付信息失败")
            return
        }
        AliPayUtil.pay(activity, orderInfo, object : AliPayCallback {
            override fun onPaySuccess(message: String) {
                ToastUtil.blackToast(activity, "支付成功")
                skipAfterPay(activity, afterPaySkip)
            }

            override fun onPayError(message: String) {
                ToastUtil.blackToast(activity, message)
            }
        })
    }

    /**
     * Closes activity and opens the order list or my bids, as afterPaySkip says; for FishH5 the
     * fish-pond page that started the payment shows again.
     */
    @JvmStatic
    fun skipAfterPay(activity: Activity, afterPaySkip: Int) {
        when (afterPaySkip) {
            AfterPaySkip.FishH5.code -> {}
            AfterPaySkip.MineBidList.code -> ARouter.getInstance().build("/bid/mineBidList").navigation(activity)
            else -> ARouter.getInstance().build("/mine/orderList").navigation(activity)
        }
        activity.finish()
    }
}
