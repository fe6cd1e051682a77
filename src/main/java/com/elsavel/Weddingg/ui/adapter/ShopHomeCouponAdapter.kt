/*
 * Shows a seller's coupons, one shop_home_page_coupon row per ShopHomeCoupon, each with the cut
 * amount, the minimum-spend condition and the type name. The sellerId given to the constructor is
 * shared by every row. It is passed, together with each row's scoId, into a
 * GetCouponOnClickListener on that row's claim button.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.GetCouponOnClickListener

import java.math.BigDecimal

class ShopHomeCouponAdapter(private val shopHomeCouponList: List<ShopHomeCoupon>, private val sellerId: String) : RecyclerView.Adapter<ShopHomeCouponAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val couponMoney: TextView = view.findViewById(R.id.couponMoney)
        val couponType: TextView = view.findViewById(R.id.couponType)
        val couponFull: TextView = view.findViewById(R.id.couponFull)
        val btnGetCoupon: TextView = view.findViewById(R.id.btnGetCoupon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shop_home_page_coupon, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = shopHomeCouponList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val shopHomeCoupon = shopHomeCouponList[position]
        val couponMoney = StringUtil.dealDecimalNoPoint(shopHomeCoupon.scoCut)
        // A threshold that is null or equals BigDecimal("0") shows 无门槛; any other value, such as
        // 300, is formatted through StringUtil.dealDecimalNoPoint and wrapped in 满…可用.
        val couponFull = when (shopHomeCoupon.scoFull == null || shopHomeCoupon.scoFull == BigDecimal("0")) {
            true -> "无门槛"
            else -> "满${StringUtil.dealDecimalNoPoint(shopHomeCoupon.scoFull)}可用"
        }
        holder.couponMoney.text = couponMoney
        holder.couponFull.text = couponFull
        holder.couponType.text = shopHomeCoupon.typeName
        //领取代金券的点击事件给弄成一个统一的
        holder.btnGetCoupon.setOnClickListener(GetCouponOnClickListener(context, shopHomeCoupon.scoId!!, sellerId))
    }
}
