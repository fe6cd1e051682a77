/*
 * Shows the user's own topic articles, with each row's publish time, text, theme title, reply and
 * like counts, and a forced-removal notice. convert binds the row and wires a delete button
 * through a ConfirmTitleDialog. Confirming registers a response callback on a new
 * MarryInteractionUtil and calls deleteArticle with the article's pid. On success the row is
 * removed from data and notified as removed; on failure a toast shows the message.
 * onBindViewHolder adds a row click that opens MarryTopicDetailActivity with the pid of the row
 * the holder currently shows, then lets the base class call convert.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.widget.ImageView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicDetailActivity
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.ConfirmTitleDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MarryMineTopicAdapter(
    layoutId: Int,
    data: ArrayList<Article>? = null
) : BaseQuickAdapter<Article, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: Article) {
        // A null or blank reason leaves only the fixed prefix; otherwise the reason is appended
        // after an ASCII colon.
        val outReasonsText = if (item.reason.isNullOrBlank()) "强制下架" else "强制下架:${item.reason}"
        // R.id.title receives the article content and R.id.content its themeTitle. For example, 3
        // replies and 10 likes read "评论3·赞10". The removal box shows only when status is "4".
        holder.setText(R.id.time, "发布于${item.createTime}")
            .setText(R.id.title, item.content)
            .setText(R.id.content, item.themeTitle)
            .setText(R.id.articleNum, "评论${item.replyCount}·赞${item.likes}")
            .setText(R.id.outReason, outReasonsText)
            .setGone(R.id.outBox, item.status != "4")
        holder.getView<ImageView>(R.id.btnDel).setOnClickListener {
            val dialog = ConfirmTitleDialog(context, "是否确定删除该话题")
            dialog.setOnItemClickListener(object : ConfirmTitleDialog.OnItemClickListener {
                override fun onConfirmClick() {
                    MarryInteractionUtil().apply {
                        setResponse(object : MarryInteractionUtil.Response {
                            override fun onSuccess(response: String) {
                                // The position is taken from the holder when the callback runs.
                                // The list entry is removed first so notifyItemRemoved points at
                                // the same index.
                                data.removeAt(holder.layoutPosition)
                                notifyItemRemoved(holder.layoutPosition)
                            }

                            override fun onFailed(message: String) {
                                ToastUtil.newToast(context, message)
                            }

                        })
                        deleteArticle(context, item.pid)
                    }
                    // The dialog is dismissed right after the delete request starts, before any
                    // success or failure arrives.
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
        // This local context comes from the item view and is used both for the Intent and to start
        // the activity.
        val context = holder.itemView.context
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MarryTopicDetailActivity::class.java)
            intent.putExtra("pid", data[holder.layoutPosition].pid)
            context.startActivity(intent)
        }
        super.onBindViewHolder(holder, position)
    }
}
