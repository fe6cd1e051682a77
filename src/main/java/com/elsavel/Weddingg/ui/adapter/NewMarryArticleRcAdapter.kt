/*
 * Binds community article cards: author avatar and nickname, time, a title prefixed by its theme
 * in 【】, reply and like counts, up to three images, and a preview of the first replies. A click on
 * the row opens the article detail with its pid. A click on the theme area opens that theme's
 * article list with its themeId. The like area sends a request through MarryInteractionUtil, and
 * the answer updates the item in place and rebinds that row.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.bean.community.ArticleComment
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleDetailActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleListActivity
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NewMarryArticleRcAdapter(data: ArrayList<Article>? = null) :
    BaseQuickAdapter<Article, BaseViewHolder>(R.layout.new_marry_article_item, data) {
    override fun convert(holder: BaseViewHolder, item: Article) {
        //头像
        ImageLoadEngine.loadImage(item.userHeadUrl, holder.getView(R.id.portraitImage), isCircle = true,
            width = 50, height = 50)
        holder.setText(R.id.userNickname, item.userNickName)
            .setText(R.id.releaseTime, item.createTime)
            .setText(R.id.articleTitle, "【${item.themeTitle}】${item.title}")
            .setText(R.id.themeTitle, item.themeTitle)
            .setText(R.id.replyCount, "${item.replyCount}")
            .setText(R.id.zanCount, "${item.likes}")
            .setImageResource(R.id.zanImage, if (item.isZan.isNullOrBlank()) R.mipmap.article_zan else R.mipmap.article_have_zan)
            .setGone(R.id.multiImageContainer, item.sysMediaList?.size!! < 2)
            .setGone(R.id.oneImage, item.sysMediaList.size != 1)
            .setGone(R.id.elementReplyList, item.sysPostChildList.isNullOrEmpty())
        //图片
        if (!item.sysMediaList.isNullOrEmpty()) {
            // With five images, only the first three are loaded into image1 to image3, and the
            // rest are not shown.
            when (item.sysMediaList.size) {
                1 -> {
                    ImageLoadEngine.loadImage(item.sysMediaList[0], holder.getView(R.id.oneImage), roundingRadius = 6f,
                        aspectRatio = 1.4583f)
                }
                2 -> {
                    ImageLoadEngine.loadImage(item.sysMediaList[0], holder.getView(R.id.image1))
                    ImageLoadEngine.loadImage(item.sysMediaList[1], holder.getView(R.id.image2))
                }
                else -> {
                    ImageLoadEngine.loadImage(item.sysMediaList[0], holder.getView(R.id.image1))
                    ImageLoadEngine.loadImage(item.sysMediaList[1], holder.getView(R.id.image2))
                    ImageLoadEngine.loadImage(item.sysMediaList[2], holder.getView(R.id.image3))
                }
            }
        }

        // At most two replies are previewed. A list of two is shown whole, and a list of three or
        // more is cut to its first two. The footer still counts all of them, e.g. 查看共5条评论 for
        // five.
        if (!item.sysPostChildList.isNullOrEmpty()) {
            val tempList = ArrayList<ArticleComment>()
            if (item.sysPostChildList.size < 3) {
                tempList.addAll(item.sysPostChildList)
            } else {
                tempList.addAll(item.sysPostChildList.subList(0, 2))
            }
            holder.setText(R.id.replyListBottomText, "查看共" + item.sysPostChildList.size + "条评论")
            // The nested list gets a fresh layout manager and adapter on every bind, so it shows
            // this article's replies even when the row was recycled from another article.
            val rcChild: RecyclerView = holder.getView(R.id.rcReplyList)
            rcChild.layoutManager = LinearLayoutManager(context)
            rcChild.adapter =
                MarryArticleCommentRcAdapter(tempList as ArrayList<ArticleComment>)
        }

        // Likes change by one according to the server's answer, not the tap. A blank answer counts
        // as an unlike, so 10 becomes 9, and a non-blank one as a like, so 10 becomes 11. The
        // answer is stored as isZan, so the icon follows on rebind.
        holder.getView<LinearLayout>(R.id.zanClick).setOnClickListener {
            val request =MarryInteractionUtil()
            request.setResponse(object : MarryInteractionUtil.Response {
                override fun onSuccess(data: String) {
                    item.isZan = data?:""
                    if (data.isNullOrBlank()) {
                        item.likes = item.likes - 1
                    } else {
                        item.likes = item.likes + 1
                    }
                    // layoutPosition is read when the answer arrives, so the row rebound is the
                    // one the holder shows at that moment.
                    notifyItemChanged(holder.layoutPosition)
                }
                override fun onFailed(message: String) {
                    // A failed request leaves the item unchanged and only shows the message.
                    ToastUtil.newToast(context,message)
                }
            })
            request.zan(context,item)
        }

        holder.getView<LinearLayout>(R.id.elementClick).setOnClickListener {
            val intent = Intent(context, MarryArticleListActivity::class.java)
            intent.putExtra("themeId", item.themeId)
            context.startActivity(intent)
        }

        holder.itemView.setOnClickListener {
            val intent = Intent(context, MarryArticleDetailActivity::class.java)
            intent.putExtra("pid", item.pid)
            context.startActivity(intent)
        }
    }

}
