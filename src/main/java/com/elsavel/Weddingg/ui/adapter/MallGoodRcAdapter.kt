/*
 * Shows goods as a thumbnail, a name and a price, starting from the given ArrayList and growing as
 * refresh appends more items to it. The price is shown only when MmkvHelper reports a login;
 * otherwise the row shows a login prompt that opens a rule screen through GetIntentUtil. Tapping
 * any item routes with ARouter to "/mall/index" and passes along the goods id.
 */
package com.elsavel.Weddingg.ui.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView

/**
 *  描述：商品列表
 */
class MallGoodRcAdapter(private val mallGoodList: ArrayList<ShopHomeCombo>) :
    RecyclerView.Adapter<MallGoodRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goodImage: SimpleDraweeView = view.findViewById(R.id.goodImage)
        val goodName: TextView = view.findViewById(R.id.goodName)
        val goodPrice: TextView = view.findViewById(R.id.goodPrice)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.mall_good_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = mallGoodList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val mallGood = mallGoodList[position]

        SimpleDraweeUtil.showThumb(holder.goodImage, mallGood.fangUrl, 300, 300)
        holder.goodName.text = mallGood.goodsName

        val str  = "￥"+ mallGood.goodsActivePrice

        // The span covers only index 0 to 1, which is the ￥ sign, and draws it at 10 dp while the
        // digits keep the TextView's size; a price of 99 gives the string "￥99".
        val ss = SpannableString(str)
        //绝对大小（文本字体）
        ss.setSpan(
            AbsoluteSizeSpan(10, true),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // The login state is read on every bind, so rows that are rebound after a login show the
        // price.
        if (MmkvHelper.isLogin()) {
            holder.goodPrice.text = ss
        }else{
            holder.goodPrice.text = "登录查看补贴价"
            holder.goodPrice.setOnClickListener {
                GetIntentUtil.skipRule("4", context, "", "")
            }
        }

        holder.itemView.setOnClickListener {
            ARouter.getInstance().build("/mall/index")
                .withString("goodsId", mallGood.goodsId)
                .navigation()
        }
    }

    /**
     * Adds the new items to the end of the existing ones instead of replacing them, then rebinds
     * all rows.
     */
    fun refresh(itemList: List<ShopHomeCombo>) {
        mallGoodList.addAll(itemList)
        notifyDataSetChanged()
    }
}
