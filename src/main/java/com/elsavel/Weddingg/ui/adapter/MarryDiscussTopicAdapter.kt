/*
 * Lists articles with title, content, time, reply count and like count. Tapping the like box
 * toggles a like, and tapping the row opens the article detail. The like tap hands the item to
 * MarryInteractionUtil, whose callback updates the stored Article and redraws that row. The layout
 * id comes from the caller, so that layout has to provide every view referenced here.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.widget.LinearLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicDetailActivity
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MarryDiscussTopicAdapter(
    layoutId: Int,
    data: ArrayList<Article>? = null
) : BaseQuickAdapter<Article, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder, item: Article) {
        helper.setText(R.id.topicTitle, item.themeTitle)
            .setText(R.id.topicContent, item.content)
            .setText(R.id.topicTime, item.createTime)
            .setText(R.id.commentNum, item.replyCount.toString())
            .setText(R.id.zanNum, item.likes.toString())
        // A non-blank isZan means liked, which hides zanIcon1 and shows zanIcon2, and a null or
        // blank value shows the other icon.
        helper.setGone(R.id.zanIcon1, !item.isZan.isNullOrBlank())
            .setGone(R.id.zanIcon2, item.isZan.isNullOrBlank())
            .getView<LinearLayout>(R.id.zanBox).setOnClickListener {
                val interactionUtil = MarryInteractionUtil()
                interactionUtil.setResponse(object : MarryInteractionUtil.Response {
                    override fun onSuccess(response: String) {
                        val hotArticle = data[helper.layoutPosition]
                        // The response becomes the new like state. A non-blank reply means liked
                        // and adds one, and a blank reply means unliked and subtracts one, so 7
                        // likes becomes 8 or 6.
                        hotArticle.isZan = response ?: ""
                        if (response.isNullOrBlank()) {
                            hotArticle.likes = hotArticle.likes - 1
                        } else {
                            hotArticle.likes = hotArticle.likes + 1
                        }
                        notifyItemChanged(helper.layoutPosition)
                    }

                    override fun onFailed(message: String) {
                        ToastUtil.newToast(context, message)
                    }
                })
                interactionUtil.zan(context, item)
            }

    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val context = holder.itemView.context
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MarryTopicDetailActivity::class.java)
            // The layout position is read when the row is tapped, so the pid is taken from the
            // article the row shows at that moment.
            intent.putExtra("pid", data[holder.layoutPosition].pid)
            context.startActivity(intent)
        }
        super.onBindViewHolder(holder, position)
    }


}
