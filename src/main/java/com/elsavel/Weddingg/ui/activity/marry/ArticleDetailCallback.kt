/*
 * Parses an article-detail response into an Article and fills MarryArticleDetailActivity's views
 * with it. On success it stores the article on the activity, binds the theme title, author, time,
 * text and optional images, then calls setBottom and wires the share button. On failure it shows
 * an error tip and closes the activity one second later.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText

class ArticleDetailCallback(
    val activity: MarryArticleDetailActivity,
    val userId: String
) : BaseCallback.Response {

    /**
     * activity.article is assigned before any view is bound, so activity code such as setBottom
     * can read it; if the response has no data, reading article's fields throws.
     */
    override fun onSuccess(response: String?) {
        val token = object : TypeToken<ResultBean<Article>>() {}.type
        val resultBean = Gson().fromJson<ResultBean<Article>>(response, token)
        val article = resultBean.data
        activity.article = article
        // 设置板块
        activity.findViewById<TextView>(R.id.title_content).text = article.themeTitle
        activity.findViewById<TextView>(R.id.title_content).setOnClickListener {
            val intent = Intent(
                activity,
                MarryArticleListActivity::class.java
            )
            // The list screen uses this themeId to load the theme header and both of its article
            // pages.
            intent.putExtra("themeId", article.themeId)
            activity.startActivity(intent)
        }
        // 设置文章内容
        activity.findViewById<SimpleDraweeView>(R.id.userHeadImage).setImageURI(article.userHeadUrl)
        activity.findViewById<TextView>(R.id.articleTitle).text = article.title
        activity.findViewById<SimpleDraweeView>(R.id.userHeadImage).setImageURI(article.userHeadUrl)
        activity.findViewById<TextView>(R.id.userName).text = article.userNickName
        activity.findViewById<TextView>(R.id.articleTime).text = article.createTime
        activity.findViewById<TextView>(R.id.articleContent).text = article.content
        // A null or empty media list leaves the image box at its layout visibility, and nothing is
        // rendered into it.
        if (article.sysMediaList?.isNotEmpty() == true) {
            activity.findViewById<TextView>(R.id.articleImageBox).visibility = View.VISIBLE
            // StringUtil.toHtmlHaveSpe builds HTML from the media list, and RichText renders it as
            // images inside the TextView, scaled fit_xy with a white rounded border.
            RichText
                .from(StringUtil.toHtmlHaveSpe(article.sysMediaList))
                .showBorder(true).borderColor(Color.WHITE)
                .borderSize(50f).borderRadius(50f)
                .scaleType(
                    ImageHolder.ScaleType.fit_xy
                ).into(activity.findViewById<TextView>(R.id.articleImageBox))
        }
        // 设置底部
        activity.setBottom()
        // 分享
        activity.findViewById<ImageView>(R.id.btnShare).setOnClickListener {
            val urlF = RootUrlUtil().h5ArticleDetail
            // The h5 URL is a format string: the article pid fills its first placeholder and
            // userId its second.
            val url = String.format(urlF, article.pid, userId)
            val shareItem = ShareItem(
                article.title,
                article.content,
                "https://images.example/img/share_cover.jpg",
                url
            )
            ShareDialog(activity, shareItem).show()
        }
    }

    override fun onFailed(response: RequestResult) {
        TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
        // 延迟 1 秒后退出
        val mainHandler = Handler(Looper.getMainLooper())
        // The delay on the main looper leaves the error tip visible for one second before the
        // activity closes.
        mainHandler.postDelayed({
            activity.finish()
        }, 1000)
    }
}
