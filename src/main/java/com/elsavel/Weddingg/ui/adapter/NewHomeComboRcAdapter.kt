package com.elsavel.Weddingg.ui.adapter

import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The layout comes from the caller. convert binds nothing, so rows show the inflated layout
 * unchanged.
 */
class NewHomeComboRcAdapter(layoutId: Int, data: ArrayList<ShopHomeCombo>? = null):
    BaseQuickAdapter<ShopHomeCombo, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: ShopHomeCombo) {

    }
}
