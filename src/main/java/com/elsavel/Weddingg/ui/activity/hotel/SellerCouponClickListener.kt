/*
 * Applies a seller coupon picked in a CouponDialog to HotelSubmitOrderActivity. It stores the
 * coupon's cut and ucId in the seller discount fields, shows the cut, recomputes the price and
 * closes the dialog. The seller recommend label stays visible only when the choice matches the
 * best seller coupon by a non-blank scoId.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.widget.CouponDialog

class SellerCouponClickListener(private val activity: HotelSubmitOrderActivity, private val sellerCouponDialog: CouponDialog,
                                private val bestSellerCoupon: ShopHomeCoupon?): CouponDialog.OnItemClickListener {
    override fun btnUseCoupon(shopHomeCoupon: ShopHomeCoupon?) {
        // With nothing selected, a toast is shown, the dialog stays open and the recommend label
        // is hidden.
        if (shopHomeCoupon == null) {
            Toast.makeText(activity.getBaseContext(), "请选择优惠券", 0).show()
        } else {
            // scoCut must be non-null and numeric; for example, "20" becomes 20.0 and is shown as
            // "-20".
            activity.discountMcAmount = shopHomeCoupon.scoCut!!.toDouble()
            activity.discountMcId = shopHomeCoupon.ucId!!
            activity.findViewById<TextView>(R.id.sellerCouponNum).setText("-" + shopHomeCoupon.scoCut)
            activity.setPrice()
            sellerCouponDialog.cancel()
        }
        activity.findViewById<TextView>(R.id.sellerRecommend).setVisibility(if (bestSellerCoupon != null && !bestSellerCoupon.scoId.isNullOrBlank() && bestSellerCoupon.scoId == shopHomeCoupon?.scoId) View.VISIBLE else View.GONE)
    }
}
