/*
 * Fills a coupon list from ShopHomeCoupon entries, showing the cut amount, name, usage threshold
 * and validity window in each row. Each row's claim button gets its own GetCouponOnClickListener,
 * built from the coupon id and the seller id passed in at construction.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.widget.clicklistener.GetCouponOnClickListener

/**
 *  描述：优惠券
 */
class MallCouponRcAdapter(private val mallCouponList: List<ShopHomeCoupon>, private val sellerId: String) :
    RecyclerView.Adapter<MallCouponRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val couponPrice: TextView = view.findViewById(R.id.couponPrice)
        val couponType: TextView = view.findViewById(R.id.couponType)
        val couponFull: TextView = view.findViewById(R.id.couponFull)
        val createTime: TextView = view.findViewById(R.id.createTime)
        val btnGetCoupon: RelativeLayout = view.findViewById(R.id.btnGetCoupon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.mall_good_coupon, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mallCouponList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val mallCoupon = mallCouponList[position]
        holder.couponPrice.text = "￥${mallCoupon.scoCut}"

        holder.couponType.text = mallCoupon.scoName
        // A null scoFull means the coupon has no minimum spend; otherwise the threshold is shown,
        // so scoFull 500 gives "满500使用".
        holder.couponFull.text = if (mallCoupon.scoFull == null) "无门槛" else "满${mallCoupon.scoFull}使用"
        // The start and end times are joined with a hyphen exactly as they arrive, with no date
        // formatting.
        holder.createTime.text =
                "${mallCoupon.scoEffectiveStartime}-${mallCoupon.scoEffectiveEndtime}"
        // scoId must be non-null here, because the !! makes binding throw a NullPointerException
        // for a coupon without an id.
        holder.btnGetCoupon.setOnClickListener(
                GetCouponOnClickListener(
                        context,
                        mallCoupon.scoId!!,
                        sellerId
                )
        )
    }
}
