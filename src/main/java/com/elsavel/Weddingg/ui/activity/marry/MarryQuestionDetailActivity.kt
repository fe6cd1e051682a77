/*
 * Shows one question's detail screen, keyed by the "mqId" intent extra, using two POST requests.
 * One loads the question together with its good answers; the other pages through the ordinary
 * answers. onCreate prepares the views, then initData starts both requests. Pull-to-refresh resets
 * pageNum to 1 and repeats both requests, and load-more raises pageNum and fetches only the answer
 * list. marryDetail is set only when the detail request succeeds, and reporting, expanding good
 * answers and posting comments all read it. A posted comment is appended to the local answer list
 * without refetching.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.community.MarryDetail
import com.elsavel.Weddingg.bean.community.MarryQuestionAnswer
import com.elsavel.Weddingg.bean.community.MarryQuestionAnswerList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.InsertReportPara
import com.elsavel.Weddingg.bean.jsonPara.MarryQuestionAnswerPara
import com.elsavel.Weddingg.bean.jsonPara.QuestionDetailPara
import com.elsavel.Weddingg.ui.adapter.MarryGoodQuestionAnswerAdapter
import com.elsavel.Weddingg.ui.adapter.MarryQuestionAnswerAdapter
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.utils.MarryUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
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
import java.util.ArrayList
import java.util.Date
import kotlinx.android.synthetic.main.activity_marry_question_detail.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Swipe-back screen; every clickable view is routed to the single onClick below.
 */
class MarryQuestionDetailActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Null until the detail request succeeds; onClick checks it before use, but addComment
     * dereferences it with !!.
     */
    private var marryDetail: MarryDetail? = null

    /**
     * Replaced in initView by the intent extra, or "1" when the extra is missing; both requests
     * send it as the question id.
     */
    private var mqId: String = ""

    /**
     * Holds the ordinary answers across pages: page 1 replaces its contents, and later pages and
     * locally posted comments are appended.
     */
    private var mAdapter = MarryQuestionAnswerAdapter(R.layout.marry_question_answer_rc_item, ArrayList())

    /**
     * 1-based page number of the answer list; raised before a load-more request and lowered again
     * if that request fails.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_marry_question_detail)
        ImmersionBar.with(this@MarryQuestionDetailActivity)
            .statusBarColor(R.color.transparent)
            .fullScreen(false)?.statusBarDarkFont(true)?.init()
        // initView must run before initData because it sets mqId, which both request bodies read.
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        thirdIcon.setImageResource(R.mipmap.three_point)
        goodRecycler.layoutManager = LinearLayoutManager(this)
        allRecycler.layoutManager = LinearLayoutManager(this)
        allRecycler.adapter = mAdapter
        (allRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        mqId = intent.getStringExtra("mqId") ?: "1"
    }

    /**
     * 获取详情
     */
    private fun initData() {
        // Called from the main thread here, so the block runs immediately.
        runOnUiThread {
            var baseCallback = BaseCallback(this@MarryQuestionDetailActivity)
            baseCallback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    val type = object : TypeToken<ResultBean<MarryDetail>>() {}.type
                    // Callbacks update views directly, so they depend on BaseCallback delivering
                    // results on the main thread.
                    val data = Gson().fromJson<ResultBean<MarryDetail>>(response, type).data
                    marryDetail = data
                    questionTitle.text = data.title
                    quesstionContent.text = data.content
                    // The good-answer section is shown only when the list is non-empty; otherwise
                    // it keeps the layout's own visibility.
                    if (data.goodAnswerList != null && data.goodAnswerList.isNotEmpty()) {
                        sperator1.visibility = View.VISIBLE
                        goodBox.visibility = View.VISIBLE
                        goodAnswerBox.text = "优质回答(${data.goodAnswerList.size})"
                        var arr = arrayListOf<MarryQuestionAnswer>()
                        // Only the first two good answers are shown at first. With one answer the
                        // footer is hidden and that answer is shown; with five, the footer reads
                        // "展开" and answers 0 and 1 are shown until the footer is tapped.
                        if (data.goodAnswerList.size < 2) {
                            goodBottomBox.visibility = View.GONE
                            arr.addAll(data.goodAnswerList)
                        } else {
                            goodBottomBox.visibility = View.VISIBLE
                            bottomText.text = "展开"
                            bottomImg.setImageResource(R.mipmap.down_blue)
                            arr.addAll(data.goodAnswerList.subList(0, 2))
                        }
                        goodRecycler.adapter = MarryGoodQuestionAnswerAdapter(R.layout.marry_good_question_answer_rc_item, arr)
                    }
                    // The share listener is attached only after the detail loads, so a tap before
                    // then does nothing here.
                    btnShare.setOnClickListener {
                        var userId = MmkvHelper.getUserId()
                        var h5QuestionDetail = RootUrlUtil().h5QuestionDetail
                        // The H5 detail-page format string is filled with the question id first
                        // and the user id second.
                        var format = String.format(h5QuestionDetail, data.mqId, userId)

                        var shareInfo = ShareItem(data.title, data.content, "https://static.example/img/default.jpg", format)
                        var shareDialog = ShareDialog(this@MarryQuestionDetailActivity, shareInfo)
                        shareDialog.show()
                    }

                }

                // On failure an error tip is shown and the screen closes 1000 ms later, since it
                // has nothing to display.
                override fun onFailed(response: RequestResult) {
                    TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
                    var handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        this@MarryQuestionDetailActivity.finish()
                    }, 1000)
                }
            })
            OkHttpUtils
                .postString()
                .url(RootUrlUtil().answerDetails)
                .content(Gson().toJson(QuestionDetailPara(mqId, MmkvHelper.getUserId())))
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build().execute(baseCallback)
        }
        // Runs right after the detail request is queued, not in its callback, so the answer list
        // does not wait for the detail.
        getAnswerList()
    }

    /**
     * Called after a comment is posted successfully. It appends the new answer locally and builds
     * it from the stored user's icon and nickname, falling back to defaults. The new answer uses
     * the current time in yyyy-MM-dd HH:mm:ss form and the returned uaId, and !! throws if uaId is
     * null.
     */
    internal fun addComment(content: String, uaId: String?) {
        var userIcon = MmkvHelper.getUserInfo()?.imgUrl ?: "https://static.example/img/default.jpg"
        var nickName = MmkvHelper.getUserInfo()?.nickname ?: "婚前婚后"

        val transByFormat = TimestampUtil.transByFormat(Date().time, "yyyy-MM-dd HH:mm:ss")
        mAdapter.addData(
            MarryQuestionAnswer(
                uaId!!,
                userIcon,
                nickName,
                transByFormat,
                content,
                "2",
                "2",
                "2",
                "",
                0,
                MmkvHelper.getUserId()
            )
        )
        // Keeps the header count in step with the local list: if the total was 7, the header
        // becomes "精彩回答(8)".
        marryDetail!!.ordinaryAnswerList.total = marryDetail!!.ordinaryAnswerList.total + 1

        sperator2.visibility = View.VISIBLE
        answerBox.visibility = View.VISIBLE
        answerNumBox.text = "精彩回答(${marryDetail!!.ordinaryAnswerList.total})"
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
        thirdIcon.setOnClickListener(this)
        bottom_edit.setOnClickListener(this)
        goodBottomBox.setOnClickListener(this)
        refreshLayout.setOnRefreshListener {
            // Resetting pageNum before initData makes getAnswerList clear the list instead of
            // appending to it.
            pageNum = 1
            initData()
            // The spinner stops at once, before either response arrives.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getAnswerList()
            // The footer stops at once; getAnswerList then enables or disables further loading
            // from hasNextPage.
            refreshLayout.finishLoadMore()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.thirdIcon -> {
                BottomMenu.show(arrayOf("举报")).setOnMenuItemClickListener { dialog, text, index ->
                    if (ButtonClickUtil.isHalfFastClick()) {
                        var para = InsertReportPara(
                            marryDetail?.mqId,
                            "1",
                            "",
                            "",
                            "2",
                            MarryUtil.getReportType("3", "1"),
                            ""
                        )
                        val intent = Intent(this@MarryQuestionDetailActivity, MarryArticleReportActivity::class.java)
                        // The report parameters go to MarryArticleReportActivity as a Serializable
                        // extra under the key "InsertReportPara"; the question id may be null if
                        // the detail never loaded.
                        intent.putExtra("InsertReportPara", para as java.io.Serializable)
                        startActivity(intent)
                    }
                    false
                }
            }
            R.id.goodBottomBox -> {
                if (marryDetail != null) {
                    var arr = arrayListOf<MarryQuestionAnswer>()
                    // The footer text records the current state. The footer is visible only with
                    // at least two good answers, so subList(0, 2) stays in range.
                    if (bottomText.text == "展开") {
                        bottomText.text = "收起"
                        bottomImg.setImageResource(R.mipmap.up_blue)
                        arr.addAll(marryDetail!!.goodAnswerList)
                    } else {
                        bottomText.text = "展开"
                        bottomImg.setImageResource(R.mipmap.down_blue)
                        arr.addAll(marryDetail!!.goodAnswerList.subList(0, 2))
                    }
                    goodRecycler.adapter = MarryGoodQuestionAnswerAdapter(R.layout.marry_good_question_answer_rc_item, arr)
                }
            }
            R.id.bottom_edit -> {
                var houseInputDialog = BottomCommentDialog(this@MarryQuestionDetailActivity, "说说您的见解")
                houseInputDialog.setOnItemClickListener(object : BottomCommentDialog.OnItemClickListener {
                    override fun onSendClick(content: String) {
                        // Comments are sent only after the detail has loaded, because
                        // MarryInteractionUtil needs marryDetail.
                        if (marryDetail != null) {
                            var marryInteractionUtil = MarryInteractionUtil()
                            // Show the new answer locally once the comment has been posted
                            marryInteractionUtil.setResponse(object : MarryInteractionUtil.Response {
                                override fun onSuccess(uaId: String) {
                                    addComment(content, uaId)
                                }
                                override fun onFailed(message: String) {}
                            })
                            marryInteractionUtil.comment(
                                this@MarryQuestionDetailActivity,
                                marryDetail!!,
                                content
                            )
                            // The dialog closes as soon as the request is sent, without waiting
                            // for the result.
                            houseInputDialog.cancel()
                        }
                    }
                })
                houseInputDialog.show()
            }
        }
    }

    /**
     * 获取回答列表
     */
    private fun getAnswerList() {
        runOnUiThread {
            var baseCallback = BaseCallback(this@MarryQuestionDetailActivity)
            baseCallback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    val type = object : TypeToken<ResultBean<MarryQuestionAnswerList>>() {}.type
                    val data = Gson().fromJson<ResultBean<MarryQuestionAnswerList>>(response, type).data
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNum == 1) {
                        mAdapter.data.clear()
                    }
                    if (pageNum == 1) {
                        // The section header shows the server's total count, not the size of this
                        // page.
                        if (data.list != null && data.list.isNotEmpty()) {
                            sperator2.visibility = View.VISIBLE
                            answerBox.visibility = View.VISIBLE
                            answerNumBox.text = "精彩回答(${data.total})"
                        }
                    }
                    if (pageNum == 1) {
                        // An empty first page hides the answer section, for example after a
                        // refresh returns no answers.
                        if (data.list == null || data.list.isEmpty()) {
                            sperator2.visibility = View.GONE
                            answerBox.visibility = View.GONE
                        }
                    }
                    // A null list is treated as empty, so the adapter is never given null.
                    mAdapter.addData(data.list ?: arrayListOf())
                    // Load-more stays enabled only while the server reports another page.
                    refreshLayout.setEnableLoadMore(data.hasNextPage)

                }

                override fun onFailed(response: RequestResult) {
                    // Lowering pageNum makes the next load-more retry the same page; page 1 is
                    // never lowered below 1.
                    if (pageNum > 1) pageNum -= 1
                }
            })
            OkHttpUtils
                .postString()
                .url(RootUrlUtil().getAnswer)
                .content(
                    Gson().toJson(
                        Page(
                            pageNum, 10,
                            MarryQuestionAnswerPara(
                                "2", "2", mqId,
                                MmkvHelper.getUserId()
                            )
                        )
                    )
                )
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build().execute(baseCallback)
        }
    }
}
