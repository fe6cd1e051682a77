/*
 * Binds the user's comment and reply notifications on community content. Each row shows who acted
 * and when, which content it concerns, the comment or reply text, and, for replies, the user's own
 * earlier text being answered. Two when blocks run in order: the first sets icon, title and remark
 * from item.type, and the second fills the content from item.level and can overwrite that remark.
 * Each row also wires three taps: the content header goes to MarryUtil.typeBoxListener, the report
 * button opens a menu leading to MarryArticleReportActivity, and the bottom box opens a comment
 * dialog that posts through MarryInteractionUtil.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryInteraction
import com.elsavel.Weddingg.bean.jsonPara.InsertReportPara
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleReportActivity
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.MarryUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.BottomCommentDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * "我评论的  我回复的"
 */
class FragmentMineCommentAdapter(layoutId: Int, data: ArrayList<MarryInteraction>? = null) :
    BaseQuickAdapter<MarryInteraction, BaseViewHolder>(layoutId, data) {

    override fun convert(holder: BaseViewHolder, item: MarryInteraction) {
        holder.getView<SimpleDraweeView>(R.id.userHead)
            .setImageURI(item.replyUserHeadUrl)
        // The reply box at the bottom is hidden for type "3" items and shown for all other types.
        holder.setText(R.id.userName, item.replyUserNickName)
            .setText(R.id.time, item.createTime)
            .setGone(R.id.bottom, item.type == "3")
        holder.getView<LinearLayout>(R.id.typeBox)
            .setOnClickListener {
                MarryUtil.typeBoxListener(item, context)
            }
        // Type "2" uses postContent as its title, while types "1" and "3" use postTitle. Any other
        // type leaves icon, title and remark as they were.
        when(item.type){
            "1" -> {
                holder.setImageResource(R.id.icon, R.mipmap.mine_article_gray)
                    .setText(R.id.title, item.postTitle)
                    .setText(R.id.remark, "评论了你的帖子")
            }
            "2" -> {
                holder.setImageResource(R.id.icon, R.mipmap.mine_topic_gray)
                    .setText(R.id.title, item.postContent)
                    .setText(R.id.remark, "评论了你的话题")
            }
            "3" -> {
                holder.setImageResource(R.id.icon, R.mipmap.mine_question_gray)
                    .setText(R.id.title, item.postTitle)
                    .setText(R.id.remark, "回答了你的问题")
            }
        }
        // This runs after the type block on purpose. Levels "3" and "4" replace its remark with
        // the reply wording, while level "2" keeps it. userComment quotes the user's own text one
        // step up the chain: for "3" it is their comment, and for "4" their reply.
        when (item.level) {
            "2" -> {//回复我的（我的原文下面的评论）
                //原文下面的评论
                holder.setGone(R.id.userComment, true)
                holder.setText(R.id.content, item.commentContent)
            }
            "3" -> {//回复我的（我的原评论下面的回复）
                //我的原评论
                holder.setGone(R.id.userComment, false)
                holder.setText(R.id.content, item.replyContent)
                    .setText(R.id.remark, "回复了你的评论")
                    .setText(R.id.userComment , "我："+item.commentContent)
            }

            "4" -> {//我评论的（原文下面的评论下的回复）
                //原评论下面的回复
                holder.setGone(R.id.userComment, false)
                holder.setText(R.id.content, item.replyNextContent)
                    .setText(R.id.remark, "回复了你的评论")
                    .setText(R.id.userComment , "我："+item.replyContent)
            }
        }
        holder.getView<ImageView>(R.id.btnReport)
            .setOnClickListener {
                // Opens a one-entry report menu. The report page starts only when
                // ButtonClickUtil.isHalfFastClick() returns true, and the listener returns false
                // to the menu in every case.
                BottomMenu.show(arrayOf("举报"))
                    .setOnMenuItemClickListener { dialog, text, index ->
                        if (ButtonClickUtil.isHalfFastClick()) {
                            // The reported id follows the level: cpId for "2", cspId for "3", and
                            // cspnId for "4" or any other level.
                            val itemId = when (item.level) {
                                "2" -> item.cpId
                                "3" -> item.cspId
                                else -> item.cspnId
                            }
                            // The arguments are positional: the chosen id, the level, interId, two
                            // empty strings around the fixed "2", and the report type that
                            // MarryUtil.getReportType derives from this type and level, then a
                            // final empty string.
                            val insertReportPara = InsertReportPara(
                                itemId,
                                item.level,
                                item.interId,
                                "",
                                "2",
                                MarryUtil.getReportType(item.type, item.level),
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

        holder.getView<LinearLayout>(R.id.bottom)
            .setOnClickListener {
                val bottomCommentDialog = BottomCommentDialog(context, "说说您的见解")
                // The cast requires the adapter's context to be an AppCompatActivity. Any other
                // context throws ClassCastException when the box is tapped.
                val activity = context as AppCompatActivity
                bottomCommentDialog.setOnItemClickListener(object :
                    BottomCommentDialog.OnItemClickListener {
                    override fun onSendClick(content: String) {
                        // A new util is made for each send. Its response must be set before
                        // comment() is called so that callbacks from that request reach this
                        // listener.
                        val marryInteractionUtil = MarryInteractionUtil()
                        marryInteractionUtil.setResponse(object :
                            MarryInteractionUtil.Response {
                            override fun onSuccess(data: String) {
                                TipDialog.show("发表评价成功", WaitDialog.TYPE.SUCCESS)
                            }

                            override fun onFailed(message: String) {
                                activity.let {
                                    ToastUtil.newToast(it, message)
                                }
                            }
                        })
                        marryInteractionUtil.comment(activity, item, content)
                        // The dialog closes right after the request starts, without waiting for
                        // success or failure. The result appears afterwards as a tip dialog or a
                        // toast.
                        bottomCommentDialog.cancel()
                    }
                })
                bottomCommentDialog.show()
            }
    }
}
