/*
 * Builds the coupon query and the set-meal order for a banquet hall booking, and sends each one
 * through the remote data source inherited from BaseViewModel. getCoupon wraps a single SKU and
 * the hall's id and seller into a coupon request, then publishes the result through couponLiveData
 * for the screen to observe. submitOrder nests the chosen menu and dishes into a goods entry, then
 * a seller entry, then the full order with the discounts and contact details. After the order
 * succeeds it shows feedback, closes the calling activity and opens the order list.
 */
package com.elsavel.Weddingg.core.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.base.viewmodel.BaseViewModel
import com.elsavel.Weddingg.bean.hotel.BanquetHall
import com.elsavel.Weddingg.bean.json.ByGoodsVos
import com.elsavel.Weddingg.bean.json.BySellerVo
import com.elsavel.Weddingg.bean.json.UserOrderBuyVo
import com.elsavel.Weddingg.bean.jsonPara.OrderCouponPara
import com.elsavel.Weddingg.bean.jsonPara.SkuVo
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.elsavel.wedding.bean.hotel.HotelMenuDishes
import com.elsavel.wedding.bean.shop.OrderCouponList
import com.alibaba.android.arouter.launcher.ARouter
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

class HotelSubmitOrderViewModel : BaseViewModel() {
    /**
     * Written only when a coupon check succeeds, and on the main thread through value; a failed
     * check leaves the last result in place.
     */
    val couponLiveData = MutableLiveData<OrderCouponList>()

    fun getCoupon(skuNum: Int, skuPrice: String, banquetHall: BanquetHall?) {
        // A missing hall still sends a one-item id list holding an empty string, and a null seller
        // id.
        val orderCouponPara = OrderCouponPara(
            MmkvHelper.getUserId(),
            arrayListOf(banquetHall?.bhId ?: ""),
            SharedPreferUtil.getDateString(App.instance(), "cityName"),
            "",
            SharedPreferUtil.getCityId(App.instance()),
            arrayListOf(SkuVo(skuId = "", skuNum = skuNum, skuPrice = skuPrice)),
            banquetHall?.bhSellerId,
            "12"
        )
        // Only success is handled here, so failures fall back to whatever enqueue does by default.
        remoteDataSource.enqueue({ checkOrderCoupon(orderCouponPara) }) {
            onSuccess {
                couponLiveData.value = it
            }
        }
    }

    fun submitOrder(
        activity: Activity,
        banquetHall: BanquetHall?,
        menuDishesList: List<HotelMenuDishes>?,
        menu: HotelMenu?,
        goodsNum: Int,
        discountMcAmount: Double,
        discountMcId: String,
        discountPcAmount: Double,
        discountPcId: String,
        name: String,
        remark: String,
        phone: String,
        serviceTime: String,
    ) {
        // A null dish list becomes an empty list, and a dish without an id contributes an empty
        // string, so the count matches the selected dishes.
        val goodsCodes: List<String> = menuDishesList?.map {
            it.sbhcdId ?: ""
        } ?: arrayListOf()
        val byGoodsVos = arrayListOf(
            ByGoodsVos(
                goodsId = banquetHall?.bhId,
                goodsMenuId = menu?.bhmId,
                goodsMenuName = menu?.bhmMenuName,
                goodsNum = goodsNum,
                goodsRemark = "",
                goodsPrice = menu?.bhmMenuPrice.toString(),
                goodsComDishesId = goodsCodes
            )
        )
        val bySellerVo = arrayListOf(
            BySellerVo(
                byGoodsVoList = byGoodsVos,
                sellerId = banquetHall!!.bhSellerId,
                sellerName = banquetHall.sellerName
            )
        )
        val createOrderPara = UserOrderBuyVo(
            "",
            bySellerVo,
            discountMcAmount,
            discountMcId,
            discountPcAmount,
            discountPcId,
            "3",
            name,
            "",
            "3",
            remark,
            phone,
            MmkvHelper.getUserId(),
            serviceTime,
        )
        // A wait dialog covers the request from start until success dismisses it.
        remoteDataSource.enqueue({ generateSetMealOrder(createOrderPara) }) {
            onStart {
                WaitDialog.show("\u63d0\u4ea4\u8ba2\u5355\u4e2d")
            }
            onSuccess {
                ToastUtil.blackToast("\u4e0b\u5355\u6210\u529f")
                WaitDialog.dismiss()
                // The activity is finished and the stored seller id cleared before the order list
                // is opened at position 2.
                activity.finish()
                SharedPreferUtil.clearSellerId(activity)
                ARouter.getInstance().build("/mine/orderList")
                    .withInt("position", 2)
                    .navigation()
            }
            onFailed {
                TipDialog.show(it.errorMessage, WaitDialog.TYPE.ERROR)
            }
            // Failures are shown in the dialog above instead of the default toast
            onFailToast {
                false
            }
        }
    }
}
