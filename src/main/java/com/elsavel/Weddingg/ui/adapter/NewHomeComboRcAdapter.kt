package com.elsavel.Weddingg.ui.adapter

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The layout comes from the caller (NewHomeComboFragment: combo_list_item). convert shows each
 * combo's name and its shop's name.
 */
class NewHomeComboRcAdapter(layoutId: Int, data: ArrayList<ShopHomeCombo>? = null):
    BaseQuickAdapter<ShopHomeCombo, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: ShopHomeCombo) {
        holder.setText(R.id.comboName, item.goodsName).setText(R.id.shopName, item.sellerName)
    }
}
