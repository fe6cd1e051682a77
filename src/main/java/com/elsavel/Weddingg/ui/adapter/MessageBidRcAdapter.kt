/*
 * Binds bid notification rows with a time, title and content. Each row's btnSkip opens
 * BidMineDetailActivity for the related record.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.widget.LinearLayout
import com.elsavel.Weddingg.bean.message.MessageBid
import com.elsavel.Weddingg.ui.activity.bid.BidMineDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ph.tostart.R

class MessageBidRcAdapter(
    layoutResId: Int,
    data: ArrayList<MessageBid>? = null
) : BaseQuickAdapter<MessageBid, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: MessageBid) {
        // The item view's own context starts the activity, so the adapter holds no Activity
        // reference.
        val context = helper.itemView.context
        helper.setText(R.id.time, item.createTime)
            .setText(R.id.title, item.noticeName)
            .setText(R.id.content, item.noticeContent)
        // This id comes from com.elsavel.Weddingg.R, while the other ids come from
        // com.ph.tostart.R.
        helper.getView<LinearLayout>(com.elsavel.Weddingg.R.id.btnSkip).setOnClickListener {
            val intent = Intent(context, BidMineDetailActivity::class.java)
            // associationId, rather than any of the notice's displayed fields, is sent under the
            // extra key id.
            intent.putExtra("id", item.associationId)
            context.startActivity(intent)
        }
    }
}
