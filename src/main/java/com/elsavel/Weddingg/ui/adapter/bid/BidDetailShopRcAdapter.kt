/*
 * Lists the shops taking part in a bid, showing logo, star score, name and a marker for a bidder
 * that gave up, with the button's behavior chosen by the constructor's type. Type 0 makes the
 * button open the shop through ShopOrHotelClickLister; type 1 moves that listener to the row
 * layout and makes the button open the shop's bid document in PdfViewActivity. Any other type
 * leaves the button's text and listeners as they are.
 */
package com.elsavel.Weddingg.ui.adapter.bid

import android.content.Intent
import android.widget.Button
import android.widget.LinearLayout

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.bid.BidShop
import com.elsavel.Weddingg.ui.activity.index.PdfViewActivity
import com.elsavel.Weddingg.ui.widget.clicklistener.ShopOrHotelClickLister
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.hedgehog.ratingbar.RatingBar

class BidDetailShopRcAdapter(
    layoutId: Int,
    data: ArrayList<BidShop>? = null,
    private val type: Int
) : BaseQuickAdapter<BidShop, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: BidShop) {
        val context = holder.itemView.context
        val bidDetailShopListRcLogo = holder.getView<SimpleDraweeView>(R.id.bidDetailShopListRcLogo)
        val bidDetailShopListRcStar = holder.getView<RatingBar>(R.id.bidDetailShopListRcStar)
        val btnBidDetailShopListRc = holder.getView<Button>(R.id.btnBidDetailShopListRc)
        bidDetailShopListRcLogo.setImageURI(item.logoUrl)
        bidDetailShopListRcStar.setStar(item.sellerEvaluateStar)
        holder.setText(R.id.bidDetailShopListRcScore, item.sellerEvaluateStar.toString())
            .setText(R.id.bidDetailShopListRcName, item.sellerName)
            .setVisible(R.id.giveUpIcon, item.bidderStatus == "4")

        when (type) {
            0 -> {
                holder.setText(R.id.btnBidDetailShopListRc, "进入店铺")
                btnBidDetailShopListRc.setOnClickListener(
                    ShopOrHotelClickLister(
                        context,
                        item
                            .sellerId, item.classId
                    )
                )
            }
            1 -> {
                holder.setText(R.id.btnBidDetailShopListRc, "查看方案")
                holder.getView<LinearLayout>(R.id.bidShopListLl).setOnClickListener(
                    ShopOrHotelClickLister(
                        context,
                        item
                            .sellerId, item.classId
                    )
                )
                // The bid document URL and a title built from the seller name are passed as the
                // "url" and "title" extras.
                btnBidDetailShopListRc.setOnClickListener {
                    val intent = Intent(context, PdfViewActivity::class.java)
                    intent.putExtra("url", item.biddingData)
                    intent.putExtra("title", item.sellerName + "竞标方案")
                    context.startActivity(intent)
                }
            }
        }
    }
}
