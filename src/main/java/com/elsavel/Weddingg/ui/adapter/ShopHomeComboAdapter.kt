/*
 * Binds a list of ShopHomeCombo items into cards inflated from shop_home_selected_combo. Each card
 * shows a 300x300 thumbnail, the goods name and a price line. The price line depends on
 * MmkvHelper.isLogin(), which is read at bind time. When logged in, it shows the active price with
 * a ￥ prefix; otherwise it shows a fixed prompt, and tapping that prompt hands rule "4" with empty
 * ids to GetIntentUtil.skipRule. Tapping the whole card hands rule "16" plus the combo's goodsId,
 * classId and goodsVersion to the same method.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView

class ShopHomeComboAdapter(private val shopHomeComboList: List<ShopHomeCombo>) : RecyclerView.Adapter<ShopHomeComboAdapter.ViewHolder>() {
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comboImage: SimpleDraweeView = view.findViewById(R.id.comboImage)
        val comboName: TextView = view.findViewById(R.id.comboName)
        val comboPrice: TextView = view.findViewById(R.id.comboPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shop_home_selected_combo, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = shopHomeComboList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val shopHomeCombo = shopHomeComboList[position]
        SimpleDraweeUtil.showThumb(holder.comboImage,shopHomeCombo.url,300,300)
        holder.comboName.text = shopHomeCombo.goodsName
        //登录后才能看到补贴价格，不然就显示登录查看补贴价
        if (MmkvHelper.isLogin()){
            // Login state is checked on every bind, so a row only reflects a login change after it
            // is rebound; a goodsActivePrice of 1999, for example, shows as ￥1999.
            holder.comboPrice.text = "￥${shopHomeCombo.goodsActivePrice}"
        }else{
            holder.comboPrice.text = "登录查看补贴价"
            holder.comboPrice.setOnClickListener {
                GetIntentUtil.skipRule("4", context, "", "")
            }
        }
        holder.itemView.setOnClickListener {
            GetIntentUtil.skipRule("16", context, shopHomeCombo.goodsId, shopHomeCombo.classId , shopHomeCombo.goodsVersion)  }
    }
}
