/*
 * Shows each MessageQuestion's content as a row; tapping a row opens chat through
 * WayToChatOnClickListener with code "3", sellerId and that question's text.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elsavel.Weddingg.bean.message.MessageQuestion
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.ph.tostart.R

class ShopComboQuestionAdapter(
    layoutId: Int,
    data: ArrayList<MessageQuestion>? = null,
    private var sellerId: String? = null,
    context: Context
) : BaseQuickAdapter<MessageQuestion, BaseViewHolder>(layoutId, data) {

    private var cox: Context? = context

    override fun convert(holder: BaseViewHolder, item: MessageQuestion) {
        holder.setText(R.id.content,item.content)
        // sellerId defaults to null, so it must be set before rows bind; otherwise !! throws here.
        holder.itemView.setOnClickListener(WayToChatOnClickListener(cox!!,"3", sellerId!!,item.content))
    }
}
