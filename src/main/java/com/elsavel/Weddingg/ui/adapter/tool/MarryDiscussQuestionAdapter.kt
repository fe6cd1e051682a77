/*
 * Shows HotWedding questions as cards, each showing the question, the replier's avatar and name,
 * the answer count and the answer text. Each card's width is fixed when it is created, and its
 * background cycles through five drawables by position. Tapping a card starts
 * MarryQuestionDetailActivity and passes the item's mqId under the extra key "mqId".
 */
package com.elsavel.Weddingg.ui.adapter.tool

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.HotWedding
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class MarryDiscussQuestionAdapter(data: ArrayList<HotWedding>? = null) :
    BaseQuickAdapter<HotWedding, BaseViewHolder>(R.layout.marry_discuss_question_rc_item, data) {
    /**
     * Inflates the item layout directly so its width can be set before the holder is used. For
     * example, a parent 1000 px wide gives items 800 px wide.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.marry_discuss_question_rc_item, parent, false)
        val baseViewHolder = BaseViewHolder(view)
        val h = baseViewHolder.itemView.layoutParams
        h.width = (parent.width * 0.8).toInt()
        return baseViewHolder
    }
    override fun convert(holder: BaseViewHolder, item: HotWedding) {
        // The adapter position picks the background in the switch below. For example, position 7
        // gives 7 % 5 = 2, which selects bg_3.
        val position = holder.adapterPosition
        val ctx = holder.itemView.context
        holder.setText(R.id.questionName, item.mqContent)
        holder.getView<SimpleDraweeView>(R.id.userLogo).setImageURI(item.sellerHeadUrl)
        holder.setText(R.id.userName, item.sellerName + " 回复：")
        holder.setText(R.id.questionNum, "共" + item.uaCount + "回答")
        // A null or blank answer is replaced by the prompt "快来回复".
        holder.setText(R.id.answerContent, if (item.uaContent.isNullOrBlank()) "快来回复" else item.uaContent)
        when (position % 5) {
            0 -> holder.itemView.setBackgroundResource(R.drawable.marry_discuss_question_bg_1)
            1 -> holder.itemView.setBackgroundResource(R.drawable.marry_discuss_question_bg_2)
            2 -> holder.itemView.setBackgroundResource(R.drawable.marry_discuss_question_bg_3)
            3 -> holder.itemView.setBackgroundResource(R.drawable.marry_discuss_question_bg_4)
            4 -> holder.itemView.setBackgroundResource(R.drawable.marry_discuss_question_bg_5)
        }
        // The context comes from the item view, so the activity is started from the context that
        // inflated the row.
        holder.itemView.setOnClickListener {
            val intent = Intent(ctx, MarryQuestionDetailActivity::class.java)
            intent.putExtra("mqId", item.mqId)
            ctx.startActivity(intent)
        }

    }
}
