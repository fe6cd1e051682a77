/*
 * Binds each first-level comment row, showing the avatar, name, text, time, like count and like
 * icon, plus a nested list of replies drawn by MarrySecondCommentAdapter. Replies and their nested
 * replies are flattened into one list. When there is more than one entry, only the first is shown
 * until the expand button is tapped, and that choice is stored on the item. Tapping like or the
 * comment text goes through MarryInteractionUtil. setRefreshLayout must be called before any row
 * with replies is bound or a reply is sent, since those paths dereference refreshLayout with !!.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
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
 * type is passed unchanged to every second-level adapter and to each like and comment request.
 */
class MarryFirstCommentAdapter(
    layoutId: Int, data: ArrayList<MarryComment>? = null, private var type: String
) : BaseQuickAdapter<MarryComment, BaseViewHolder>(layoutId, data) {

    /**
     * Handed to every child adapter and refreshed after a reply is posted; stays null until
     * setRefreshLayout is called.
     */
    private var refreshLayout: SmartRefreshLayout? = null

    fun setRefreshLayout(refreshLayout: SmartRefreshLayout) {
        this.refreshLayout = refreshLayout
    }

    override fun convert(holder: BaseViewHolder, item: MarryComment) {
        val context = holder.itemView.context
        // Captured at bind time, so a like response that arrives after rows have shifted rebinds
        // whatever row now sits at this position.
        val adapterPosition = holder.adapterPosition
        SimpleDraweeUtil.showThumb(holder.getView<SimpleDraweeView>(R.id.avatar), item.userHeadUrl, 20, 20)
        holder.setText(R.id.vName, item.userNickName).setText(R.id.content, item.content)
            .setText(R.id.time, item.createTime).setText(R.id.zanNum, "${item.likes}")
            .setGone(R.id.zanIcon1, item.isZan.isNullOrBlank().not())
            .setGone(R.id.zanIcon2, item.isZan.isNullOrBlank())
        val secondRecycler = holder.getView<RecyclerView>(R.id.secondRecycler)
        (secondRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        if (item.sysPostChildSideList.isNullOrEmpty()) {
            secondRecycler.visibility = View.GONE
        } else {
            secondRecycler.visibility = View.VISIBLE
            // A fresh layout manager and adapter are set on every bind, because this nested list
            // is reused across rows.
            secondRecycler.layoutManager = LinearLayoutManager(context)

            // Flatten second-level replies together with their nested replies
            val rcList = arrayListOf<MarryComment>()
            val btnSecond: LinearLayout = holder.getView(R.id.btnSecond)
            // Example: replies A (with nested A1) and B give [A, A1, B]. The size is 3, so the
            // label reads 展开3条回复 and only A shows until expanded.
            item.sysPostChildSideList.forEach {
                rcList.add(it)
                rcList.addAll(it.sysPostChildSideNextList)
            }
            // With one entry there is nothing to hide, so the button is removed and the whole list
            // is shown.
            if (rcList.size == 1) {
                btnSecond.visibility = View.GONE
                val adapter =
                    MarrySecondCommentAdapter(R.layout.marry_second_comment_rc_item, rcList, type)
                adapter.refreshLayout = refreshLayout!!
                secondRecycler.adapter = adapter
            } else {
                // A blank isExpand means the row is still collapsed.
                if (item.isExpand.isNullOrBlank()) {
                    btnSecond.visibility = View.VISIBLE
                    holder.setText(R.id.secondNum, "展开" + rcList.size + "条回复")
                    val subList = arrayListOf(rcList[0])
                    val adapter = MarrySecondCommentAdapter(
                        R.layout.marry_second_comment_rc_item, subList, type
                    )
                    adapter.refreshLayout = refreshLayout!!
                    secondRecycler.adapter = adapter
                    btnSecond.setOnClickListener {
                        // Marking the item expanded makes later binds of this row take the else
                        // branch and show the full list.
                        item.isExpand = "1"
                        btnSecond.visibility = View.GONE
                        val adapterEx = MarrySecondCommentAdapter(
                            R.layout.marry_second_comment_rc_item,
                            rcList, type
                        )
                        adapterEx.refreshLayout = refreshLayout!!
                        secondRecycler.adapter = adapterEx
                    }
                } else {
                    btnSecond.visibility = View.GONE
                    val adapter =
                        MarrySecondCommentAdapter(R.layout.marry_second_comment_rc_item, rcList, type)
                    adapter.refreshLayout = refreshLayout!!
                    secondRecycler.adapter = adapter
                }
            }
        }
        holder.getView<LinearLayout>(R.id.btnZan).setOnClickListener {
            // Clicking is blocked until the request answers, so repeated taps cannot send
            // duplicate likes; both callbacks turn it back on.
            it.isClickable = false
            val interactionUtil = MarryInteractionUtil()
            interactionUtil.setResponse(object : MarryInteractionUtil.Response {
                override fun onSuccess(data: String) {
                    item.isZan = data ?: ""
                    // A blank result means the like was removed
                    item.likes =
                        if (data.isNullOrBlank()) item.likes - 1 else item.likes + 1
                    notifyItemChanged(adapterPosition)
                    it.isClickable = true
                }

                override fun onFailed(reason: String) {
                    it.isClickable = true
                    ToastUtil.newToast(context, reason)
                }
            })
            interactionUtil.zan(context, item, "2", type)
        }
        holder.getView<TextView>(R.id.content).setOnClickListener {
            val hint = "回复" + item.userNickName + "的评论"
            val dialog = BottomCommentDialog(context, hint)
            dialog.setOnItemClickListener(object : BottomCommentDialog.OnItemClickListener {
                override fun onSendClick(comment: String) {
                    val interactionUtil = MarryInteractionUtil()
                    interactionUtil.setResponse(object : MarryInteractionUtil.Response {
                        override fun onSuccess(data: String) {
                            // The cast requires the row's context to be an AppCompatActivity.
                            TipDialog.show(
                                context as AppCompatActivity,
                                "发表评价成功", WaitDialog.TYPE.SUCCESS
                            )
                            // The new reply is not inserted locally; the list reloads through the
                            // shared refresh layout so it appears.
                            refreshLayout!!.autoRefresh()
                        }

                        override fun onFailed(reason: String) {
                            ToastUtil.newToast(context, reason)
                        }
                    })
                    interactionUtil.comment(context, item, comment, "3", type, item.cpId)
                    // The dialog closes as soon as the request is sent, before its result is
                    // known; a failure is reported only by toast.
                    dialog.cancel()
                }
            })
            dialog.show()
        }
    }
}
