/*
 * Lists bidding shops as selectable plans, showing name, star score and logo, with at most one row
 * marked as chosen. The chosen position is held in index and set through refresh, which redraws
 * every row; convert compares each row's position with index to set the check box and background.
 * A row tap only passes its position and item to the registered listener, so the selection changes
 * only when refresh is called.
 */
package com.elsavel.Weddingg.ui.adapter.bid

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.bid.BidShop
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.SmoothCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.hedgehog.ratingbar.RatingBar

/**
 * 选择方案
 */
class BidChoosePlanAdapter(layoutId: Int, data: ArrayList<BidShop>? = null) :
    BaseQuickAdapter<BidShop, BaseViewHolder>(layoutId, data) {

    /**
     * Starts at -1, which matches no position, so no row is selected until refresh is called.
     */
    private var index = -1

    private var mOnItemClickListener: OnItemClickListener? = null

    fun refresh(position: Int) {
        this.index = position
        notifyDataSetChanged()
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: BidShop)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }


    override fun convert(holder: BaseViewHolder, item: BidShop) {
        val adapterPosition = holder.adapterPosition
        holder.setText(R.id.bidChoosePlanRcName, item.sellerName)
            .setText(R.id.bidChoosePlanRcScore, item.sellerEvaluateStar.toString())
        val bidChoosePlanRcStar = holder.getView<RatingBar>(R.id.bidChoosePlanRcStar)
        bidChoosePlanRcStar.setStar(item.sellerEvaluateStar)

        SimpleDraweeUtil.showThumb(holder.getView<SimpleDraweeView>(R.id.bidChoosePlanRcImage), item.logoUrl, 50, 50)
        val isSelected = adapterPosition == index
        val bidChoosePlanRcCheck = holder.getView<SmoothCheckBox>(R.id.bidChoosePlanRcCheck)
        // The box is made non-clickable so taps reach the row's click listener and its state
        // follows index only.
        bidChoosePlanRcCheck.isClickable = false
        bidChoosePlanRcCheck.isChecked = isSelected
        if (isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.bid_choose_plan_bg_select)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bid_choose_plan_bg_noselect)
        }
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(adapterPosition, item)
        }
    }
}
