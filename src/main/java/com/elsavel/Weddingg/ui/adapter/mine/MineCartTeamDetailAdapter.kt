/*
 * Renders one row per ShoppingCarDetail, with a label from SpecAttributeEnum.getDescByCode and a
 * value built from specName. goodsMold and goodsNum come from the parent cart row and stay fixed
 * for this adapter instance.
 */
package com.elsavel.Weddingg.ui.adapter.mine

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.ShoppingCarDetail
import com.elsavel.Weddingg.enumUtil.SpecAttributeEnum
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineCartTeamDetailAdapter constructor(
        data: ArrayList<ShoppingCarDetail>? = null,
        private val goodsMold: String, private val goodsNum: Int) :
        BaseQuickAdapter<ShoppingCarDetail, BaseViewHolder>(R.layout.car_team_detail_rc_item, data) {

    override fun convert(holder: BaseViewHolder, item: ShoppingCarDetail) {
        // A count is appended only when goodsMold is "1": HeadCar always gets "/1辆" and FollowCar
        // gets the parent's goodsNum, so specName "A" with goodsNum 3 shows "A/3辆"; every other
        // case shows specName as it is.
        val name = when (goodsMold) {
            "1" -> {
                when(item.specAttribute) {
                    SpecAttributeEnum.HeadCar.code -> item.specName + "/1辆"
                    SpecAttributeEnum.FollowCar.code -> item.specName + "/$goodsNum"  + "辆"
                    else -> item.specName
                }
            }
            else -> item.specName
        }
        holder.setText(R.id.attributeName, SpecAttributeEnum.getDescByCode(item.specAttribute))
                .setText(R.id.attributeValue, name)
    }
}
