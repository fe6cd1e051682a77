/*
 * Handles the confirm button of the platform coupon dialog on the order submission screen. A
 * chosen coupon writes its cut and ucId into the activity, shows the amount as a negative,
 * recalculates the money and closes the dialog. Making no choice only shows a toast. In both cases
 * the recommend tag is updated afterwards.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.widget.CouponDialog

class PlatformCouponClickListener(
    private val activity: ShopSubmitOrderActivity,
    private val platformCouponDialog: CouponDialog,
    private val bestPlatformCoupon: ShopHomeCoupon?
) : CouponDialog.OnItemClickListener {
    /**
     * Example: if the best coupon's scoId is "A", choosing "A" shows the tag, while choosing "B"
     * or nothing hides it. A blank best scoId hides the tag every time.
     */
    override fun btnUseCoupon(coupon: ShopHomeCoupon?) {
        if (coupon == null) {
            Toast.makeText(activity.baseContext, "请选择平台津贴", Toast.LENGTH_SHORT).show()
        } else {
            activity.discountPcAmount = coupon.scoCut!!.toDouble() //这里用scoCut数据作为抵扣数
            // scoCut and ucId must be non-null. Otherwise !! throws before setMoney runs.
            activity.discountPcId = coupon.ucId!!
            activity.findViewById<TextView>(R.id.platformCouponNum).text = "-" + coupon.scoCut.toString()
            // This runs after both discount fields are written, so the money calculation sees the
            // new coupon.
            activity.setMoney()
            platformCouponDialog.cancel()
        }

        // The recommend tag is shown only while the best coupon is the selected one
        activity.findViewById<TextView>(R.id.platformRecommend).visibility =
            if (bestPlatformCoupon?.scoId.isNullOrBlank() || bestPlatformCoupon?.scoId != coupon?.scoId) View.GONE else View.VISIBLE
    }
}
