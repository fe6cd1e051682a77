/*
 * Binds one reply row in a comment thread and handles liking and replying. convert fills the
 * avatar, name, time and like state from a MarryComment, and shows the content either plain or
 * with a reply prefix, depending on cspnId. A tap on the like area calls MarryInteractionUtil.zan
 * and updates the item in place. A tap on the content opens BottomCommentDialog and posts the text
 * through MarryInteractionUtil.comment. The constructor's type goes into both calls.
 */
package com.elsavel.Weddingg.ui.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.LinearLayout
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryComment
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.BottomCommentDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 二级评论Ad
 */
class MarrySecondCommentAdapter(
    layoutResId: Int,
    data: ArrayList<MarryComment>? = null,
    type: String
) : BaseQuickAdapter<MarryComment, BaseViewHolder>(layoutResId, data) {

    /**
     * The init block copies the constructor's type into this property because both share a name.
     * It is forwarded unchanged to zan and comment.
     */
    private var type = ""

    /**
     * A successful reply calls autoRefresh on this through !!, so setRefreshLayout must be called
     * before any reply is sent.
     */
    internal var refreshLayout: SmartRefreshLayout? = null

    init {
        this.type = type
    }

    fun setRefreshLayout(refreshLayout: SmartRefreshLayout) {
        this.refreshLayout = refreshLayout
    }


    override fun convert(helper: BaseViewHolder, item: MarryComment) {
        val position = helper.adapterPosition

        val ivAvatar = helper.getView<SimpleDraweeView>(R.id.userHeadImage)
        SimpleDraweeUtil.showThumb(ivAvatar, item.replyUserHeadUrl, 20, 20)

        helper.setText(R.id.userName, item.replyUserNickName)
            .setText(R.id.time, item.createTime)
            .setText(R.id.zanNum, "${item.likes}")
            .setGone(R.id.zanIcon1, !item.isZan.isNullOrBlank())
            .setGone(R.id.zanIcon2, item.isZan.isNullOrBlank())

        if (item.cspnId.isNullOrBlank()) {
            helper.setText(R.id.content, item.content)
        } else {
            val replyContent = "回复 ${item.userNickName}：${item.content}"
            val foregroundSpan = SpannableString(replyContent)
            // The prefix 回复 plus a space is three characters, so the span runs from 3 to 3 plus
            // the nickname's length. For the nickname Ann that is indices 3 to 6, colored #666666.
            foregroundSpan.setSpan(
                ForegroundColorSpan(Color.parseColor("#666666")),
                3, 3 + item.userNickName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            helper.setText(R.id.content, foregroundSpan)
        }


        val llFabuise = helper.getView<LinearLayout>(R.id.llFabuise)
        llFabuise.setOnClickListener {
            // The like area stays disabled until the request answers, on success or failure, so
            // repeated taps cannot send overlapping like requests.
            llFabuise.isClickable = false
            val interactionUtil = MarryInteractionUtil()
            interactionUtil.setResponse(object : MarryInteractionUtil.Response {
                override fun onSuccess(message: String) {
                    // A non-blank message marks the comment liked and adds one like; a blank one
                    // removes one. So 5 likes becomes 6 or 4.
                    item.isZan = message ?: ""
                    if (message.isNullOrBlank()) {
                        item.likes -= 1
                    } else {
                        item.likes += 1
                    }
                    notifyItemChanged(position)
                    llFabuise.isClickable = true
                }

                override fun onFailed(message: String) {
                    llFabuise.isClickable = true
                    ToastUtil.newToast(context, message)
                }
            })
            // The code sent is 3 when cspnId is blank and 4 otherwise, the same test that chose
            // how the content is shown.
            interactionUtil.zan(
                context, item, if (item.cspnId.isNullOrBlank()) "3" else "4", type
            )
        }

        helper.getView<TextView>(R.id.content).setOnClickListener {
            val bottomCommentDialog =
                BottomCommentDialog(context, "回复${item.replyUserNickName}的评论")
            bottomCommentDialog.setOnItemClickListener(object :
                BottomCommentDialog.OnItemClickListener {
                override fun onSendClick(content: String) {
                    val interactionUtil = MarryInteractionUtil()
                    interactionUtil.setResponse(object : MarryInteractionUtil.Response {
                        override fun onSuccess(message: String) {
                            TipDialog.show("发表评价成功", WaitDialog.TYPE.SUCCESS)
                            refreshLayout!!.autoRefresh()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.newToast(context, message)
                        }
                    })
                    interactionUtil.comment(
                        context, item, content, "4",
                        type, item.cspId
                    )
                    // The dialog closes as soon as the request starts; the result arrives later
                    // through the callback.
                    bottomCommentDialog.cancel()
                }
            })
            bottomCommentDialog.show()
        }

    }

}
