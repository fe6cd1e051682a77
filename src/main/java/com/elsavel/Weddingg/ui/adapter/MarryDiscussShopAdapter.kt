/*
 * Lists shops with how many questions each has answered, gives the first three positions a ranked
 * badge background, and opens a hotel or ordinary shop page on tap. onBindViewHolder attaches the
 * click handler first and then lets the base adapter call convert, which fills the row from its
 * DiscussShop.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.DiscussShop
import com.elsavel.Weddingg.ui.activity.hotel.HotelHomePageActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopHomePageActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class MarryDiscussShopAdapter(data: ArrayList<DiscussShop>? = null) :
        BaseQuickAdapter<DiscussShop, BaseViewHolder>(R.layout.marry_discuss_shop_rc_item, data) {
    override fun convert(helper: BaseViewHolder, item: DiscussShop) {
        val index = helper.adapterPosition
        helper.setText(R.id.shopName, item.sellerName)

        // A count of zero is shown as an asterisk instead of 0.
        var count = if (item.uaCount == 0) "*" else "${item.uaCount}"
        val spanStr = "已回答${count}个问题"
        val spannableString = SpannableString(spanStr)
        // The colour span starts at offset 3, right after the three-character prefix, and covers
        // the digits, so a uaCount of 25 gives 已回答25个问题 with 25 in orange. For zero, the text 0
        // and the asterisk are both one character long, so the span covers exactly the asterisk.
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FF7200")), 3, 3 + "${item.uaCount}".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.shopNum, spannableString)

        // Positions 0 to 2 show the boxed logo over a rank-specific background, and later rows
        // hide that box and use the plain logo view. Both branches set both visibilities because
        // rows are recycled between ranks.
        if (index < 3) {
            // 前三的商店卡片背景添加固定logo
            helper.setVisible(R.id.leftBox, true)
            helper.setVisible(R.id.shopLogo2, false)
            helper.getView<SimpleDraweeView>(R.id.shopLogo1).setImageURI(item.sellerHeadUrl)
            when (index) {
                0 -> {
                    helper.setImageResource(R.id.logoBack, R.mipmap.discuss_shop_1)
                }
                1 -> {
                    helper.setImageResource(R.id.logoBack, R.mipmap.discuss_shop_2)
                }
                2 -> {
                    helper.setImageResource(R.id.logoBack, R.mipmap.discuss_shop_3)
                }
            }
        } else {
            // 前三后的商店logo
            helper.setVisible(R.id.leftBox, false)
            helper.setVisible(R.id.shopLogo2, true)
            helper.getView<SimpleDraweeView>(R.id.shopLogo2).setImageURI(item.sellerHeadUrl)
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.itemView.setOnClickListener {
            val discussShop = data[position]
            // A classId of 12 opens the hotel page with a bhSellerId extra, and any other value
            // opens the shop page with a sellerId extra.
            if (discussShop.classId == "12") { // classId == 12 为酒店,否则为普通商家类型
                context.startActivity(Intent(context, HotelHomePageActivity::class.java).putExtra("bhSellerId", discussShop.sellerId))//酒店
            } else {
                context.startActivity(Intent(context, ShopHomePageActivity::class.java).putExtra("sellerId", discussShop.sellerId))//普通商家类型
            }
        }
        super.onBindViewHolder(holder, position)
    }

}
