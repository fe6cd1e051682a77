/*
 * Shows the user's own questions in a BaseQuickAdapter list, with each row's title, publish time,
 * answer count and a forced-removal notice. convert fills each row and wires its delete button.
 * The button opens a ConfirmTitleDialog, and confirming it registers a response callback on a new
 * MarryInteractionUtil before calling deleteQuestion with the item's mqId. On success the row is
 * removed from the adapter's data and the removal is notified. onBindViewHolder adds a row click
 * that opens MarryQuestionDetailActivity with the mqId of the row the holder currently shows, then
 * hands off to the base binding, which calls convert.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.widget.ImageView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryQuestion
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionDetailActivity
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.ConfirmTitleDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MarryMineQuestionAdapter(
    layoutId: Int,
    data: ArrayList<MarryQuestion>? = null
) : BaseQuickAdapter<MarryQuestion, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: MarryQuestion) {
        // When upReasons is null or blank the notice is just the fixed prefix; otherwise the
        // reason follows a full-width colon.
        val outReasonsText = if (item.upReasons.isNullOrBlank()) "强制下架" else "强制下架：${item.upReasons}"
        // The removal box is hidden only when isUp equals "2"; any other value, null included,
        // leaves it showing with the reason text.
        holder.setText(R.id.title, item.title)
                .setText(R.id.time, "发布于${item.createTime}")
                .setText(R.id.answerNum, "${item.answerNumber}回答")
                .setText(R.id.outReason, outReasonsText)
                .setGone(R.id.outBox, item.isUp == "2")

        holder.getView<ImageView>(R.id.btnDel).setOnClickListener {
            val dialog = ConfirmTitleDialog(context, "是否确定删除该提问")
            dialog.setOnItemClickListener(object : ConfirmTitleDialog.OnItemClickListener {
                override fun onConfirmClick() {
                    MarryInteractionUtil().apply {
                        // The callback is registered before deleteQuestion runs, so it is already
                        // in place when the result comes back.
                        setResponse(object : MarryInteractionUtil.Response {
                            override fun onSuccess(response: String) {
                                // layoutPosition is read when the success callback fires, not when
                                // the button was bound. The entry is removed from data before
                                // notifying, so the notified index matches the shortened list.
                                data.removeAt(holder.layoutPosition)
                                notifyItemRemoved(holder.layoutPosition)
                            }

                            override fun onFailed(message: String) {
                                ToastUtil.newToast(context, message)
                            }

                        })
                        deleteQuestion(context, item.mqId)
                    }
                    // The dialog closes as soon as the request is started and does not wait for
                    // its result.
                    dialog.cancel()
                }

                override fun onCancelClick() {
                    dialog.cancel()
                }
            })
            dialog.show()
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MarryQuestionDetailActivity::class.java)
            // The mqId is looked up from data at click time using the holder's current layout
            // position, rather than the position passed to this bind.
            intent.putExtra("mqId", data[holder.layoutPosition].mqId)
            context.startActivity(intent)
        }
        super.onBindViewHolder(holder, position)
    }
}
