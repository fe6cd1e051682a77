/*
 * Handles confirming a seller coupon. The chosen coupon's amount and id go into the activity's
 * seller discount fields, the label shows the cut, the totals are recomputed and the dialog
 * closes. A null choice only shows a toast. The recommend badge is visible only when the best
 * coupon's non-blank scoId matches the chosen coupon's scoId.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.widget.CouponDialog

class SellerCouponItemClickListener(
    private val activity: MineConfirmOrderActivity,
    private val sellerCouponDialog: CouponDialog,
    private val bestSellerCoupon: ShopHomeCoupon?
) :
    CouponDialog.OnItemClickListener {
    override fun btnUseCoupon(coupon: ShopHomeCoupon?) {
        if (coupon == null) {
            Toast.makeText(activity.baseContext, "请选择优惠券", Toast.LENGTH_SHORT).show()
        } else {
            activity.discountMcAmount = coupon.scoCut!!.toDouble()
            activity.discountMcId = coupon.ucId!!
            activity.findViewById<TextView>(R.id.sellerCouponText).text = "-" + coupon.scoCut
            activity.setMoney()
            sellerCouponDialog.cancel()
        }
        activity.findViewById<TextView>(R.id.sellerRecommend)
            .setVisibility(if (bestSellerCoupon != null && !bestSellerCoupon.scoId.isNullOrBlank() && bestSellerCoupon.scoId == coupon?.scoId) View.VISIBLE else View.GONE)
    }
}
