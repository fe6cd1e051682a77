/*
 * Shows a quote ranking of shops in a plain RecyclerView list. A ViewHolder looks up a row's views
 * once, and onBindViewHolder fills the logo and name and derives the rank mark from the position.
 * The first three rows get a medal icon and later rows a printed number. setData swaps in a new
 * list and redraws all rows.
 */
package com.elsavel.Weddingg.ui.adapter.bid

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.bid.BidShop
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.ShopOrHotelClickLister
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 报价排名
 */
class BidRankShopRcAdapter(private var bidShopList: ArrayList<BidShop>) :
    RecyclerView.Adapter<BidRankShopRcAdapter.ViewHolder>() {

    /**
     * The views are found once per inflated row and reused across binds.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val shopImage: SimpleDraweeView = view.findViewById(R.id.shopImage) as SimpleDraweeView
        val shopName: TextView = view.findViewById(R.id.shopName) as TextView
        val btnShop: Button = view.findViewById(R.id.btnShop) as Button
        val leftIcon: ImageView = view.findViewById(R.id.leftIcon) as ImageView
        val leftNum: TextView = view.findViewById(R.id.leftNum) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bid_rank_shop_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = bidShopList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shop = bidShopList[position]
        val context = holder.itemView.context

        SimpleDraweeUtil.showThumb(holder.shopImage, shop.logoUrl, 100, 100)
        holder.shopName.text = shop.sellerName

        // Positions 0 and 1 get the first and second icons and every other position gets the
        // third. The check below hides the icon from position 3 on, so the third icon shows only
        // at position 2.
        if (position == 0) {
            holder.leftIcon.setImageResource(R.mipmap.bid_first)
        } else if (position == 1) {
            holder.leftIcon.setImageResource(R.mipmap.bid_second)
        } else {
            holder.leftIcon.setImageResource(R.mipmap.bid_third)
        }

        // The rank is one-based, so position 4 shows 5. The font is read from the app assets on
        // each bind.
        holder.leftNum.text = "${position + 1}"
        holder.leftNum.paint.isFakeBoldText = true
        val mFontType = Typeface.createFromAsset(context.assets, "font/dinfont.ttf")
        holder.leftNum.typeface = mFontType


        if (position > 2) {
            holder.leftIcon.visibility = View.GONE
            holder.leftNum.visibility = View.VISIBLE
        } else {
            holder.leftIcon.visibility = View.VISIBLE
            holder.leftNum.visibility = View.GONE
        }

        // A new listener is built on each bind from the shop's sellerId and classId.
        holder.btnShop.setOnClickListener(
            ShopOrHotelClickLister(
                context,
                shop.sellerId,
                shop.classId
            )
        )
    }


    //item传值
    fun setData(itemList: ArrayList<BidShop>) {
        // Keeps the given list itself, not a copy; notifyDataSetChanged then rebinds every row.
        bidShopList = itemList
        notifyDataSetChanged()
    }
}
