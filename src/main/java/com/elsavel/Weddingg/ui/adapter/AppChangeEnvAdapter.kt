/*
 * Lists environments, each with its title, url and logo, and marks one of them as chosen through a
 * check box and a different background. The chosen row is the one whose adapter position equals
 * index. A tap on a row does not change index. The row's position and item only go to the
 * listener, and the caller must call refresh to move the mark.
 */
package com.elsavel.Weddingg.ui.adapter

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.MineEnv
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.SmoothCheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import java.util.ArrayList

class AppChangeEnvAdapter(layoutId: Int, data: ArrayList<MineEnv>? = null) :
    BaseQuickAdapter<MineEnv, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: MineEnv) {
        // The position is taken at bind time, and the click listener reports this value rather
        // than reading the position again when tapped.
        val position = holder.adapterPosition
        holder.setText(R.id.title, item.title)
            .setText(R.id.url, item.url)
        // Loads the logo as an 80 by 80 thumbnail.
        SimpleDraweeUtil.showThumb(holder.getView<SimpleDraweeView>(R.id.logo), item.logo, 80, 80)
        val isChecked = position == index
        holder.getView<SmoothCheckBox>(R.id.ivCheck).apply {
            // The check box ignores taps so that they fall through to the row's own click
            // listener.
            isClickable = false
            setChecked(isChecked)
        }
        if (isChecked) {
            holder.itemView.setBackgroundResource(R.drawable.bid_choose_plan_bg_select)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bid_choose_plan_bg_noselect)
        }
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.let {
                mOnItemClickListener?.onItemClick(position, item)
            }
        }
    }

    /**
     * -1 matches no position, so no row is marked until refresh is called.
     */
    private var index: Int = -1

    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: MineEnv)
    }

    /**
     * Rebinds every row so the old choice loses its mark and the new one gains it.
     */
    fun refresh(position: Int) {
        index = position
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
