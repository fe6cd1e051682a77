/*
 * Shows goods from a list of ShopHomeCombo as banner pages, each inflated from one item layout and
 * filled with an image, a name and a price line. onCreateHolder builds a BannerViewHolder that
 * looks up its four views once, and onBindView fills them for each page and wires the clicks. The
 * price text depends on MmkvHelper.isLogin() at bind time, so a change of login state shows only
 * when a page is bound again.
 */
package com.elsavel.Weddingg.ui.adapter.banner

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.activity.index.NewPersonActivity
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.youth.banner.adapter.BannerAdapter

class ImageGoodAdapter(datas: List<ShopHomeCombo>?) :
    BannerAdapter<ShopHomeCombo, ImageGoodAdapter.BannerViewHolder>(datas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {

        // Passing false for attach leaves adding the view to the banner's RecyclerView.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.index_new_person_rc_item, parent, false)
        val holder = BannerViewHolder(view)
        return holder
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: ShopHomeCombo,
        position: Int,
        size: Int
    ) {

        val context = holder.itemView.context
        ImageLoadEngine.loadImage(data.fangUrl, holder.imageView, roundingRadius = 10F)

        holder.goodName!!.text = data.goodsName
            // A logged-in user sees the active price: goodsActivePrice 9.9 gives "价格：¥9.9". Anyone
            // else sees a prompt, and tapping it hands off to GetIntentUtil.skipRule.
            if (MmkvHelper.isLogin()) {
                holder.goodPrice!!.text = "价格：¥${data.goodsActivePrice}"
            } else {

                holder.goodPrice!!.text = "登录查看补贴价"
                holder.goodPrice!!.setOnClickListener {
                    GetIntentUtil.skipRule("4", context, "", "")
                }
            }
        // The button and the whole page both start NewPersonActivity from the page view's own
        // context.
        holder.goodBt!!.setOnClickListener {
            context.startActivity(Intent(context, NewPersonActivity::class.java))
        }
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, NewPersonActivity::class.java))
        }

    }

    /**
     * The fields are nullable but onBindView reads them with !!, so each of the four ids must
     * exist in index_new_person_rc_item or binding throws.
     */
    inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView? = null
        var goodName: TextView? = null
        var goodPrice: TextView? = null
        var goodBt: Button? = null
        init {
            imageView = itemView.findViewById(R.id.id_good_img)
            goodName = itemView.findViewById(R.id.tv_good_name)
            goodPrice = itemView.findViewById(R.id.tv_good_price)
            goodBt = itemView.findViewById(R.id.bt_go_shop)

        }

    }
}
