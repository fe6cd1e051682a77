/*
 * Binds each ShopHomeCombo in the supplied list to an inflated shop_home_hot_combo row: a 300x300
 * thumbnail from url, the name, and a price block. What the price block shows depends on
 * MmkvHelper.isLogin() at bind time. Logged-in users see the active price, a struck-through total
 * and a commission figure, while others see a login prompt in the price slot. Tapping a row passes
 * the combo's goodsId, classId and goodsVersion to GetIntentUtil.skipRule with code "16".
 */
package com.elsavel.Weddingg.ui.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView

class ShopHomeHotComboAdapter(private val shopHomeComboList: List<ShopHomeCombo>) : RecyclerView.Adapter<ShopHomeHotComboAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_home_hot_combo, parent, false))
    }

    override fun getItemCount(): Int = shopHomeComboList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context

        val shopHomeCombo = shopHomeComboList[position]
        SimpleDraweeUtil.showThumb(holder.comboImage, shopHomeCombo.url, 300, 300)
        holder.comboName.text = shopHomeCombo.goodsName
        // Visibility is reset on every bind because rows are recycled. The logged-out branch below
        // overrides it to GONE, so the total shows only when logged in and goodsTotal is non-null.
        holder.comboOriginalPrice.visibility = if (shopHomeCombo.goodsTotal == null) View.GONE else View.VISIBLE

        if (MmkvHelper.isLogin()) {
            // A null active price is shown as ￥0.0, and the same 0.0 fallback feeds the commission
            // below.
            holder.comboPrice.text = "￥${shopHomeCombo.goodsActivePrice ?: 0.0}"
            holder.comboOriginalPrice.text = "￥${shopHomeCombo.goodsTotal}"
            holder.comboOriginalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //加中刻线

            holder.returnMoney.text = "￥${UtilsBigDecimal.getCommission(shopHomeCombo.goodsActivePrice ?: 0.0, 0)}"
        } else {
            // Only logged-out rows get this price listener, which calls skipRule with code "4" and
            // empty extra arguments.
            holder.comboPrice.setOnClickListener {
                GetIntentUtil.skipRule("4", context, "", "")
            }
            holder.comboPrice.text = "登录查看补贴价"
            holder.comboOriginalPrice.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            GetIntentUtil.skipRule("16", context, shopHomeCombo.goodsId, shopHomeCombo.classId, shopHomeCombo.goodsVersion)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comboImage: SimpleDraweeView = view.findViewById(R.id.comboImage)
        val comboName: TextView = view.findViewById(R.id.comboName)
        val comboPrice: TextView = view.findViewById(R.id.comboPrice)
        val comboOriginalPrice: TextView = view.findViewById(R.id.comboOriginalPrice)
        val returnMoneyBox: LinearLayout = view.findViewById(R.id.returnMoneyBox)
        val returnMoney: TextView = view.findViewById(R.id.returnMoney)
    }
}
