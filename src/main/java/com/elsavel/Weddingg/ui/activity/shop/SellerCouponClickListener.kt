/*
 * Handles the confirm button of the seller coupon dialog on the order submission screen. A chosen
 * coupon stores its cut as the seller discount and its ucId as the seller coupon id, shows "-cut",
 * recalculates the money and closes the dialog. Making no choice only shows a toast. The seller
 * recommend tag is then updated to match the choice against the best seller coupon.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.widget.CouponDialog

class SellerCouponClickListener(
    private val activity: ShopSubmitOrderActivity,
    private val sellerCouponDialog: CouponDialog,
    private val bestSellerCoupon: ShopHomeCoupon?
) : CouponDialog.OnItemClickListener {
    override fun btnUseCoupon(coupon: ShopHomeCoupon?) {
        if (coupon == null) {
            Toast.makeText(activity.baseContext, "请选择优惠券", Toast.LENGTH_SHORT).show()
        } else {
            // The cut is used as the discount amount. It and ucId must be non-null, or !! throws.
            activity.discountMcAmount = coupon.scoCut!!.toDouble()
            activity.discountMcId = coupon.ucId!!
            activity.findViewById<TextView>(R.id.sellerCouponNum).text = "-" + coupon.scoCut.toString()
            // Both seller fields are set before this call, so the money calculation uses the new
            // discount.
            activity.setMoney()
            sellerCouponDialog.cancel()
        }

        // The recommend tag is shown only while the best coupon is the selected one
        activity.findViewById<TextView>(R.id.sellerRecommend).visibility = if (bestSellerCoupon?.scoId.isNullOrBlank() || bestSellerCoupon?.scoId != coupon?.scoId) View.GONE else View.VISIBLE
    }
}
