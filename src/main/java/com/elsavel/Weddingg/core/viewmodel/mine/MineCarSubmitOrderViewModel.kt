/*
 * Fetches coupon and price data for a cart of car-team items, then submits the order, both through
 * remoteDataSource.enqueue. getCoupon turns the items into SkuVo entries, requests
 * toplaceTheOrder, adjusts the response and publishes it on orderCouponLiveData. submitOrder wraps
 * the items in one BySellerVo inside a UserOrderBuyVo and sends it with generateSetMealOrder,
 * passing its lifecycle steps to the package-level SubmitOrder function values.
 */
package com.elsavel.Weddingg.core.viewmodel.mine

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.json.ByGoodsVos
import com.elsavel.Weddingg.bean.json.BySellerVo
import com.elsavel.Weddingg.bean.json.UserOrderBuyVo
import com.elsavel.Weddingg.bean.jsonPara.OrderCouponPara
import com.elsavel.Weddingg.bean.jsonPara.SkuVo
import com.elsavel.Weddingg.bean.mine.CarTeamItem
import com.elsavel.Weddingg.enumUtil.AfterPaySkip
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.shop.OrderCouponList
import com.kongzue.dialogx.dialogs.WaitDialog

class MineCarSubmitOrderViewModel : BaseViewModel() {

    /**
     * Set only in getCoupon's success callback, after payType and the two discount fields have
     * been filled in.
     */
    val orderCouponLiveData = MutableLiveData<OrderCouponList>()

    fun getCoupon(itemList: ArrayList<CarTeamItem>) {
        // The list must not be empty, or this throws IndexOutOfBoundsException; only the first
        // item's goodsId and seller fields go into the request, while every item becomes a SkuVo.
        val item = itemList[0]
        val preUserAddress = SharedPreferUtil.getDateString(App.instance(), "cityName")
        val provinceId = SharedPreferUtil.getCityId(App.instance())
        var skuVos = java.util.ArrayList<SkuVo>().apply {
            itemList.forEach {
                add(SkuVo(it.sgcsId, it.goodsNum, it.platformPrice.toString()))
            }
        }
        val para = OrderCouponPara(
            userId = MmkvHelper.getUserId(),
            goodsId = arrayListOf(item.goodsId),
            cityName = preUserAddress,
            scoCouponType = "",
            scoCityId = provinceId,
            skuVo = skuVos,
            sellerId = item.sellerId,
            classId = ""
        )
        remoteDataSource.enqueue({
            toplaceTheOrder(para)
        }) {
            this.onStart {
                WaitDialog.show("加载中")
            }
            this.onSuccess {
                // A response without sellerDeposit gets payType "3" before it is published.
                if (it?.sellerDeposit == null) {
                    it?.payType = "3"
                }
                it?.sellerName = item.sellerName
                // Each discount is the scoCut of the chosen system coupon, or null when there is
                // no such coupon or no response.
                it?.sellerScoCut = it?.isBestSellerSysCoupon()?.scoCut
                it?.platformScoCut = it?.isBestPlatformSysCoupon()?.scoCut
                orderCouponLiveData.value = it
            }
            this.onFailed {
                // onFinally also dismisses the dialog, so on failure dismiss runs twice, once at
                // once and once 200 ms later.
                Handler(Looper.getMainLooper()).postDelayed({
                    WaitDialog.dismiss()
                }, 200)
            }
            this.onFinally {
                WaitDialog.dismiss()
            }
        }
    }

    /**
     * 提交订单
     */
    fun submitOrder(itemList: ArrayList<CarTeamItem>, userName: String, payType: String, remark: String,
                    tel: String, serviceTime: String, discountMcAmount: Double, discountMcId: String,
                    discountPcAmount: Double, discountPcId: String) {
        // With an empty list nothing is sent, no dialog appears and no callback runs.
        if (itemList.isNotEmpty()) {
            val byGoodsVos = java.util.ArrayList<ByGoodsVos>()
            val afterPaySkip = AfterPaySkip.OrderList
            for (it in itemList) {
                // Only sgcsId, goodsNum and price are filled; a null price stays null, and
                // toPlainString avoids exponent notation.
                val byGoodsVo = ByGoodsVos(it.sgcsId, null, null, it.goodsNum, null, it.platformPrice?.toPlainString())
                byGoodsVos.add(byGoodsVo)
            }
            val sellers = arrayListOf(
                BySellerVo(
                    byGoodsVoList = byGoodsVos,
                    sellerId = itemList[0].sellerId,
                    sellerName = itemList[0].sellerName
                )
            )
            // goodsType is fixed at "4", address and orderId are empty, and activeType comes from
            // AfterPaySkip.OrderList.
            val submitOrder = UserOrderBuyVo(
                bySellerVoList = sellers,
                discountMcAmount = discountMcAmount,
                discountMcId = discountMcId,
                discountPcAmount = discountPcAmount,
                discountPcId = discountPcId,
                goodsType  = "4",
                name = userName,
                address = "",
                payType = payType,
                remark = remark,
                tel = tel,
                userId = MmkvHelper.getUserId(),
                serviceTime = serviceTime,
                activeType = afterPaySkip.code,
                orderId = ""
            )
            remoteDataSource.enqueue({
                generateSetMealOrder(submitOrder)
            }) {
                this.onStart(SubmitOrderLoading)
                this.onSuccess(SubmitOrderSuccess)
                this.onFailed(SubmitOrderFailed)
                this.onFinally(SubmitOrderFinally)
            }
        }
    }

}
