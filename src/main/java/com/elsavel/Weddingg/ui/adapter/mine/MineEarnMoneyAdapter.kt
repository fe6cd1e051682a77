/*
 * Lists YunOrder entries with seller name, creation time and income, and hides the separator line
 * under the last row.
 */
package com.elsavel.Weddingg.ui.adapter.mine

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.wedding.bean.mine.YunOrder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineEarnMoneyAdapter @JvmOverloads constructor(data: ArrayList<YunOrder>? = null) :
        BaseQuickAdapter<YunOrder, BaseViewHolder>(R.layout.mine_earn_money_item, data){

    override fun convert(holder: BaseViewHolder, item: YunOrder) {
        // Income is "￥0" when recommerFree is null or blank; otherwise it is parsed with
        // toBigDecimal, which throws on non-numeric text, and formatted by
        // StringUtil.dealDecimalNoPoint.
        holder
                .setText(R.id.name, item.sellerName)
                .setText(R.id.time, item.createTime)
                .setText(R.id.income, "￥" + if (item.recommerFree.isNullOrBlank()) {"0"} else {item.recommerFree?.toBigDecimal()?.let { StringUtil.dealDecimalNoPoint(it) }})
                .setGone(R.id.separateLine, holder.adapterPosition == data.size - 1)
    }
}
