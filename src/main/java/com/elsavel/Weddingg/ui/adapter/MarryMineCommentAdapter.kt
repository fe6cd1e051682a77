/*
 * Lists the user's own comments and replies, choosing the text by level and the icon and title by
 * the type of post that was commented on. Level "2" shows commentContent with no quoted line.
 * Level "3" shows replyContent and quotes commentContent, and any other level shows
 * replyNextContent and quotes replyContent. A tap on the type box hands the item to
 * MarryUtil.typeBoxListener. The delete button goes through a confirmation dialog and a
 * MarryInteractionUtil request, and the row is removed only on success.
 */
package com.elsavel.Weddingg.ui.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryInteraction
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.MarryUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.ConfirmTitleDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class MarryMineCommentAdapter(layoutId: Int, data: ArrayList<MarryInteraction>? = null) :
    BaseQuickAdapter<MarryInteraction, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: MarryInteraction) {
        val context = holder.itemView.context
        val content = when (item.level) {
            "2" -> item.commentContent
            "3" -> item.replyContent
            else -> item.replyNextContent
        }
        // The quoted line is the commenter's userNickName, a full-width colon, and then the parent
        // text; it is built for every level but shown only when the level is not "2".
        val comment =
            item.userNickName + "：" + if (item.level == "3") item.commentContent else item.replyContent
        holder.getView<SimpleDraweeView>(R.id.userHeader).setImageURI(item.replyUserHeadUrl)
        holder.setGone(R.id.userComment, item.level == "2")
            .setText(R.id.userName, item.replyUserNickName)
            .setText(R.id.time, item.createTime)
            .setText(R.id.content, content)
            .setText(R.id.userComment, comment)
            .setText(R.id.numBox, "评论" + item.replyCount + "·赞" + item.likes)

        holder.getView<LinearLayout>(R.id.typeBox).setOnClickListener {
            MarryUtil.typeBoxListener(item, context)
        }
        // Types "1" and "3" take their title from postTitle and type "2" from postContent. Type
        // "3" also replaces the numBox text set above with the like count alone, because this
        // setText runs later.
        when (item.type) {
            "1" -> {//帖子
                holder.setImageResource(R.id.icon, R.mipmap.mine_article_gray)
                    .setText(R.id.title, item.postTitle)
            }
            "2" -> {//专题
                holder.setImageResource(R.id.icon, R.mipmap.mine_topic_gray)
                    .setText(R.id.title, item.postContent)
            }
            "3" -> {//问答
                holder.setImageResource(R.id.icon, R.mipmap.mine_question_gray)
                    .setText(R.id.title, item.postTitle)
                    .setText(R.id.numBox, "赞" + item.likes)
            }
        }

        holder.getView<ImageView>(R.id.btnDel).setOnClickListener {
            val dialog = ConfirmTitleDialog(context, "是否确定删除该评论")
            dialog.setOnItemClickListener(object : ConfirmTitleDialog.OnItemClickListener {
                override fun onConfirmClick() {
                    val util = MarryInteractionUtil()
                    // Success removes the row at its current layout position and reports that
                    // single removal; failure leaves the row and shows the message as a toast.
                    util.setResponse(object : MarryInteractionUtil.Response {
                        override fun onSuccess(response: String) {
                            data.removeAt(holder.layoutPosition)
                            notifyItemRemoved(holder.layoutPosition)
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.newToast(context, message)
                        }
                    })
                    // The whole item is passed to deleteComment rather than a single id, after the
                    // response callback is already in place.
                    util.deleteComment(context, item)
                    dialog.cancel()
                }

                override fun onCancelClick() {
                    dialog.cancel()
                }

            })
            dialog.show()
        }
    }
}
