/*
 * Lists the answers to a question, showing nickname, time, content, a "有用N" like count, like-icon
 * state and an expert label. convert draws each row from the item's fields. onBindViewHolder adds
 * a click on zanBox that calls zan on a new MarryInteractionUtil. On success the returned string
 * is stored in isZan, laudNumber moves by one, and notifyItemChanged makes convert redraw the row
 * with the new state.
 */
package com.elsavel.Weddingg.ui.adapter

import android.widget.LinearLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryQuestionAnswer
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class MarryQuestionAnswerAdapter(
        layoutId: Int,
        data: ArrayList<MarryQuestionAnswer>? = null
) : BaseQuickAdapter<MarryQuestionAnswer, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: MarryQuestionAnswer) {
        // The position is used to hide the divider under the last row. With 5 answers, the row at
        // position 4 gets it set invisible, which keeps its space.
        val p = holder.adapterPosition
        // zanIcon1 shows when isZan is null or blank and zanIcon2 when it holds text, so exactly
        // one of the two icons is visible.
        holder.setText(R.id.nickname, item.nickname)
                .setText(R.id.time, item.createTime)
                .setText(R.id.answer, item.answerContent)
                .setText(R.id.zanNumText, "有用${item.laudNumber}")
                .setGone(R.id.zanIcon1, !item.isZan.isNullOrBlank())
                .setGone(R.id.zanIcon2, item.isZan.isNullOrBlank())
        holder.getView<SimpleDraweeView>(R.id.headIcon).setImageURI(item.imgUrl)
        // Only a source of exactly "3" shows the expert label; setVisible keeps the label's space
        // when it is hidden.
        val isMarryBoss = (item.source == "3")
        holder.setVisible(R.id.expertLabel, isMarryBoss)
        holder.setVisible(R.id.divide, p != data.size - 1)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val context = holder.itemView.context
        // The answer object and position are captured at bind time. The success callback edits
        // that same object in data and then refreshes that position.
        val answer = data[position]
        holder.getView<LinearLayout>(R.id.zanBox).setOnClickListener {
            MarryInteractionUtil().apply {
                setResponse(object : MarryInteractionUtil.Response {
                    override fun onSuccess(data: String) {
                        answer.isZan = data ?: ""
                        // a blank result means the like was withdrawn
                        if (data.isNullOrBlank())
                            // For example, with laudNumber 5, a blank result gives 4 and a
                            // non-blank one gives 6.
                            answer.laudNumber -= 1
                        else
                            answer.laudNumber += 1
                        notifyItemChanged(position)
                    }

                    override fun onFailed(message: String) {
                        ToastUtil.newToast(context, message)
                    }

                })
                zan(context, answer)
            }
        }
        super.onBindViewHolder(holder, position)
    }
}
