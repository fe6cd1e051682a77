/*
 * Draws supplementary demands as a vertical timeline, each row with its time, description and an
 * optional photo grid built from the item's media URLs.
 */
package com.elsavel.Weddingg.ui.adapter.bid

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.bid.BidAddDemand
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 补充需求
 */
class BidDetailAddDemandRcAdapter(layoutId: Int, data: ArrayList<BidAddDemand>? = null) :
    BaseQuickAdapter<BidAddDemand, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: BidAddDemand) {
        val adapterPosition = holder.adapterPosition
        // Position decides the timeline shape: the first row hides its top connector and uses the
        // first dot image, and the last row, at data.size - 1, hides its bottom line; a single
        // item gets both.
        holder.setText(R.id.addDemandTime, item.createTime)
            .setText(R.id.addDemandContent, item.supplementDesc)
            .setVisible(R.id.addDemandTopLine, adapterPosition != 0)
            .setGone(R.id.addDemandLine, adapterPosition == data.size - 1)
            .setGone(R.id.addDemandImage, item.sysMediaList.isNullOrEmpty())
            .setImageResource(
                R.id.addDemandPoint, if (adapterPosition == 0)
                    R.mipmap.bid_detail_point_1 else R.mipmap.bid_detail_point_2
            )
        val addDemandImage = holder.getView<BGANinePhotoLayout>(R.id.addDemandImage)
        val imageList = ArrayList<String>()
        // A null or empty media list still passes an empty list to the grid, which setGone above
        // has already hidden.
        if (!item.sysMediaList.isNullOrEmpty()) {
            for (pic in item.sysMediaList!!) {
                imageList.add(pic.url)
            }
        }
        addDemandImage.setData(imageList)
    }
}
