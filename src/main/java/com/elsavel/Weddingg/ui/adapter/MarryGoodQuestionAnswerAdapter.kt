/*
 * Binds rows of featured question answers: author, time, answer text and a "有用" like count. A
 * selected answer (isSelected "1") gets a different icon, and source "3" shows an official tag.
 * Tapping the like area toggles the like and redraws the row through notifyItemChanged.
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

/**
 * 精选提问适配器
 */
class MarryGoodQuestionAnswerAdapter(
    layoutId: Int,
    data: ArrayList<MarryQuestionAnswer>? = null
) :
    BaseQuickAdapter<MarryQuestionAnswer, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: MarryQuestionAnswer) {
        val adapterPosition = holder.adapterPosition
        // zanIcon2 shows only when isZan is non-blank (liked), and zanIcon1 shows only when it is
        // blank.
        holder.setText(R.id.replyRole, item.nickname)
            .setText(R.id.time, item.createTime)
            .setText(R.id.answer, item.answerContent)
            .setText(R.id.zanNumText, "有用${item.laudNumber}")
            .setGone(R.id.zanIcon1, !item.isZan.isNullOrBlank())
            .setGone(R.id.zanIcon2, item.isZan.isNullOrBlank())
            .setImageResource(
                R.id.icon,
                if (item.isSelected == "1") R.mipmap.marry_question_5 else R.mipmap.marry_question_1
            )
            .getView<SimpleDraweeView>(R.id.userHeadIcon).setImageURI(item.imgUrl)
        holder.setVisible(R.id.officialTag, item.source == "3")
        // The divider is hidden only on the last row. For example, with 5 answers the row at
        // position 4 has no line.
        holder.setVisible(R.id.line, adapterPosition != data.size - 1)
        val zanLayout = holder.getView<LinearLayout>(R.id.zanLayout)
        zanLayout.setOnClickListener {
            val marryInteractionUtil = MarryInteractionUtil()
            marryInteractionUtil.setResponse(object : MarryInteractionUtil.Response {
                // The response decides the direction: non-blank means now liked and laudNumber
                // goes up by one, blank means unliked and it goes down by one.
                override fun onSuccess(data: String) {
                    item.isZan = data ?: ""
                    if (data.isNullOrBlank()) {
                        item.laudNumber--
                    } else {
                        item.laudNumber++
                    }
                    notifyItemChanged(adapterPosition)
                }

                override fun onFailed(message: String) {
                   ToastUtil.newToast(context,message)
                }
            })
            // Unlike the comment adapter, zan is called here with no level or type arguments.
            marryInteractionUtil.zan(context, item)
        }
    }
}
