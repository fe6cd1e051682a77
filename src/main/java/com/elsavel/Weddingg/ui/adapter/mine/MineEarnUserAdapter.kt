/*
 * Lists RecommendUser entries with name, creation time and available amount, and hides the
 * separator under the last row.
 */
package com.elsavel.Weddingg.ui.adapter.mine

import android.view.View

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.RecommendUser
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MineEarnUserAdapter(data: ArrayList<RecommendUser>) :
        BaseQuickAdapter<RecommendUser, BaseViewHolder>(R.layout.mine_earn_user_item, data) {

    override fun convert(holder: BaseViewHolder, item: RecommendUser) {
        // The amount shows "￥0" when availableAmount is null or blank; otherwise it is parsed with
        // toBigDecimal and formatted by StringUtil.dealDecimalNoPoint. The separator is hidden
        // only when adapterPosition equals data.size - 1.
        holder
            .setText(R.id.guestName, item.name)
            .setText(R.id.time, item.createTime)
            .setText(R.id.guestIncome, "￥" + if (item.availableAmount.isNullOrBlank()) {"0"} else {item.availableAmount?.toBigDecimal()?.let { StringUtil.dealDecimalNoPoint(it) }})
            .setGone(R.id.separateLine, holder.adapterPosition == data.size - 1)

        holder.itemView.setOnClickListener(View.OnClickListener {

        })
    }
}
