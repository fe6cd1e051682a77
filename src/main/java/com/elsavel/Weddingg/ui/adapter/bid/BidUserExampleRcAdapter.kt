/*
 * Lists other users' bids. convert fills the text and the poster's avatar from a BidDetail, styles
 * the status badge by biddingStatus, and makes each row open BidOtherDetailActivity.
 */
package com.elsavel.Weddingg.ui.adapter.bid

import android.content.Intent
import android.graphics.Color
import android.widget.LinearLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.bid.BidDetail
import com.elsavel.Weddingg.enumUtil.BidStatusEnum
import com.elsavel.Weddingg.ui.activity.bid.BidOtherDetailActivity
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 他人招标列表
 */
class BidUserExampleRcAdapter(layoutId: Int, data: ArrayList<BidDetail>? = null) :
    BaseQuickAdapter<BidDetail, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: BidDetail) {
        holder.apply {
                setText(R.id.status, item.statusDesc)
                setText(R.id.bidTime, item.createTime)
                setText(R.id.bidTitle, item.title)
                setText(R.id.bidContent, item.biddingDesc)
                setText(R.id.userName, item.nickname)
                setText(R.id.cityName, item.cityName)
            }
        // The avatar is requested from imgUrl as a 50 by 50 thumbnail.
        SimpleDraweeUtil.showThumb(holder.getView<SimpleDraweeView>(R.id.userImage), item.imgUrl, 50, 50)

        // Only Type3, Type4 and Type5 get styling here. The background goes on the bidStatusBox
        // container and the colour on the status text; other codes are not styled by this block.
        when (item.biddingStatus) {
            BidStatusEnum.Type3.code -> {
                holder.getView<LinearLayout>(R.id.bidStatusBox)
                    .setBackgroundResource(R.drawable.bid_mine_status_1)
                holder.setTextColor(R.id.status, Color.parseColor("#FF8100"))
            }
            BidStatusEnum.Type4.code -> {
                holder.getView<LinearLayout>(R.id.bidStatusBox)
                    .setBackgroundResource(R.drawable.bid_mine_status_2)
                holder.setTextColor(R.id.status, Color.parseColor("#FF5151"))
            }
            BidStatusEnum.Type5.code -> {
                holder.getView<LinearLayout>(R.id.bidStatusBox)
                    .setBackgroundResource(R.drawable.bid_mine_status_3)
                holder.setTextColor(R.id.status, Color.parseColor("#24C77E"))
            }
        }
        // No local context exists here, so the name resolves to the adapter's own property rather
        // than the row view. sbId is passed under the key "id".
        holder.itemView.setOnClickListener {
            val intent = Intent(context, BidOtherDetailActivity::class.java)
            intent.putExtra("id", item.sbId)
            context.startActivity(intent)
        }
    }
}
