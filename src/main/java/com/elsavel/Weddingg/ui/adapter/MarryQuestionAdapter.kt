/*
 * Lists questions, each showing its title and answer count, plus either the question text with an
 * answer button or the first user answer. Which of the two a row shows depends on whether the
 * question's answer list is null or empty. Clicking a row opens MarryQuestionDetailActivity with
 * the question's mqId.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryQuestion
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class MarryQuestionAdapter(
        layoutId: Int,
        data: ArrayList<MarryQuestion>? = null
) : BaseQuickAdapter<MarryQuestion, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: MarryQuestion) {
        val context = holder.itemView.context
        holder.setText(R.id.title, item.title)
                .setText(R.id.answerNum, "${item.answerNumber}回答")
        // A null list and an empty list both count as unanswered. With one or more answers,
        // contentBox is hidden and btnToAnswer stays visible; with none, btnToAnswer is hidden.
        val noAnswer = item.userAnswerList.isNullOrEmpty()
        holder.setGone(R.id.contentBox, !noAnswer)
                .setGone(R.id.btnToAnswer, noAnswer)

        if (noAnswer) {
            holder.setText(R.id.content, item.content)
        } else {
            // show the first answer in place of the question content
            val answer = item.userAnswerList!![0]
            holder.getView<SimpleDraweeView>(R.id.headIcon).setImageURI(answer.imgUrl)
            holder.setText(R.id.answer, answer.answerContent)
            holder.setText(R.id.time, "解答于${answer.createTime}")
        }


        // The listener is set in convert, so it captures this bind's item and is replaced each
        // time the row is rebound.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MarryQuestionDetailActivity::class.java)
            intent.putExtra("mqId", item.mqId)
            context.startActivity(intent)
        }
    }

}
