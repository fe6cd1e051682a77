/*
 * Applies a platform coupon picked in a CouponDialog to HotelSubmitOrderActivity. It stores the
 * coupon's cut and ucId on the activity, shows the cut, recomputes the price and closes the
 * dialog. The recommend label stays visible only when the chosen coupon has the same non-blank
 * scoId as the best platform coupon.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.widget.CouponDialog

class PlatformCouponClickListener(private val activity: HotelSubmitOrderActivity, private val platformCouponDialog: CouponDialog, private val bestPlatformCoupon: ShopHomeCoupon?): CouponDialog.OnItemClickListener {
    override fun btnUseCoupon(shopHomeCoupon: ShopHomeCoupon?) {
        // With nothing selected, a toast is shown, the dialog stays open and the recommend label
        // is hidden.
        if (shopHomeCoupon == null) {
            Toast.makeText(activity.getBaseContext(), "请选择平台津贴", 0).show()
        } else {
            // scoCut must be non-null and numeric; for example, "50" becomes 50.0 and is shown as
            // "-50".
            activity.discountPcAmount = shopHomeCoupon.scoCut!!.toDouble()
            activity.discountPcId = shopHomeCoupon.ucId!!
            activity.findViewById<TextView>(R.id.platformCouponNum).setText("-" + shopHomeCoupon.scoCut)
            activity.setPrice()
            platformCouponDialog.cancel()
        }
        activity.findViewById<TextView>(R.id.platformRecommend).setVisibility(if (bestPlatformCoupon != null && !bestPlatformCoupon.scoId.isNullOrBlank() && bestPlatformCoupon.scoId == shopHomeCoupon?.scoId) View.VISIBLE else View.GONE)
    }
}
