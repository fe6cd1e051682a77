/*
 * Shows one article chosen by the "pid" intent extra. It sends one request for the article's
 * details and another for a page of its comments, each with the stored user id and token. The
 * details reply fills article, and setBottom then draws the like state and counts. Each comment
 * page is added to commentAdapter, and pageNum tracks the page: pull-to-refresh resets it to 1,
 * and load-more advances it. Taps on the screen go back, jump between the article and its
 * comments, toggle a like, send a comment from a bottom dialog, or open a report screen.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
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
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.BottomMenu
import com.zhy.http.okhttp.OkHttpUtils

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_marry_article_detail.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryArticleDetailActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Comes from the intent on each initData call; if it is null or blank, no request is sent.
     */
    private var pid: String? = null
    /**
     * Stays null until the details reply arrives, so the like, comment and report handlers check
     * it before acting.
     */
    var article: Article? = null
    /**
     * True after a tap scrolled to the comments, so the next tap scrolls back to the top.
     */
    private var isTop = false
    /**
     * One-based comment page to request: refresh sets it to 1, load-more increments it, and a
     * failed load-more steps it back.
     */
    var pageNum = 1
    /**
     * Starts empty; each loaded page is appended to it, and page 1 clears it first.
     */
    var commentAdapter = MarryFirstCommentAdapter(
        R.layout.marry_first_comment_rc_item, ArrayList(), "1"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_article_detail)

        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        // Views and the adapter are wired before initData sends requests whose replies write into
        // them.
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        title_right.visibility = View.VISIBLE
        thirdIcon.setImageResource(R.mipmap.three_point)

        commentRecycler.layoutManager = LinearLayoutManager(this)
        commentAdapter.setRefreshLayout(refreshLayout)
        // The next line turns off change animations, so updated rows redraw in place without a
        // cross-fade.
        commentRecycler.adapter = commentAdapter
        (commentRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
    }

    private fun initData() {
        pid = intent.getStringExtra("pid")
        val userId = MmkvHelper.userId
        if (!pid.isNullOrBlank()) {
            runOnUiThread {
                BaseCallback(this).apply {
                    setResponse(ArticleDetailCallback(this@MarryArticleDetailActivity,userId))
                }.let { callback ->
                    OkHttpUtils.postString().url(RootUrlUtil().getSysPostById)
                        .content(Gson().toJson(ArticleDetailPara(pid, userId)))
                        .mediaType(CommonParaUtil.mediaType)
                        .addHeader("token", MmkvHelper.token).build()
                        .execute(callback)
                }
            }
            // The comment page is requested alongside the article; on refresh pageNum is already
            // back to 1.
            getCommentList()
        }
    }

    /**
     * Posts Page(pageNum, 10, ...) to getSysPostChilds. A good reply updates the header count,
     * load-more state, empty hint and list, and a failure rolls pageNum back.
     */
    private fun getCommentList() {
        runOnUiThread {
            BaseCallback(this).apply {
                setResponse(object : BaseCallback.Response{
                    override fun onSuccess(response: String?) {
                        val type = object : TypeToken<ResultBean<MarryCommentList>>() {}.type
                        val resultBean =
                            Gson().fromJson<ResultBean<MarryCommentList>>(response, type)
                        val data = resultBean.data
                        // data.total is the server's count of all comments, not just those loaded
                        // so far.
                        allCommentBox.text = "全部评论(${data.total})"

                        // Load-more is turned off once the server reports no next page, which
                        // stops pageNum from climbing past the last page.
                        refreshLayout.setEnableLoadMore(data.hasNextPage)
                        // Page 1 replaces the list, so a refresh doesn't duplicate rows, while
                        // later pages append to it.
                        if (pageNum == 1) commentAdapter.data.clear()

                        // The empty hint only shows when the first page has no comments
                        noneBox.visibility =
                            if (pageNum == 1 && data.list.isNullOrEmpty()) View.VISIBLE else View.GONE

                        commentAdapter.addData(data.list)
                    }

                    override fun onFailed(response: RequestResult) {
                        // Undoes load-more's increment so the next pull asks for the same page
                        // again; e.g. a failed page 3 leaves pageNum at 2, and page 1 is never
                        // lowered.
                        if (pageNum > 1) pageNum -= 1
                    }
                })
            }.let { callback ->
                val userId = MmkvHelper.userId
                // Ten comments per page, so pageNum 3 asks for the third block of ten.
                val page = Page(pageNum, 10, MarryCommentListPara("2", pid, "1", userId))
                OkHttpUtils.postString().url(RootUrlUtil().getSysPostChilds)
                    .content(Gson().toJson(page))
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.token).build()
                    .execute(callback)
            }
        }
    }


    private fun initEvent() {
        img_back.setOnClickListener(this)
        thirdIcon.setOnClickListener(this)
        bottom_edit.setOnClickListener(this)
        btnComment.setOnClickListener(this)
        zanBox.setOnClickListener(this)
        commentBox.setOnClickListener(this)

        // Refresh reloads both the article and page 1. finishRefresh runs right away, before the
        // replies arrive.
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData()
            refreshLayout.finishRefresh()
        }
        // The page is advanced before fetching, and onFailed steps it back if the fetch fails.
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getCommentList()
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * Requires article to be set, since it is dereferenced with !!. A blank isZan means not liked,
     * which shows zanIcon3 and the plain colour; any other value shows zanIcon4 and the highlight
     * colour.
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
        // Counts come straight from the article, so callers must change likes before calling this.
        zanNumBox.text = "${article!!.likes}"
        commentNumBox.text = "${article!!.replyCount}"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.commentBox -> {
                // Toggles between the top of the article and the comment section
                isTop = if (isTop) {
                    // Scrolls to the top of the content; the other branch scrolls to commentView's
                    // top offset.
                    scrollView.smoothScrollTo(0, 0)
                    false
                } else {
                    scrollView.smoothScrollTo(0, commentView.top)
                    true
                }
            }
            // Sends the like toggle. The success data is the new isZan: a blank value means the
            // like was removed, and likes drops by one; any other value adds one. For example, 5
            // likes while not liked becomes 6, highlighted, then setBottom redraws.
            R.id.zanBox -> {
                if (article != null) {
                    MarryInteractionUtil().apply {
                        this.setResponse(object : MarryInteractionUtil.Response {
                            override fun onSuccess(data: String) {
                                article!!.isZan = data ?: ""
                                if (data.isNullOrBlank()) {
                                    article!!.likes -= 1
                                } else {
                                    article!!.likes += 1
                                }
                                setBottom()
                            }

                            override fun onFailed(message: String) {
                                // On failure the server message is shown as a toast and the counts
                                // stay unchanged.
                                ToastUtil.newToast(this@MarryArticleDetailActivity, message)
                            }
                        })
                    }.zan(this, article!!)
                }
            }
            // The bottom edit field and the comment button open the same comment dialog.
            R.id.bottom_edit, R.id.btnComment -> {
                BottomCommentDialog(this, "说说您的见解").apply {
                    setOnItemClickListener(object : BottomCommentDialog.OnItemClickListener {
                        override fun onSendClick(content: String) {
                            if (article != null) {
                                MarryInteractionUtil().apply {
                                    this.setResponse(object :
                                        MarryInteractionUtil.Response {
                                        // Success and failure of sending the comment are both
                                        // ignored here.
                                        override fun onSuccess(data: String) {}
                                        override fun onFailed(message: String) {}

                                    })
                                }.comment(
                                    this@MarryArticleDetailActivity,
                                    article!!,
                                    content,
                                    "2"
                                )
                                // The dialog closes only when article was loaded; otherwise a send
                                // tap does nothing and the dialog stays open.
                                cancel()
                            }
                        }
                    })
                }.show()
            }
            R.id.thirdIcon -> {
                // The menu has a single entry, so the handler checks neither text nor index.
                BottomMenu.show(arrayOf("举报"))
                    .setOnMenuItemClickListener { dialog, text, index ->
                        if (ButtonClickUtil.isHalfFastClick()) {
                            // The report is built only when ButtonClickUtil.isHalfFastClick()
                            // returns true and the article has loaded.
                            if (article != null) {
                                val insertReportPara = InsertReportPara(
                                    article!!.pid,
                                    "1",
                                    "",
                                    "",
                                    "2",
                                    MarryUtil.getReportType("1", "1"),
                                    ""
                                )
                                // The report data is passed to MarryArticleReportActivity under
                                // the "InsertReportPara" key.
                                startActivity(
                                    Intent(this, MarryArticleReportActivity::class.java).apply {
                                        putExtra("InsertReportPara", insertReportPara)
                                    }
                                )
                            }
                        }
                        // Returning false lets the menu close after the tap.
                        false
                    }
            }
        }
    }
}
