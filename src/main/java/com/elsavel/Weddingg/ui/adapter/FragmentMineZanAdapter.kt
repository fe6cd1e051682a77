/*
 * Binds the like notifications the user received: who liked, when, which content, and a remark
 * saying what was liked. item.type picks the icon and title and sets the remark, and item.level
 * decides between the whole post and something under it. Level also chooses which of the user's
 * texts is quoted under the remark. The report button opens a one-entry menu that starts
 * MarryArticleReportActivity with an InsertReportPara built from item.userId and fixed values.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryInteraction
import com.elsavel.Weddingg.bean.jsonPara.InsertReportPara
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleReportActivity
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.MarryUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.kongzue.dialogx.dialogs.BottomMenu

class FragmentMineZanAdapter(layoutId: Int, data: ArrayList<MarryInteraction>? = null) :
    BaseQuickAdapter<MarryInteraction, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: MarryInteraction) {
        holder.getView<SimpleDraweeView>(R.id.userHead)
            .setImageURI(item.replyUserHeadUrl)
        holder.setText(R.id.userName, item.replyUserNickName)
            .setText(R.id.time, item.createTime)
        holder.getView<LinearLayout>(R.id.typeBox)
            .setOnClickListener {
                MarryUtil.typeBoxListener(item, context)
            }
        // This is the default remark for liked comments. Types "1" and "2" keep it unless the
        // level is "1", and an unknown type clears it to an empty string.
        var remark = "赞了您的评论"
        when (item.type) {
            "1" -> {
                if (item.level == "1") {
                    remark = "赞了您的帖子"
                }
                holder.setImageResource(R.id.icon, R.mipmap.mine_article_gray)
                holder.setText(R.id.title, item.postTitle)
            }
            "2" -> {
                if (item.level == "1") {
                    remark = "赞了您的话题"
                }
                holder.setImageResource(R.id.icon, R.mipmap.mine_topic_gray)
                holder.setText(R.id.title, item.postContent)
            }
            "3" -> {
                // Type "3" never keeps the default: level "1" means the question, and any other
                // level means the answer.
                remark = if (item.level == "1") "赞了您的提问" else "赞了您的回答"
                holder.setImageResource(R.id.icon, R.mipmap.mine_question_gray)
                holder.setText(R.id.title, item.postTitle)
            }
            else -> remark = ""
        }
        // Level "1" quotes nothing, so it and any unmatched level map to an empty string.
        val likedContent = when (item.level) {
            "2" -> item.commentContent
            "3" -> item.replyContent
            "4" -> item.replyNextContent
            else -> ""
        }
        // The quote row is hidden for level "1", but its text is still set to the prefix plus an
        // empty string. Each setter returns the holder, so the chain ends on the report button
        // view.
        holder.setGone(R.id.userComment, item.level == "1")
            .setText(R.id.remark, remark)
            .setText(R.id.userComment, "我：" + likedContent)
            .getView<ImageView>(R.id.btnReport)
            .setOnClickListener {
                // The report page starts only when ButtonClickUtil.isHalfFastClick() returns true,
                // and the listener returns false to the menu either way.
                BottomMenu.show(arrayOf("举报"))
                    .setOnMenuItemClickListener { dialog, text, index ->
                        if (ButtonClickUtil.isHalfFastClick()) {
                            // Unlike the comment adapter, this reports item.userId with every
                            // other field fixed, whatever the type or level.
                            val insertReportPara = InsertReportPara(
                                item.userId,
                                "1",
                                "",
                                "",
                                "2",
                                "1",
                                ""
                            )
                            val intent =
                                Intent(context, MarryArticleReportActivity::class.java).apply {
                                    putExtra("InsertReportPara", insertReportPara)
                                }
                            context.startActivity(intent)
                        }

                        false
                    }
            }
    }
}
