/*
 * Shows a paged list of comments for the post whose id arrives as the "pid" intent extra, and lets
 * the user post a comment, toggle a like, jump between the top and the comment section, or open a
 * report screen. onCreate reads pid, then sets up the list, fetches the first page and attaches
 * listeners, in that order. pageNum is shared by refresh, load-more and the network callback: the
 * callback clears the list only when pageNum is 1 and steps pageNum back on failure. Liking and
 * reporting act only when article is non-null.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.bean.community.MarryCommentList
import com.elsavel.Weddingg.bean.community.MarryDetail2
import com.elsavel.Weddingg.bean.json.Page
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
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_ping_jia2.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class PingJiaActivity2 : SwipeBackActivity(), View.OnClickListener {
    /**
     * Post id; it filters the comment request and becomes the target of a new comment.
     */
    private var pid: String? = null
    private var marryDetail: MarryDetail2? = null
    /**
     * Remembers whether the last commentBox tap scrolled down to the comments, so the next tap
     * scrolls back to the top.
     */
    private var isTop = false
    private var article: Article? = null
    /**
     * One-based page index; load-more raises it before fetching and a failed fetch lowers it
     * again.
     */
    var pageNum = 1
    /**
     * Starts empty and is filled one page at a time by getCommentList.
     */
    var commentAdapter = MarryFirstCommentAdapter(R.layout.marry_first_comment_rc_item, arrayListOf(), "1")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ping_jia2)

        pid = intent.getStringExtra("pid")

        ImmersionBar.with(this).statusBarColor(R.color.transparent).fullScreen(false).statusBarDarkFont(true).init()
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        commentRecycler.layoutManager = LinearLayoutManager(this)
        commentAdapter.setRefreshLayout(refreshLayout)
        commentRecycler.adapter = commentAdapter
        (commentRecycler.itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false
    }

    private fun initData() {
        // Reads pid again on each refresh; with a blank pid no request is sent and the current
        // list stays as it is.
        pid = intent.getStringExtra("pid")
        if(!pid.isNullOrBlank()){
            getCommentList()
        }
    }

    private fun getCommentList() {
        // Builds the callback and the request on the UI thread.
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {

                override fun onSuccess(response: String?) {
                    val type = object : TypeToken<ResultBean<MarryCommentList>>() {}.type
                    val bean = Gson().fromJson<ResultBean<MarryCommentList>>(response, type)
                    val pageBean = bean.data
                    // Load-more stays enabled only while the server reports another page.
                    refreshLayout.setEnableLoadMore(pageBean.hasNextPage)
                    // Page 1 replaces the list and later pages append: a refresh clears and adds
                    // 10 items, then load-more with pageNum 2 adds the next 10.
                    if(pageNum == 1){
                        commentAdapter.data.clear()
                    }
                    // The empty placeholder appears only when the first page has no items; any
                    // later page hides it.
                    noneBox.visibility = if(pageNum == 1 && pageBean.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    commentAdapter.addData(pageBean.list)
                }

                override fun onFailed(response: RequestResult) {
                    // Lets the next load-more ask for the same page again; pageNum never drops
                    // below 1 here.
                    if (pageNum > 1) pageNum -= 1
                }

            })

            //传递用户评论字段
            val commentPara = MarryCommentListPara("2", pid, "1", MmkvHelper.userId)

            // Asks for 10 items per page, wrapping the filter, and sends it as a JSON body.
            val page = Page(pageNum, 10, commentPara)

            val url = RootUrlUtil().getSysPostChilds

            val detailStr = Gson().toJson(page)

            // POSTs the JSON with the stored token as a header and hands the reply to the callback
            // above.
            OkHttpUtils
                .postString()
                .url(url)
                .content(detailStr)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
        }

    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
        bottom_edit.setOnClickListener(this)
        btnComment.setOnClickListener(this)
        zanBox.setOnClickListener(this)
        commentBox.setOnClickListener(this)
        // Resets to page 1 so the callback clears the list; the spinner is closed right away, not
        // when the reply arrives.
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData()
            refreshLayout?.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // Raised before the fetch; onFailed undoes it if the request fails.
            pageNum++
            getCommentList()
            refreshLayout?.finishLoadMore()
        }
    }

    private fun setBottom() {
        // A blank isZan means not liked: it shows zanIcon3 with the normal text color, otherwise
        // zanIcon4 with the highlight color. It dereferences article, so callers must have a
        // non-null article.
        if(article!!.isZan.isNullOrBlank()){
            zanIcon3.visibility = View.VISIBLE
            zanIcon4.visibility = View.GONE
            zanNumBox.setTextColor(ContextCompat.getColor(App.instance(),R.color.font_color))
        }else{
            zanIcon3.visibility = View.GONE
            zanIcon4.visibility = View.VISIBLE
            zanNumBox.setTextColor(ContextCompat.getColor(App.instance(),R.color.index_tab_select_color))
        }
        zanNumBox.text = article!!.likes.toString()
        commentNumBox.text = article!!.replyCount.toString()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.bottom_edit, R.id.btnComment -> {
                val dialog = BottomCommentDialog(this, "说说您的见解")
                dialog.setOnItemClickListener(object : BottomCommentDialog.OnItemClickListener {
                    override fun onSendClick(content: String) {
                        // Wraps the typed text with the post id; pid must be set at this point.
                        marryDetail = MarryDetail2(pid!!, "", content)
                        val util = MarryInteractionUtil()
                        util.setResponse(object : MarryInteractionUtil.Response {
                            override fun onSuccess(data: String) {
                                TipDialog.show("发表评价成功", WaitDialog.TYPE.SUCCESS)
                                // Reloads from page 1 so the new comment is shown.
                                refreshLayout.autoRefresh()
                            }

                            override fun onFailed(message: String) {
                                ToastUtil.newToast(this@PingJiaActivity2,message)
                            }
                        })
                        // The dialog is closed right after the request starts, without waiting for
                        // the result.
                        util.comment2(this@PingJiaActivity2, marryDetail!!,null,5,0)
                        dialog.cancel()
                    }
                })
                dialog.show()
            }
            R.id.zanBox -> {
                if(article != null){
                    val util = MarryInteractionUtil()
                    util.setResponse(object : MarryInteractionUtil.Response {
                        override fun onSuccess(data: String) {
                            // The returned string becomes the like state: non-blank adds one like,
                            // blank removes one. Example: likes 5 and a non-blank reply give 6,
                            // which setBottom then shows.
                            this@PingJiaActivity2.article!!.isZan = data ?: ""
                            if (data.isNullOrBlank()) {
                                --this@PingJiaActivity2.article!!.likes
                            } else {
                                ++this@PingJiaActivity2.article!!.likes
                            }
                            setBottom()
                        }

                        override fun onFailed(message: String) {
                            ToastUtil.newToast(this@PingJiaActivity2,message)
                        }
                    })
                    util.zan(this@PingJiaActivity2, article!!)
                }
            }
            R.id.commentBox -> {
                // Switches between the top of the page and the comment section, and flips isTop to
                // match the new position.
                isTop = if(isTop){
                    scrollView.smoothScrollTo(0, 0)
                    false
                }else{
                    scrollView.smoothScrollTo(0, commentView.top)
                    true
                }
            }
            R.id.btnMenu -> {
                BottomMenu.show(arrayOf("举报"))
                    .setOnMenuItemClickListener { dialog, text, index ->
                        if(ButtonClickUtil.isHalfFastClick()){
                            if(article != null){
                                // Builds the report from the article's pid and passes it to the
                                // report activity as an extra.
                                val para = InsertReportPara(article!!.pid, "1", "", "",
                                    "2", MarryUtil.getReportType("1","1"), "")
                                val intent = Intent(this,MarryArticleReportActivity::class.java)
                                intent.putExtra("InsertReportPara",para)
                                startActivity(intent)
                            }
                        }
                        false
                    }
            }
        }
    }
}
