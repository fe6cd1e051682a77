/*
 * Shows event entries with the seller name and an icon chosen by position, and on tap starts
 * whatever Intent GetIntentUtil builds from the item's ids.
 */
package com.elsavel.Weddingg.ui.adapter

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MarryIndexTopicAdapter(layoutId: Int, data: ArrayList<SysAdvEvent>? = null) :
    BaseQuickAdapter<SysAdvEvent, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: SysAdvEvent) {
        val context = holder.itemView.context
        // Positions 0 and 1 share index_3, position 2 gets index_4, and position 3 onward all get
        // index_5.
        val iconRes = when (holder.adapterPosition) {
            0, 1 -> R.mipmap.index_3
            2 -> R.mipmap.index_4
            else -> R.mipmap.index_5
        }
        holder.setText(R.id.name, item.sellerName)
            .setImageResource(R.id.icon, iconRes)

        holder.itemView.setOnClickListener {
            val address = item.eventClickId
            val courseId = item.eventSellerId
            // eventClickId is passed as the address and eventSellerId as courseId, with an empty
            // string as the last argument.
            val intent = GetIntentUtil.getIntent(address, context, courseId, "")
            context.startActivity(intent)

        }

    }
}
