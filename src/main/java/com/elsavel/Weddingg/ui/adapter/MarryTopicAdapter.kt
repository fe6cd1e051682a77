/*
 * Binds a list of topic posts. convert fills in the author, time, text, theme title, reply and
 * like counts, and picks the like icon from isZan. A tap on the like area calls
 * MarryInteractionUtil.zan; on success it updates isZan and likes in place and redraws the row,
 * and on failure it only shows a toast. onBindViewHolder adds a row click that opens
 * MarryTopicDetailActivity with the post's pid, then hands over to the base binding.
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
import com.facebook.drawee.view.SimpleDraweeView

class MarryTopicAdapter(
    layoutResId: Int,
    data: ArrayList<Article>? = null
) : BaseQuickAdapter<Article, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: Article) {
        val userHeadImage = helper.getView<SimpleDraweeView>(R.id.userHeadImage)
        userHeadImage.setImageURI(item.userHeadUrl)

        helper.setText(R.id.userName, item.userNickName)
            .setText(R.id.time, item.createTime)
            .setText(R.id.content, item.content)
            .setText(R.id.tvCategoryName, item.themeTitle)
            .setText(R.id.commentNum, item.replyCount.toString())
            .setText(R.id.zanNum, item.likes.toString())

        helper.setImageResource(
            R.id.zanImage,
            if (item.isZan.isNullOrBlank()) R.mipmap.article_zan else R.mipmap.article_have_zan
        )

        helper.getView<LinearLayout>(R.id.llFabuise).setOnClickListener {
            val interactionUtil = MarryInteractionUtil()
            interactionUtil.setResponse(object : MarryInteractionUtil.Response {
                override fun onSuccess(message: String) {
                    item.isZan = message ?: ""
                    // A non-blank message means liked, and likes goes up by one; a blank one means
                    // unliked, and it goes down by one.
                    if (message.isNullOrBlank()) {
                        item.likes -= 1
                    } else {
                        item.likes += 1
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
            // The pid is read from data at click time through layoutPosition, so it follows the
            // row's current place rather than the position given at bind.
            intent.putExtra("pid", data[holder.layoutPosition].pid)
            context.startActivity(intent)
        }
        super.onBindViewHolder(holder, position)
    }
}
