/*
 * Builds the community feed, where each Article row shows the author's avatar, the time, the
 * theme-prefixed title, the like and reply counts, a media area and at most two comment previews.
 * The media area uses a single rounded image when there is exactly one item and a horizontal
 * nested list otherwise. Tapping the like box sends the like through MarryInteractionUtil and, on
 * success, updates the article's like state and count. Theme and row taps open the list and detail
 * screens. refresh appends a page and clearAll empties articleList in place.
 */
package com.elsavel.Weddingg.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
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

/**
 * articleList is public and is changed in place by refresh and clearAll, so the caller and the
 * adapter share one list object.
 */
class MarryArticleRcAdapter(val articleList: ArrayList<Article>) :
    RecyclerView.Adapter<MarryArticleRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val userHeadImage: ImageView = view.findViewById(R.id.userHeadImage)
        val userName: TextView = view.findViewById(R.id.userName)
        val articleTime: TextView = view.findViewById(R.id.articleTime)

        val articleContent: TextView = view.findViewById(R.id.articleContent)
        val imageBox: RelativeLayout = view.findViewById(R.id.imageBox)

        val imageListBox: RecyclerView = view.findViewById(R.id.imageListBox)
        val oneImage: ImageView = view.findViewById(R.id.oneImage)

        val elementBox: TextView = view.findViewById(R.id.elementBox)

        val zanNumBox: TextView = view.findViewById(R.id.zanNumBox)
        val commentNumBox: TextView = view.findViewById(R.id.commentNumBox)
        val commentBox: LinearLayout = view.findViewById(R.id.commentBox)

        val commentRecycler: RecyclerView = view.findViewById(R.id.commentRecycler)
        val commentText: TextView = view.findViewById(R.id.commentText)
        val zanImage: ImageView = view.findViewById(R.id.zanImage)
        val zanBox: LinearLayout = view.findViewById(R.id.zanBox)
        val top: LinearLayout = view.findViewById(R.id.top)
        val elementClick: LinearLayout = view.findViewById(R.id.elementClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.marry_article_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = articleList.size

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val article = articleList[position]
        val context = holder.itemView.context

        //头像
        ImageLoadEngine.loadHeadCirCleImage(
            article.userHeadUrl,
            holder.userHeadImage,
            50, 50
        )
        //用户昵称
        holder.userName.text = article.userNickName
        //时间
        holder.articleTime.text = article.createTime
        //文章标题
        holder.articleContent.text = "【" + article.themeTitle + "】" + article.title
        //要素标签
        holder.elementBox.text = article.themeTitle
        //评论数
        holder.commentNumBox.text = "${article.replyCount}"
        //点赞数
        holder.zanNumBox.text = "${article.likes}"
        //点赞按钮主题
        holder.zanImage.setImageResource(
            if (article.isZan.isNullOrBlank()) R.mipmap.article_zan else R.mipmap.article_have_zan
        )
        //图片视频信息
        if (article.sysMediaList.isNullOrEmpty()) {
            //没图片，将imageBox隐藏
            holder.imageBox.visibility = View.GONE
        } else {
            // VISIBLE is set explicitly because a recycled holder may have been hidden by an
            // earlier article that had no media.
            holder.imageBox.visibility = View.VISIBLE
            //有图片-》判断数量
            holder.oneImage.visibility =
                if (article.sysMediaList.size == 1) View.VISIBLE else View.GONE
            holder.imageListBox.visibility =
                if (article.sysMediaList.size == 1) View.GONE else View.VISIBLE
            // For example, one media item goes to oneImage with an aspect ratio of 1.4583 and a
            // radius of 6. Three items go to the horizontal list, which shows all three.
            if (article.sysMediaList.size == 1) {
                //注：一张，用一个展示
                ImageLoadEngine.loadImage(
                    article.sysMediaList[0], holder.oneImage,
                    roundingRadius = 6F, aspectRatio = 1.4583F
                )
            } else {
                // A new layout manager, view pool and adapter are assigned on every bind,
                // replacing whatever the recycled holder kept from its previous article.
                holder.imageListBox.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                holder.imageListBox.isNestedScrollingEnabled = false
                holder.imageListBox.setHasFixedSize(true)
                holder.imageListBox.setItemViewCacheSize(200)
                holder.imageListBox.setRecycledViewPool(RecyclerView.RecycledViewPool())
                holder.imageListBox.isFocusable = false
                holder.imageListBox.adapter =
                    NewMarryImageAdapter(article.sysMediaList)
            }
        }

        //评论信息
        if (article.sysPostChildList.isNullOrEmpty()) {
            //没有评论信息，评论盒子隐藏
            holder.commentBox.visibility = View.GONE
        } else {
            //有评论信息，显示评论盒子
            holder.commentBox.visibility = View.VISIBLE
            //需要显示的评论信息,只显示前2条
            val currentNcommentData = arrayListOf<ArticleComment>()
            // With 2 comments, both are shown. With 5 comments, subList(0, 2) keeps the first two,
            // while the label below still reports all 5.
            if (article.sysPostChildList.size < 3) {
                currentNcommentData.addAll(article.sysPostChildList)
            } else {
                currentNcommentData.addAll(article.sysPostChildList.subList(0, 2))
            }
            holder.commentText.text = "查看共" + article.sysPostChildList.size + "条评论"
            //展示评论列表
            holder.commentRecycler.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
            holder.commentRecycler.adapter = MarryArticleCommentRcAdapter(currentNcommentData)
        }
        //点赞操作
        holder.zanBox.setOnClickListener {
            val util = MarryInteractionUtil()
            util.setResponse(object : MarryInteractionUtil.Response {
                override fun onSuccess(data: String) {
                    // The article captured at bind time is updated, and its row is looked up in
                    // the list when the response arrives.
                    val index = articleList.indexOfFirst { it === article }
                    article.isZan = data ?: ""
                    // A blank response means the like was removed, so the count drops by one; a
                    // non-blank response counts as liked and adds one. isZan keeps the response,
                    // so the next bind picks the matching icon.
                    if (data.isNullOrBlank()) {
                        article.likes = article.likes - 1
                    } else {
                        article.likes = article.likes + 1
                    }
                    if (index >= 0) notifyItemChanged(index)
                }

                override fun onFailed(message: String) {
                    // On failure, isZan and likes stay unchanged and only the message is shown.
                    ToastUtil.newToast(context, message)
                }
            })
            // The response is registered before zan is called, so the result always has a
            // receiver.
            util.zan(context, article)
        }
        //主题分类查看
        holder.elementClick.setOnClickListener {
            val intent = Intent(context, MarryArticleListActivity::class.java)
            intent.putExtra("themeId", article.themeId)
            context.startActivity(intent)
        }
        //文章详情跳转
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MarryArticleDetailActivity::class.java)
            intent.putExtra("pid", article.pid)
            context.startActivity(intent)
        }
    }

    //刷新列表
    fun refresh(itemList: ArrayList<Article>) {
        articleList.addAll(itemList)
        // The range starts at the old size; for example, 10 existing rows plus 5 new ones notify
        // an insertion starting at 10 with a count of 5.
        notifyItemRangeInserted(articleList.size - itemList.size, itemList.size)
    }

    //清空列表
    fun clearAll() {
        articleList.clear()
        // A full redraw is used because every row was removed at once.
        notifyDataSetChanged()
    }
}
