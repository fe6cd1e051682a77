/*
 * Binds each top-level comment row: its image grid, avatar, text, like state, a collapsible list
 * of replies, a like toggle and a reply dialog. The SmartRefreshLayout given through
 * setRefreshLayout is shared state: it is handed to every child reply adapter and is told to
 * reload after a reply is posted. Expand and like state live on the MarryComment2 item itself
 * (isExpand, isZan, likes), so they survive when the row is bound again. After a like succeeds,
 * the item is changed and notifyItemChanged runs convert again to redraw the row.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.MarryComment
import com.elsavel.Weddingg.bean.community.MarryComment2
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
 * 首条评论 一级评论
 */
class MarryFirstCommentAdapter2(
    layoutId: Int,
    data: ArrayList<MarryComment2>? = null,
    private var type: String, // 社区类型
) : BaseQuickAdapter<MarryComment2, BaseViewHolder>(layoutId, data) {

    // smartRefreshLayout
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Must be called before any row with replies is bound and before a reply is sent, because
     * those paths read refreshLayout with !!.
     */
    fun setRefreshLayout(refreshLayout: SmartRefreshLayout) {
        this.refreshLayout = refreshLayout
    }

    override fun convert(holder: BaseViewHolder, item: MarryComment2) {
        // 评论图片
        with(holder.getView<RecyclerView>(R.id.imageRecyclerView)) {
            // Comment images go in a three-column grid. A new NewMarryImageAdapter2 is created on
            // every bind, so a recycled row never shows another item's images.
            if (!item.commentImgList.isNullOrEmpty()) {
                visibility = View.VISIBLE
                layoutManager = GridLayoutManager(this@MarryFirstCommentAdapter2.context, 3)
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                setItemViewCacheSize(200)
                // Each bind gives the nested grid its own recycled-view pool.
                setRecycledViewPool(RecyclerView.RecycledViewPool())
                isFocusable = false
                adapter = NewMarryImageAdapter2(item.commentImgList)
            } else {
                visibility = View.GONE
            }
        }
        val context = holder.itemView.context
        // This position is captured once at bind time and is what the like callback later passes
        // to notifyItemChanged.
        val adapterPosition = holder.adapterPosition
        SimpleDraweeUtil.showThumb(
            holder.getView<SimpleDraweeView>(R.id.userHeadIcon),
            item.userHeadUrl,
            20,
            20
        )
        // zanIcon2 shows only when isZan is non-blank (liked), and zanIcon1 shows only when it is
        // blank.
        holder.setText(R.id.replyRole, item.userNickName)
            .setText(R.id.content, item.content)
            .setText(R.id.time, item.createTime)
            .setText(R.id.zanNum, "${item.likes}")
            .setGone(R.id.zanIcon1, !item.isZan.isNullOrBlank())
            .setGone(R.id.zanIcon2, item.isZan.isNullOrBlank())
        /**
         *   二级评论列表
         *   全部是空的 则隐藏二级评论
         *   有且只有1条 展示二级评论
         *   多余1条 则展示展开按钮
         */

        val secondRecycler = holder.getView<RecyclerView>(R.id.secondRecycler)
        (secondRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // A null or empty reply list hides the whole reply section.
        if (item.sysPostChildSideList.isNullOrEmpty()) {
            secondRecycler.visibility = View.GONE
        } else {
            secondRecycler.visibility = View.VISIBLE
            secondRecycler.layoutManager = LinearLayoutManager(context)
            // 三级评论平级显示
            val list = arrayListOf<MarryComment>()
            val btnSecond = holder.getView<LinearLayout>(R.id.btnSecond)
            // Flattens two levels into one list: each reply is followed by its own nested replies.
            // For example, reply A with one child and reply B with none become [A, A's child, B],
            // size 3.
            for (marryComment in item.sysPostChildSideList) {
                list.add(marryComment)
                list.addAll(marryComment.sysPostChildSideNextList)
            }
            //直接展示
            if (list.size == 1) {
                btnSecond.visibility = View.GONE
                secondRecycler.adapter =
                    MarrySecondCommentAdapter(
                        R.layout.marry_second_comment_rc_item,
                        list,
                        type
                    ).apply { setRefreshLayout(refreshLayout!!) }
            } else {
                // 多余1条  首先判断是展开还是收起
                if (item.isExpand.isNullOrBlank()) {
                    // 默认状态 展示第一条  若内容多余一条 则显示展开
                    btnSecond.visibility = View.VISIBLE
                    holder.setText(R.id.secondNum, "展开${list.size}条回复")
                    val listShow = arrayListOf<MarryComment>()
                    listShow.add(list[0])
                    secondRecycler.adapter =
                        MarrySecondCommentAdapter(
                            R.layout.marry_second_comment_rc_item,
                            listShow,
                            type
                        ).apply { setRefreshLayout(refreshLayout!!) }
                    btnSecond.setOnClickListener {
                        // 改成展开状态，显示全部
                        item.isExpand = "1"
                        btnSecond.visibility = View.GONE
                        secondRecycler.adapter =
                            MarrySecondCommentAdapter(
                                R.layout.marry_second_comment_rc_item,
                                list,
                                type
                            ).apply { setRefreshLayout(refreshLayout!!) }
                    }
                } else {
                    // 展开状态 显示全部内容
                    btnSecond.visibility = View.GONE
                    //重新设置数据集改变
                    secondRecycler.adapter =
                        MarrySecondCommentAdapter(
                            R.layout.marry_second_comment_rc_item,
                            list,
                            type
                        ).apply { setRefreshLayout(refreshLayout!!) }
                }

            }
        }
        val zanLayout = holder.getView<LinearLayout>(R.id.zanLayout)
        zanLayout.setOnClickListener {
            // The like area stays unclickable until the request answers, so repeated taps can't
            // send several requests. Both callbacks turn it back on.
            it.isClickable = false
            val marryInteractionUtil = MarryInteractionUtil()
            marryInteractionUtil.setResponse(object : MarryInteractionUtil.Response {
                // A non-blank response means the comment is now liked, so likes goes up by one. A
                // blank response means it was unliked, so likes goes down by one.
                override fun onSuccess(data: String) {
                    item.isZan = data ?: ""
                    if (data.isNullOrBlank()) {
                        item.likes--
                    } else {
                        item.likes++
                    }
                    notifyItemChanged(adapterPosition)
                    it.isClickable = true
                }

                override fun onFailed(message: String) {
                    it.isClickable = true
                    ToastUtil.newToast(context, message)
                }
            })
            // Likes on these rows are sent with level "2" and this adapter's community type.
            marryInteractionUtil.zan(context, item, level = "2", type = this@MarryFirstCommentAdapter2.type)
        }
        // 回复
        holder.getView<TextView>(R.id.content).setOnClickListener {
            // Tapping the comment text opens a reply dialog whose title names the commenter.
            val bottomCommentDialog =
                BottomCommentDialog(context, "回复${item.userNickName}的评论")
            bottomCommentDialog.setOnItemClickListener(object :
                BottomCommentDialog.OnItemClickListener {
                override fun onSendClick(content: String) {
                    val marryInteractionUtil = MarryInteractionUtil()
                    marryInteractionUtil.setResponse(object : MarryInteractionUtil.Response {
                        override fun onSuccess(data: String) {
                            TipDialog.show(
                                context as AppCompatActivity, "发表评价成功",
                                WaitDialog.TYPE.SUCCESS
                            )
                            // On success, the whole list is reloaded through the shared refresh
                            // layout so the new reply appears.
                            refreshLayout!!.autoRefresh()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.newToast(context, message)
                        }
                    })
                    // The reply is posted with level "3", and the comment's cpId is sent as
                    // baseId.
                    marryInteractionUtil.comment2(
                        context,
                        item,
                        content,
                        level = "3",
                        type = type,
                        baseId = item.cpId
                    )
                    // The dialog closes as soon as the request is started; it does not wait for
                    // the response.
                    bottomCommentDialog.cancel()
                }
            })
            bottomCommentDialog.show()
        }
    }

}
