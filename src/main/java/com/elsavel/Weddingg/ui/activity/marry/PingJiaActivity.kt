/*
 * Shows a paged list of comments for the item whose id arrives as the "pid" intent extra. Each
 * page is requested by a JSON POST and parsed with Gson into the adapter. The refresh and
 * load-more listeners and the response callback share pageNum: page 1 replaces the list and later
 * pages append to it. The bottom bar opens a comment dialog whose successful post starts a
 * refresh, and also holds a like toggle and a button that scrolls between the top and the comment
 * section.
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
import com.elsavel.Weddingg.bean.community.MarryCommentList2
import com.elsavel.Weddingg.bean.community.MarryDetail2
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.InsertReportPara
import com.elsavel.Weddingg.bean.jsonPara.MarryCommentListPara
import com.elsavel.Weddingg.ui.adapter.MarryFirstCommentAdapter2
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
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_ping_jia.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * One onClick handles every registered view and picks its branch by view id.
 */
class PingJiaActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Read in onCreate and again in initData; comments load only when it is neither null nor
     * blank, while the send handler dereferences it with !!.
     */
    private var pid: String? = null
    /**
     * The like and report branches check for null before use, but setBottom dereferences it with
     * !!, so it must only run once article is set.
     */
    private var article: Article? = null
    /**
     * Records which end the comment button scrolls to next; it flips on every tap.
     */
    private var isTop = false
    /**
     * One-based page sent to the server; page 1 replaces the adapter data and any higher page
     * appends.
     */
    var pageNum = 1
    /**
     * The adapter starts with an empty list, so the first response can clear and add to it.
     */
    var commentAdapter = MarryFirstCommentAdapter2(R.layout.marry_first_comment_rc_item2, arrayListOf(), "1")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ping_jia)
        pid = intent.getStringExtra("pid")
        // Transparent, non-fullscreen status bar with dark icons, for a light header.
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        commentRecycler.layoutManager = LinearLayoutManager(this@PingJiaActivity)
        commentAdapter.setRefreshLayout(refreshLayout)
        commentRecycler.adapter = commentAdapter
        (commentRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Also called by pull-to-refresh, after it has reset pageNum to 1.
     */
    private fun initData() {
        pid = intent.getStringExtra("pid")
        if (pid.isNullOrBlank().not()) {
            getCommentList()
        }
    }

    /**
     * Builds the response callback first, then posts the request; the callback reads pageNum only
     * when the response arrives.
     */
    private fun getCommentList() = runOnUiThread {
        val callback = BaseCallback(this).apply {
            setResponse(object : BaseCallback.Response {
                override fun onSuccess(message: String?) {
                    val type = object : TypeToken<ResultBean<MarryCommentList2>>() {}.type
                    val result: ResultBean<MarryCommentList2> = Gson().fromJson(message, type)
                    val data = result.data

                    allCommentBox.text = "全部评论(${data.total})"
                    // Load-more stays enabled only while the server reports another page.
                    refreshLayout.setEnableLoadMore(data.hasNextPage)
                    // Clearing on page 1 makes a refresh replace the list instead of appending
                    // duplicates.
                    if (pageNum == 1) commentAdapter.data.clear()
                    // The empty hint only shows when the first page has no comments
                    noneBox.visibility = if (pageNum == 1 && data.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    commentAdapter.addData(data.list)
                }
                override fun onFailed(response: RequestResult) {
                    // Rolls back the increment from load-more: a failed request for page 3 leaves
                    // pageNum at 2, so the next load-more asks for page 3 again, and page 1 never
                    // drops below 1.
                    if (pageNum > 1) pageNum -= 1
                    ToastUtil.newToast(this@PingJiaActivity, "加载失败")
                }
            })
        }

        // Filter sent inside the page wrapper, with the current user as replyUserId.
        val para = MarryCommentListPara(
            isDel = "2",
            pid = pid,
            status = "1",
            replyUserId = MmkvHelper.getUserId()
        )
        // Ten comments per page; the wrapper is serialized as the request body and sent with the
        // stored token header.
        val page = Page(pageNum = pageNum, pageSize = 10, t = para)
        OkHttpUtils.postString()
            .url(RootUrlUtil().getSysPostChilds)
            .content(Gson().toJson(page))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    private fun initEvent() {
        title_content.text = "评价列表"
        img_back.setOnClickListener(this)
        bottom_edit.setOnClickListener(this)
        btnComment.setOnClickListener(this)
        zanBox.setOnClickListener(this)
        commentBox.setOnClickListener(this)

        refreshLayout.run {
            // finishRefresh runs right after the request is started, so the spinner stops before
            // the data arrives.
            setOnRefreshListener {
                pageNum = 1
                initData()
                finishRefresh()
            }
            setOnLoadMoreListener {
                // Increments before fetching; onFailed undoes this on error.
                pageNum += 1
                getCommentList()
                finishLoadMore()
            }
        }
    }

    /**
     * A blank isZan shows the not-liked icon in the normal font colour; any other value shows the
     * liked icon in the highlight colour. Counts come from article.
     */
    private fun setBottom() {
        if (article!!.isZan.isNullOrBlank()) {
            zanIcon3.visibility = View.VISIBLE
            zanIcon4.visibility = View.GONE
            zanNumBox.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
        } else {
            zanIcon3.visibility = View.GONE
            zanIcon4.visibility = View.VISIBLE
            zanNumBox.setTextColor(ContextCompat.getColor(App.instance(), R.color.index_tab_select_color))
        }
        zanNumBox.text = "${article!!.likes}"
        commentNumBox.text = "${article!!.replyCount}"
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            // Both the send button and the fake edit box open the same comment dialog.
            R.id.btnComment, R.id.bottom_edit -> {
                val bottomCommentDialog = BottomCommentDialog(this, "说说您的见解")
                bottomCommentDialog.setOnItemClickListener(object : BottomCommentDialog.OnItemClickListener {
                    override fun onSendClick(content: String) {
                        val detail = MarryDetail2(
                            mqId = pid!!,
                            title = "",
                            content = content
                        )
                        val response = object : MarryInteractionUtil.Response {
                            override fun onSuccess(data: String) {
                                TipDialog.show("发表评价成功", WaitDialog.TYPE.SUCCESS)
                                // autoRefresh fires the refresh listener, which reloads from page
                                // 1 so the new comment appears.
                                refreshLayout.autoRefresh()
                            }

                            override fun onFailed(message: String) {
                                ToastUtil.newToast(this@PingJiaActivity, message)
                            }
                        }
                        MarryInteractionUtil().apply { setResponse(response) }
                            .comment2(this@PingJiaActivity, detail, null, 0, 1)
                        // The dialog closes as soon as the request is sent, without waiting for
                        // its result.
                        bottomCommentDialog.cancel()
                    }
                })
                bottomCommentDialog.show()
            }
            R.id.zanBox -> {
                if (article != null) {
                    MarryInteractionUtil().apply {
                        setResponse(object : MarryInteractionUtil.Response {
                            override fun onSuccess(data: String) {
                                // The returned string becomes isZan: blank means the like was
                                // removed, anything else means it was added. The count changes
                                // locally by one, so likes 5 with a blank result becomes 4.
                                article!!.isZan = data ?: ""
                                if (data.isNullOrBlank()) {
                                    article!!.likes -= 1
                                } else {
                                    article!!.likes += 1
                                }
                                setBottom()
                            }

                            override fun onFailed(message: String) {
                                ToastUtil.newToast(this@PingJiaActivity, message)
                            }
                        })
                    }.zan(this@PingJiaActivity, article!!)
                }
            }
            R.id.commentBox -> {
                if (isTop) {
                    scrollView.smoothScrollTo(0, 0)
                    isTop = false
                } else {
                    // commentView.top is measured within the scroll content, so this brings the
                    // comment section to the top.
                    scrollView.smoothScrollTo(0, commentView.top)
                    isTop = true
                }
            }
            // Opens a one-item menu whose only action starts a report.
            R.id.moreIcon -> {
                val menu = arrayOf("举报")
                BottomMenu.show(menu).setOnMenuItemClickListener{ _, _, _ ->
                    if (ButtonClickUtil.isHalfFastClick()) {
                        if (article != null) {
                            val type = MarryUtil.getReportType("1", "1")
                            val para = InsertReportPara(
                                baseId = article?.pid,
                                level = "1",
                                otherId = "",
                                reason = "",
                                source = "2",
                                type = type,
                                userId = ""
                            )
                            val intent = Intent(this, MarryArticleReportActivity::class.java)
                            // putExtra needs InsertReportPara to be Serializable or Parcelable so
                            // the report screen can read it back under this key.
                            intent.putExtra("InsertReportPara", para)
                            startActivity(intent)
                        }
                    }
                    false
                }
            }
        }
    }
}
