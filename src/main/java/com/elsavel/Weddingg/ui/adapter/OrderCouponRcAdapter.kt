/*
 * Shows coupons for an order and keeps at most one selected in selectedIndex, where null means
 * none. Only rows whose couponUsa is "1" get a click handler. A tap clears the selection if any
 * coupon is selected, and otherwise selects the tapped row. Callers can preselect with
 * setSelectedIndex or setSelectedItem and read the choice through getSelectedCoupon. Every
 * selection change calls notifyDataSetChanged, so all checkboxes are redrawn from selectedIndex.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.utils.StringUtil

class OrderCouponRcAdapter(private val shopHomeCouponList: List<ShopHomeCoupon>): RecyclerView.Adapter<OrderCouponRcAdapter.ViewHolder>(){
    /**
     * A position in shopHomeCouponList; null means nothing is selected.
     */
    private var selectedIndex:Int? = null

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val leftIcon = view.findViewById<LinearLayout>(R.id.leftIcon)
        val couponMoney = view.findViewById<TextView>(R.id.couponMoney)
        val couponFull = view.findViewById<TextView>(R.id.couponFull)
        val couponText = view.findViewById<TextView>(R.id.couponText)
        val couponTime = view.findViewById<TextView>(R.id.couponTime)
        val couponRange = view.findViewById<TextView>(R.id.couponRange)
        val checkBox = view.findViewById<CheckBox>(R.id.checkBox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_coupon_rc_item,parent,false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = shopHomeCouponList[position]
        // Computed before the branch, but read only in the non-"47" branch.
        val dealDecimalNoPoint = StringUtil.dealDecimalNoPoint(coupon.scoCut)
        // When scoType is "47", every label is fixed text and only the end time is shown, so
        // scoCut and scoFull are ignored.
        if (coupon.scoType=="47"){
            holder.couponMoney.text = "免单"
            holder.couponTime.text = "有效期："+coupon.scoEffectiveEndtime+"之前"
            holder.couponRange.text = "适用范围：新用户专享商品"
            holder.couponText.text = "新用户专享券"
            holder.couponFull.text = "无门槛"
        }else{
            holder.couponMoney.text = "￥"+dealDecimalNoPoint
            holder.couponTime.text = "有效期："+coupon.scoEffectiveStartime+"-"+coupon.scoEffectiveEndtime
            holder.couponRange.text = "适用范围："+coupon.typeName
            // With no scoFull the coupon has no threshold. Otherwise both labels read "满<full>…"
            // with full and cut each formatted by StringUtil.dealDecimalNoPoint.
            if (coupon.scoFull==null){
                holder.couponFull.text = "无门槛"
                holder.couponText.text ="减"+dealDecimalNoPoint
            }else{
                val dealDecimalNoPoint2 = StringUtil.dealDecimalNoPoint(coupon.scoFull)
                holder.couponFull.text = "满"+dealDecimalNoPoint2+"可用"
                holder.couponText.text ="满"+dealDecimalNoPoint2+"减"+dealDecimalNoPoint
            }
        }


        // The checkbox state is derived on each bind and never read back, so selectedIndex is the
        // only source of truth.
        holder.checkBox.isChecked = selectedIndex == position
        // Any couponUsa value other than "1", including null, gets the disabled background and no
        // listener is attached.
        if (coupon.couponUsa!="1"){
            holder.leftIcon.setBackgroundResource(R.drawable.order_coupon_left_nocan_bg)
            holder.itemView.isClickable = false
        }else{
            holder.leftIcon.setBackgroundResource(R.drawable.order_coupon_left_bg)
            //监听
            holder.itemView.setOnClickListener {
                // A tap with any coupon already selected only clears the selection, so switching
                // to another coupon takes two taps.
                with(selectedIndex){
                    if (this!=null){
                        selectedIndex = null // 取消选择选项
                        notifyDataSetChanged() // 重绘
                    }else{
                        setSelectedIndex(position) // 保存当前选择选项
                    }
                }
            }
        }

    }

    fun getSelectedCoupon():ShopHomeCoupon?{
        // Reads the list at the stored index; no bounds check is made here.
        return if (selectedIndex != null) shopHomeCouponList[selectedIndex!!] else null
    }

    /**
     * The position is stored without bounds checking; getSelectedCoupon will index with it later.
     */
    fun setSelectedIndex(position: Int){
        selectedIndex = position
        notifyDataSetChanged()
    }
    /**
     * Scans every coupon and notifies on each match. If several ucIds match, the last one wins. If
     * none match, the earlier selection is kept. A null ucId matches coupons whose ucId is null.
     */
    fun setSelectedItem(ucId:String?){
        shopHomeCouponList.forEachIndexed { index, shopHomeCoupon ->
            if (shopHomeCoupon.ucId == ucId){
                selectedIndex = index
                notifyDataSetChanged()
            }
        }
    }


    override fun getItemCount(): Int {
        return shopHomeCouponList.size
    }
}
