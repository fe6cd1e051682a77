/*
 * Lists the user's own articles with publish time, a theme-prefixed title, comment and like
 * counts, and an image area that switches between one picture and a three-image strip. A status of
 * "4" reveals a box holding the forced-removal text built from reason. A tap on the theme element
 * opens that theme's article list, a tap on the row opens the article detail by pid, and the
 * delete button opens a confirmation dialog. Confirming sends the delete through
 * MarryInteractionUtil, and the row leaves data only in the success callback; a failure shows the
 * message as a toast.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleDetailActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleListActivity
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.ConfirmTitleDialog
import com.elsavel.Weddingg.ui.widget.ThreeImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView

class MarryMineArticleAdapter(layoutId: Int, data: ArrayList<Article>? = null) :
    BaseQuickAdapter<Article, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: Article) {

        // When reason is null or blank, only the fixed label is shown; otherwise the reason
        // follows the label after a colon.
        val outReason =
            if (item.reason.isNullOrBlank()) "强制下架" else "强制下架:" + item.reason
        val context = holder.itemView.context
        holder.setText(R.id.time, "发布于" + item.createTime)
            .setText(R.id.articleTitle, "【" + item.themeTitle + "】" + item.title)
            .setText(R.id.name, item.themeTitle)
            .setText(R.id.articleNum, "评论" + item.replyCount + "·赞" + item.likes)
            .setText(R.id.outReason, outReason)

        // outBox is hidden for every status except "4".
        holder.setGone(R.id.outBox, item.status != "4")

        holder.getView<LinearLayout>(R.id.elementClick).setOnClickListener {
            context.startActivity(
                Intent(context, MarryArticleListActivity::class.java).also {
                    it.putExtra("themeId", item.themeId)
                }
            )
        }

        // 图片
        if (item.sysMediaList.isNullOrEmpty()) {
            holder.setGone(2131297380, true)
        } else {
            // Exactly one image uses oneImage, and two or more use threeImage; each case hides the
            // other view.
            holder.setGone(R.id.oneImage, item.sysMediaList.size != 1)
                .setGone(R.id.threeImage, item.sysMediaList.size == 1)
            if (item.sysMediaList.size == 1) {
                val image = holder.getView<SimpleDraweeView>(R.id.oneImage)
                // Fixes the width-to-height ratio of the single picture; for example, a
                // 350-pixel-wide view is about 240 pixels tall.
                image.aspectRatio = 1.4583f
                image.setImageURI(item.sysMediaList[0])
            } else {
                val imageView: ThreeImageView = holder.getView(R.id.threeImage)
                imageView.setImagesData(item.sysMediaList)
            }
        }
        holder.getView<ImageView>(R.id.btnDel).setOnClickListener {
            val dialog = ConfirmTitleDialog(context, "是否确定删除该帖子")
            dialog.setOnItemClickListener(object : ConfirmTitleDialog.OnItemClickListener {
                // The response callback is registered before deleteArticle is called so the reply
                // has a handler, and the dialog closes at once without waiting for the result.
                override fun onConfirmClick() {
                    val util = MarryInteractionUtil()
                    util.setResponse(object : MarryInteractionUtil.Response {
                        override fun onSuccess(response: String) {
                            // Removes from data at the holder's current layout position and
                            // reports just that removal, so only this row animates out instead of
                            // the whole list redrawing.
                            data.removeAt(holder.layoutPosition)
                            notifyItemRemoved(holder.layoutPosition)
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.newToast(context, message)
                        }
                    })
                    util.deleteArticle(context, item.pid)
                    dialog.cancel()
                }

                override fun onCancelClick() {
                    dialog.cancel()
                }

            })
            dialog.show()
        }
        holder.itemView.setOnClickListener {
            context.startActivity(
                Intent(context, MarryArticleDetailActivity::class.java).also {
                    it.putExtra("pid", item.pid)
                }
            )
        }
    }
}
