/*
 * Shows one topic post, picked by the "pid" intent extra, together with its paged comments. Two
 * POST requests carry the user token, and their callbacks fill the views. ArticleResponse stores
 * the parsed post in `article`, which the like, comment, report and share actions then read. Each
 * of these actions is skipped until the post has loaded. `pageNum` is shared by the refresh and
 * load-more listeners and by CommentListResponse: refresh resets it to 1, load-more raises it
 * before the request, and a failed later page lowers it again.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.bean.community.MarryCommentList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.ArticleDetailPara
import com.elsavel.Weddingg.bean.jsonPara.InsertReportPara
import com.elsavel.Weddingg.bean.jsonPara.MarryCommentListPara
import com.elsavel.Weddingg.ui.adapter.MarryFirstCommentAdapter
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.MarryUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.BottomCommentDialog
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.BottomMenu
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_marry_topic_detail.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Screen for a single topic post; it implements View.OnClickListener itself, so every bottom-bar
 * and toolbar click goes through onClick.
 */
class MarryTopicDetailActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Stays null until ArticleResponse succeeds.
     */
    var article: Article? = null
    /**
     * 1-based page of comments to request next.
     */
    var pageNum = 1
    /**
     * A single adapter lives for the whole screen; CommentListResponse empties its list when page
     * 1 arrives and otherwise appends to it.
     */
    var commentAdapter = MarryFirstCommentAdapter(R.layout.marry_first_comment_rc_item, arrayListOf(), "2")
    private var pid: String? = null
    /**
     * Tracks which way the next commentBox tap scrolls: false means down to the comments, true
     * means back to the top.
     */
    private var isTop = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_topic_detail)
        // Transparent status bar with dark icons over the screen content.
        ImmersionBar.with(this).apply {
            this.statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        thirdIcon.setImageResource(R.mipmap.three_point)
        commentRecycler.layoutManager = LinearLayoutManager(this)
        commentAdapter.setRefreshLayout(refreshLayout)
        commentRecycler.adapter = commentAdapter
        (commentRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Does nothing when pid is missing or blank. The refresh listener calls this again, so a
     * pull-to-refresh reloads both the post and comment page 1.
     */
    private fun initData() {
        pid = intent.getStringExtra("pid")
        // Sent in the detail request and later put into the share link.
        val userId = MmkvHelper.getUserId()
        if (!pid.isNullOrBlank()) {
            runOnUiThread {
                val callback = BaseCallback(this).apply {
                    setResponse(ArticleResponse(userId))
                }
                // The request body is ArticleDetailPara(pid, userId) serialized to JSON.
                val content = Gson().toJson(ArticleDetailPara(pid, userId))
                OkHttpUtils.postString()
                    .url(RootUrlUtil().getSysPostById)
                    .content(content)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(callback)
            }
            // Starts right after the post request, so the two callbacks may arrive in either
            // order.
            getCommentList()
        }
    }

    /**
     * Requests the current pageNum. For example, after two load-mores pageNum is 3, so the body
     * carries 3 and 10 plus the comment filter built around pid and userId.
     */
    private fun getCommentList() {
        runOnUiThread {
            val callback = BaseCallback(this).apply {
                setResponse(CommentListResponse())
            }
            val userId = MmkvHelper.getUserId()
            val content =
                Page(pageNum, 10, MarryCommentListPara("2", pid, "1", userId))
            OkHttpUtils.postString()
                .url(RootUrlUtil().getSysPostChilds)
                .content(Gson().toJson(content))
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(callback)
        }
    }

    /**
     * finishRefresh and finishLoadMore run right after the request is sent, not when its response
     * arrives.
     */
    private fun initEvent() {
        img_back.setOnClickListener(this)
        thirdIcon.setOnClickListener(this)
        bottom_edit.setOnClickListener(this)
        btnComment.setOnClickListener(this)
        zanBox.setOnClickListener(this)
        commentBox.setOnClickListener(this)
        refreshLayout.setOnRefreshListener {
            // Must be reset before initData so CommentListResponse treats the reply as page 1 and
            // clears the old list.
            pageNum = 1
            initData()
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // Raised before the request; CommentListResponse.onFailed undoes this if the page
            // fails to load.
            pageNum++
            getCommentList()
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * Precondition: `article` must be set, because it is dereferenced with !!. A blank isZan means
     * not liked: zanIcon3 is shown with the normal font colour. Any other value shows zanIcon4 in
     * the tab-select colour.
     */
    fun setBottom() {
        if (article!!.isZan.isNullOrBlank()) {
            zanIcon3.visibility = View.VISIBLE
            zanIcon4.visibility = View.GONE
            zanNumBox.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
        } else {
            zanIcon3.visibility = View.GONE
            zanIcon4.visibility = View.VISIBLE
            zanNumBox.setTextColor(
                ContextCompat.getColor(
                    App.instance(),
                    R.color.index_tab_select_color
                )
            )
        }
        zanNumBox.text = article!!.likes.toString()
        commentNumBox.text = article!!.replyCount.toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            // Both the comment button and the bottom edit box open the same input dialog.
            R.id.btnComment, R.id.bottom_edit -> {
                val dialog = BottomCommentDialog(this@MarryTopicDetailActivity, "说说您的见解")
                dialog.setOnItemClickListener(object : BottomCommentDialog.OnItemClickListener {
                    override fun onSendClick(content: String) {
                        // Sending does nothing before the post has loaded. The dialog closes as
                        // soon as the request is started, without waiting for its result.
                        article?.let {
                            MarryInteractionUtil()
                                .apply {
                                    setResponse(
                                        MarryTopicDetailActivityOnClickOnSendClick1(this@MarryTopicDetailActivity)
                                    )
                                    comment(this@MarryTopicDetailActivity, article!!, content, "2")
                                }
                            dialog.cancel()
                        }
                    }
                })
                dialog.show()
            }
            R.id.thirdIcon -> {
                // The report screen opens only when the post has loaded and
                // ButtonClickUtil.isHalfFastClick() returns true.
                BottomMenu.show(arrayOf("举报")).setOnMenuItemClickListener { _, _, _ ->
                    if (ButtonClickUtil.isHalfFastClick() && article != null) {
                        val para = InsertReportPara(
                            article!!.pid, "1", "", "", "2",
                            MarryUtil.getReportType("2", "1"), ""
                        )
                        val intent =
                            Intent(this@MarryTopicDetailActivity, MarryArticleReportActivity::class.java)
                        // The report parameters travel to MarryArticleReportActivity as one intent
                        // extra.
                        intent.putExtra("InsertReportPara", para)
                        this@MarryTopicDetailActivity.startActivity(intent)
                    }
                    false
                }
            }
            // Toggles the like state. The response string becomes the new isZan, and the count
            // moves by one to match.
            R.id.zanBox -> {
                article?.let {
                    MarryInteractionUtil()
                        .apply {
                            setResponse(object : MarryInteractionUtil.Response {
                                override fun onSuccess(data: String) {
                                    article!!.isZan = data ?: ""
                                    // For example, with likes at 5 a blank response means the like
                                    // was removed: likes becomes 4 and setBottom switches back to
                                    // zanIcon3.
                                    if (data.isNullOrBlank()) {
                                        article?.likes = article?.likes!! - 1
                                    } else {
                                        article?.likes = article?.likes!! + 1
                                    }
                                    setBottom()
                                }

                                override fun onFailed(message: String) {
                                    ToastUtil.newToast(this@MarryTopicDetailActivity, message)
                                }

                            })
                            zan(this@MarryTopicDetailActivity, article!!)
                        }
                }
            }
            R.id.commentBox -> {
                // Alternates between jumping to the comments and back to the top
                isTop = if (!isTop){
                    scrollView.smoothScrollTo(0, commentView.top)
                    true
                } else {
                    scrollView.smoothScrollTo(0, 0)
                    false
                }
            }
        }
    }

    /**
     * Parses the detail reply into `article` and fills the header. `article` must be assigned
     * before setBottom, which dereferences it.
     */
    inner class ArticleResponse(private val userId: String) : BaseCallback.Response {
        override fun onSuccess(response: String) {
            val data = (Gson().fromJson(response, ArticleType().type) as ResultBean<Article>).data
            article = data
            elementBox.text = data.themeTitle
            userHeadImage.setImageURI(data.userHeadUrl)
            userHeadImage.setImageURI(data.userHeadUrl)
            userName.text = data.userNickName
            articleTime.text = data.createTime
            articleContent.text = data.content
            setBottom()
            // The share listener is attached only after the post loads, so tapping share before
            // then has no effect.
            btnShare.setOnClickListener {
                // The share link is built by filling the h5TopicDetail template with the post pid
                // and the current userId.
                val http = String.format(
                    RootUrlUtil().h5TopicDetail,
                    data.pid,
                    userId
                )
                val shareItem = ShareItem(data.themeTitle, data.content, "https://static.example/img/Y2024090974392.jpg", http)
                ShareDialog(this@MarryTopicDetailActivity, shareItem).show()
            }
        }

        /**
         * A failed detail load shows the error, then closes the screen after 1000 ms, since there
         * is no post to display.
         */
        override fun onFailed(response: RequestResult) {
            TipDialog.show(this@MarryTopicDetailActivity, response.message, WaitDialog.TYPE.ERROR)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    finish()
                },
                1000
            )
        }
    }

    /**
     * Updates the total-count header and enables load-more only while hasNextPage is true. A
     * page-1 reply replaces the list; later pages append.
     */
    inner class CommentListResponse : BaseCallback.Response {
        override fun onSuccess(response: String) {
            val data =
                (Gson().fromJson(response, CommentListType().type) as ResultBean<MarryCommentList>)
                    .data
            allCommentBox.text = "全部评论(" + data.total + ")"
            refreshLayout.setEnableLoadMore(data.hasNextPage)
            if (pageNum == 1) {
                commentAdapter.data.clear()
            }
            // The empty placeholder appears only when page 1 comes back null or empty; an empty
            // later page leaves it hidden.
            noneBox.visibility = if (pageNum == 1 && (data.list == null || data.list.isEmpty())) {
                View.VISIBLE
            } else {
                View.GONE
            }
            commentAdapter.addData(data.list)
        }

        override fun onFailed(response: RequestResult) {
            // Rolls back the increment made by load-more so the next attempt asks for the same
            // page again; page 1 is never lowered.
            if (pageNum > 1) pageNum -= 1
        }
    }

    /**
     * These TypeToken subclasses keep the full generic type at runtime. Gson needs it to build
     * Article and MarryCommentList objects inside ResultBean instead of plain maps.
     */
    inner class ArticleType : TypeToken<ResultBean<Article>>() {}

    inner class CommentListType : TypeToken<ResultBean<MarryCommentList>>() {}
}
