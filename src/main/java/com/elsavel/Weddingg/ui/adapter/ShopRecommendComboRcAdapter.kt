/*
 * Binds up to four ShopHomeCombo entries to shop_recommend_combo rows, showing the hengUrl
 * thumbnail, the name and the prices. As in the hot combo list, MmkvHelper.isLogin() at bind time
 * decides what the price block holds. Logged-in users get the active price, a struck-through total
 * and a commission, while others get a login prompt that calls skipRule with code "4". Row taps go
 * through a WayToComboOnClickListener built from the combo's goodsId, classId and goodsVersion.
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
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToComboOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView

class ShopRecommendComboRcAdapter(private val shopHomeComboList: List<ShopHomeCombo>) : RecyclerView.Adapter<ShopRecommendComboRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shop_recommend_combo, parent, false))
    }

    /**
     * The count is capped at four, so a seven-item list binds positions 0 to 3 only and a
     * three-item list binds all three.
     */
    override fun getItemCount(): Int = if (shopHomeComboList.size <= 4) shopHomeComboList.size else 4

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val shopHomeCombo = shopHomeComboList[position]
        SimpleDraweeUtil.showThumb(holder.comboImage, shopHomeCombo.hengUrl, 300, 300)
        holder.comboName.text = shopHomeCombo.goodsName
        // Visibility is reset on each bind. The logged-out branch forces GONE, so the total
        // appears only when logged in with a non-null goodsTotal.
        holder.comboOriginalPrice.visibility = if (shopHomeCombo.goodsTotal == null) View.GONE else View.VISIBLE

        if (MmkvHelper.isLogin()) {
            holder.comboPrice.text = "￥${shopHomeCombo.goodsActivePrice}"
            holder.comboOriginalPrice.text = "￥${shopHomeCombo.goodsTotal}"
            holder.comboOriginalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //加中刻线

            // The commission is computed only for a non-null active price, which makes the !!
            // below hold. Otherwise returnMoney is not written during this bind.
            if (shopHomeCombo.goodsActivePrice != null)
                holder.returnMoney.text = "￥${UtilsBigDecimal.getCommission(shopHomeCombo.goodsActivePrice!!, 0)}"
        } else {
            holder.comboPrice.text = "登录查看补贴价"
            holder.comboPrice.setOnClickListener {
                GetIntentUtil.skipRule("4", context, "", "")
            }
            holder.comboOriginalPrice.visibility = View.GONE
        }
        // A new listener object is attached on every bind, replacing the one from the row's
        // previous item.
        holder.itemView.setOnClickListener(WayToComboOnClickListener(context, shopHomeCombo.goodsId, shopHomeCombo.classId, shopHomeCombo.goodsVersion))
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
