/*
 * Binds the user's own bids (MineBid) into recycled rows. Text comes straight from the item, while
 * biddingStatus decides which extra views show, the badge colour and background, and the hint
 * text. Every visibility flag is set on each bind to undo what an earlier item left on the row.
 * Tapping a row opens BidMineDetailActivity.
 */
package com.elsavel.Weddingg.ui.adapter.bid

import android.content.Intent
import android.graphics.Color
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.bid.MineBid
import com.elsavel.Weddingg.enumUtil.BidStatusEnum
import com.elsavel.Weddingg.ui.activity.bid.BidMineDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 我的招标
 */
class BidMineRcAdapter(layoutId: Int, data: ArrayList<MineBid>? = null) :
    BaseQuickAdapter<MineBid, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: MineBid) {
        // Taken from the row view and captured by the click listener below.
        val context = holder.itemView.context
        holder.apply {
                setText(R.id.status, item.statusDesc)
                setText(R.id.title, item.title)
                setText(R.id.content, item.biddingDesc)

                // The seller-count box is hidden for Type0, Type1, Type2 and Type7 and shown for
                // any other code; for example, Type3 shows it.
                setGone(R.id.shopNumBox,
                    item.biddingStatus == BidStatusEnum.Type0.code ||
                            item.biddingStatus == BidStatusEnum.Type1.code ||
                            item.biddingStatus == BidStatusEnum.Type2.code ||
                            item.biddingStatus == BidStatusEnum.Type7.code)
                // The hint line is hidden for Type0, Type4, Type5 and Type7, so those branches
                // never set its text. Type1, Type2, Type3 and Type6 each write their own hint, so
                // a recycled row shows no stale hint.
                setGone(R.id.status_txt,
                    item.biddingStatus == BidStatusEnum.Type0.code ||
                            item.biddingStatus == BidStatusEnum.Type4.code ||
                            item.biddingStatus == BidStatusEnum.Type5.code ||
                            item.biddingStatus == BidStatusEnum.Type7.code)
                // Zero sellers gives the fixed no-participants text; any other count goes into the
                // sentence, for example 3 gives 已有3家商家参与.
                setText(R.id.shopNum, if (item.sellerNumber == 0) "暂无商家参与" else "已有${item.sellerNumber}家商家参与")
                // Each code pairs a text colour with a badge drawable: orange with status_1, red
                // with status_2, green with status_3, grey with status_4.
                when (item.biddingStatus) {
                    BidStatusEnum.Type0.code -> {
                        setTextColor(R.id.status, Color.parseColor("#FF8100"))
                        setBackgroundResource(R.id.status, R.drawable.bid_mine_status_1)
                    }
                    BidStatusEnum.Type1.code -> {
                        setTextColor(R.id.status, Color.parseColor("#FF8100"))
                        setBackgroundResource(R.id.status, R.drawable.bid_mine_status_1)
                        setText(R.id.status_txt, "平台正在审核，请耐心等待")
                    }
                    BidStatusEnum.Type2.code -> {
                        setTextColor(R.id.status, Color.parseColor("#FF5151"))
                        setBackgroundResource(R.id.status, R.drawable.bid_mine_status_2)
                        setText(R.id.status_txt, "保证金已原路退回")
                    }
                    BidStatusEnum.Type3.code -> {
                        setTextColor(R.id.status, Color.parseColor("#FF8100"))
                        setBackgroundResource(R.id.status, R.drawable.bid_mine_status_1)
                        setText(R.id.status_txt, "${item.biddingEndTime}截止")
                    }
                    BidStatusEnum.Type4.code -> {
                        setTextColor(R.id.status, Color.parseColor("#FF5151"))
                        setBackgroundResource(R.id.status, R.drawable.bid_mine_status_2)
                    }
                    BidStatusEnum.Type5.code -> {
                        setTextColor(R.id.status, Color.parseColor("#24C77E"))
                        setBackgroundResource(R.id.status, R.drawable.bid_mine_status_3)
                    }
                    BidStatusEnum.Type6.code -> {
                        setTextColor(R.id.status, Color.parseColor("#FF5151"))
                        setBackgroundResource(R.id.status, R.drawable.bid_mine_status_2)
                        setText(R.id.status_txt, "招标申请取消中")
                    }
                    BidStatusEnum.Type7.code -> {
                        setTextColor(R.id.status, Color.parseColor("#666666"))
                        setBackgroundResource(R.id.status, R.drawable.bid_mine_status_4)
                    }
                }
                // The listener is replaced on each bind, so it always refers to the current item;
                // sbId is passed under the key "id".
                itemView.setOnClickListener {
                    val intent = Intent(context, BidMineDetailActivity::class.java)
                    intent.putExtra("id", item.sbId)
                    context.startActivity(intent)
                }
            }


    }
}
