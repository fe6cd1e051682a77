/*
 * Draws a vertical timeline of bid status changes, one row per record. The adapter position
 * decides the decoration: the first row has no top connector and a distinct point, and the last
 * row has no line below it. A chat button appears only when nowStatus is Type2.
 */
package com.elsavel.Weddingg.ui.adapter.bid

import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.bid.BidStatusChange
import com.elsavel.Weddingg.enumUtil.BidStatusEnum
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 招标状态变更记录
 *
 */
class BidStatusChangeRcAdapter(layoutId: Int, data: ArrayList<BidStatusChange>? = null) :
    BaseQuickAdapter<BidStatusChange, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: BidStatusChange) {
        val position = holder.adapterPosition
        val context = holder.itemView.context
        holder.apply {
                setText(R.id.statusChangeTime, item.createTime)
                setText(R.id.statusChangeTitle, item.remarkDesc)
                setText(R.id.statusChangeContent, item.remark)
                setText(R.id.statusChangePrice, item.budget)

                setVisible(R.id.statusChangeTopLine, position != 0)
                // With 4 records, position 3 equals data.size - 1, so its line is removed.
                // Position 0 keeps its line, and setVisible hides its top connector but keeps its
                // space.
                setGone(R.id.statusChangeLine, position == data.size - 1)
                // apply returns the holder, so the chain below can fetch this button and attach
                // its listener on every row, even when the button is gone.
                setGone(R.id.btnStatusChangeIm, item.nowStatus != BidStatusEnum.Type2.code)
                setImageResource(
                    R.id.statusChangePoint,
                    if (position == 0) R.mipmap.bid_detail_point_1 else R.mipmap.bid_detail_point_2
                )

            }
            .getView<TextView>(R.id.btnStatusChangeIm)
            .setOnClickListener(WayToChatOnClickListener(context, "1", ""))
    }
}
