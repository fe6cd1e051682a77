/*
 * Handles the confirm action of the platform coupon dialog on the order confirmation screen. It
 * writes the chosen coupon's id and amount into the activity's discount fields, updates the label
 * and calls setMoney to recompute the totals. Afterwards the recommended badge is shown or hidden
 * by comparing the chosen coupon with the best coupon passed in.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.widget.CouponDialog

class PlatformCouponItemClickListener(
    private val activity: MineConfirmOrderActivity,
    private val platformCouponDialog: CouponDialog,
    private val bestPlatformCoupon: ShopHomeCoupon?
) :
    CouponDialog.OnItemClickListener {
    override fun btnUseCoupon(coupon: ShopHomeCoupon?) {
        // With nothing chosen, the dialog stays open and no discount field changes.
        if (coupon == null) {
            Toast.makeText(activity.baseContext, "请选择平台津贴", Toast.LENGTH_SHORT).show()
        } else {
            //免单券
            if (coupon.scoType == "47") {
                // This type also drops any seller coupon: its row is hidden, its amount zeroed and
                // its id emptied. The totals are then recalculated.
                activity.discountPcAmount = 0.0
                activity.discountPcId = coupon.ucId!!
                activity.findViewById<TextView>(R.id.platformCouponText).text = "免单券"
                activity.findViewById<LinearLayout>(R.id.sellerCoupon).setVisibility(View.GONE)
                activity.discountMcAmount = 0.0
                activity.discountMcId = ""
                activity.setMoney()
            } else {
                // A cut of 20 is stored as 20.0, and the label shows -20.
                activity.discountPcAmount = coupon.scoCut!!.toDouble()
                activity.discountPcId = coupon.ucId!!
                activity.findViewById<TextView>(R.id.platformCouponText).text =
                    "-" + coupon.scoCut
                activity.setMoney()
            }
            platformCouponDialog.cancel()
        }
        // The badge shows only when the best coupon has a non-blank scoId that equals the chosen
        // coupon's scoId. A null choice hides it.
        activity.findViewById<TextView>(R.id.platformRecommend)
            .setVisibility(if (bestPlatformCoupon != null && !bestPlatformCoupon.scoId.isNullOrBlank() && bestPlatformCoupon.scoId == coupon?.scoId) View.VISIBLE else View.GONE)
    }
}
