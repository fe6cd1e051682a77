/*
 * Turns a list of saved Collection entries into collect_shop_rc_item rows for a RecyclerView, each
 * row showing a seller, its counts, up to two goods previews and a verification badge.
 * onCreateViewHolder inflates the row and ViewHolder looks up every child view once;
 * onBindViewHolder then fills those views from the entry at the bound position. Seller details and
 * goods previews are filled only when seller is present, while the counts, the badge and the row
 * click target are handled outside that check. Because holders are recycled, shopWuyou and
 * verifyIcon are hidden first on every bind and shown only when their condition holds, so a
 * previous row's state does not carry over.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.Collection
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToComboOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToHotelOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToShopOnClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.hedgehog.ratingbar.RatingBar

/**
 * Holds the caller's list itself, so getItemCount and binding always read its current contents;
 * the list's size bounds the valid positions.
 */
class CollectShopRcAdapter(private val collectShopList: MutableList<Collection>) : RecyclerView.Adapter<CollectShopRcAdapter.ViewHolder>() {
    /**
     * Caches every child lookup so findViewById runs once per inflated row rather than on every
     * bind.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shopImage: SimpleDraweeView = view.findViewById(R.id.shopImage)
        val shopWuyou: ImageView = view.findViewById(R.id.shopWuyou)
        val shopName: TextView = view.findViewById(R.id.shopName)
        val shopStar: RatingBar = view.findViewById(R.id.shopStar)
        val shopScore: TextView = view.findViewById(R.id.shopScore)
        val verifyIcon: ImageView = view.findViewById(R.id.verifyIcon)
        val shopLocation: TextView = view.findViewById(R.id.shopLocation)
        val shopWorkNum: TextView = view.findViewById(R.id.shopWorkNum)
        val shopPositiveNum: TextView = view.findViewById(R.id.shopPositiveNum)
        val shopCouponNum: TextView = view.findViewById(R.id.shopCouponNum)
        val twoCombo: LinearLayout = view.findViewById(R.id.twoCombo)
        val firstCombo: LinearLayout = view.findViewById(R.id.firstCombo)
        val firstImage: SimpleDraweeView = view.findViewById(R.id.firstImage)
        val firstName: TextView = view.findViewById(R.id.firstName)
        val firstPrice: TextView = view.findViewById(R.id.firstPrice)
        val secondCombo: LinearLayout = view.findViewById(R.id.secondCombo)
        val secondImage: SimpleDraweeView = view.findViewById(R.id.secondImage)
        val secondName: TextView = view.findViewById(R.id.secondName)
        val secondPrice: TextView = view.findViewById(R.id.secondPrice)
        val consultButton: Button = view.findViewById(R.id.consultButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing parent with attachToRoot false applies the parent's layout params while leaving
        // attachment to RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.collect_shop_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return collectShopList.size
    }

    /**
     * Reads seller and sellerGoods from the same Collection, fills the seller block, then the
     * badge, then sets the row click.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val collection = collectShopList[position]
        val shop = collection.seller
        val combo = collection.sellerGoods

        // These counts come from Collection rather than seller, so they are set even when seller
        // is null.
        holder.shopWorkNum.text = collection.sellerOpusNum
        holder.shopPositiveNum.text = collection.userEvaluateNum
        holder.shopCouponNum.text = collection.sellerCouponNum
        holder.consultButton.setOnClickListener(WayToChatOnClickListener(context, "3", collection.seller!!.sellerId))
        if (shop != null) {
            holder.shopImage.setImageURI(shop.logoUrl)
            // Only examStatus "2" shows shopWuyou. A blank or other value hides it.
            holder.shopWuyou.visibility = View.GONE
            if (shop.examStatus.isNullOrBlank()) {
            } else {
                if (shop.examStatus == "2") {
                    holder.shopWuyou.visibility = View.VISIBLE
                }
            }
            holder.shopName.text = shop.sellerName
            // The same value drives both views; for example, a star value of 4.5 gives
            // setStar(4.5f) and the score text "4.5".
            if (shop.sellerEvaluateStar != null) {
                holder.shopStar.setStar(shop.sellerEvaluateStar.toFloat())
                holder.shopScore.text = "${shop.sellerEvaluateStar}"
            } else {
                // With no star value, the rating bar is cleared and the score text is set to a
                // placeholder.
                holder.shopStar.setStar(0f)
                holder.shopScore.setText("暂无评分")
            }
            holder.shopLocation.text = shop.sellerAddress
            // The preview block is hidden when there are no goods or when the seller's classId is
            // "12", whatever the goods list holds.
            if (combo == null || combo.isEmpty() || shop.classId == "12") {
                holder.twoCombo.visibility = View.GONE
            } else {
                holder.twoCombo.visibility = View.VISIBLE
                // With exactly one goods entry only the first preview is filled; INVISIBLE keeps
                // the second slot's space so the first keeps its width.
                if (1 == combo.size) {
                    holder.firstImage.setImageURI(collection.sellerGoods[0].hengUrl)
                    holder.firstName.text = collection.sellerGoods[0].goodsName
                    // The price is shown as goodsActivePrice with a "￥" prefix, e.g. 1999 gives
                    // "￥1999".
                    holder.firstPrice.text = "￥" + collection.sellerGoods[0].goodsActivePrice
                    holder.firstCombo.setOnClickListener(WayToComboOnClickListener(context, collection.sellerGoods[0].goodsId, collection.sellerGoods[0].classId,collection.sellerGoods[0].goodsVersion))
                    holder.secondCombo.visibility = View.INVISIBLE
                } else {
                    holder.secondCombo.visibility = View.VISIBLE
                    holder.firstImage.setImageURI(collection.sellerGoods[0].hengUrl)
                    holder.firstName.text = collection.sellerGoods[0].goodsName
                    holder.firstPrice.text = "￥" + collection.sellerGoods[0].goodsActivePrice
                    holder.firstCombo.setOnClickListener(WayToComboOnClickListener(context, collection.sellerGoods[0].goodsId, collection.sellerGoods[0].classId,collection.sellerGoods[0].goodsVersion))
                    holder.secondImage.setImageURI(collection.sellerGoods[1].hengUrl)
                    holder.secondName.text = collection.sellerGoods[1].goodsName
                    holder.secondPrice.text = "￥" + collection.sellerGoods[1].goodsActivePrice
                    holder.secondCombo.setOnClickListener(WayToComboOnClickListener(context, collection.sellerGoods[1].goodsId, collection.sellerGoods[1].classId,collection.sellerGoods[1].goodsVersion))
                }
            }
        }
        //认证
        holder.verifyIcon.visibility = View.GONE
        if (collection.sellerQualityAuthentication != null) {
            // applyType "1" and "2" pick different icons. Any other value leaves verifyIcon
            // hidden.
            val authType = collection.sellerQualityAuthentication.applyType
            if (authType == "1") {
                holder.verifyIcon.visibility = View.VISIBLE
                holder.verifyIcon.setImageResource(R.mipmap.pinpairenz)
            } else if (authType == "2") {
                holder.verifyIcon.visibility = View.VISIBLE
                holder.verifyIcon.setImageResource(R.mipmap.pingzhirenzheng)
            }
        }
        // scId "12" sends a row tap to the hotel listener and any other value to the shop
        // listener, both keyed by the seller id.
        if (collection.scId == "12") {
            holder.itemView.setOnClickListener(WayToHotelOnClickListener(context, collection.seller!!.sellerId))
        } else {
            holder.itemView.setOnClickListener(WayToShopOnClickListener(context, collection.seller!!.sellerId))
        }
    }
}
