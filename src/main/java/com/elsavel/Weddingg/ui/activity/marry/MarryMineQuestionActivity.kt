/*
 * Lists the questions the signed-in user has posted, page by page, with pull-to-refresh, load-more
 * and a button that opens the publishing screen. initData posts the page number and user id as
 * JSON, and the callback fills the adapter. pageNum, set by the refresh and load-more listeners,
 * tells the callback whether to replace or append rows, and it is rolled back when a later page
 * fails.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryQuestionList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.ui.adapter.MarryMineQuestionAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_marry_mine_question.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 我的提问
 */
class MarryMineQuestionActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Starts empty; rows arrive only through addData in the success handler.
     */
    private val mAdapter = MarryMineQuestionAdapter(R.layout.marry_mine_question_rc_item, arrayListOf())
    /**
     * 1-based page index; the value 1 means the list is being rebuilt.
     */
    private var pageNum = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_mine_question)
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

    private fun initView(){
        title_content.text = "我的提问"
        title_content.paint.isFakeBoldText = true
        recyclerViewBox.layoutManager = LinearLayoutManager(this)
        recyclerViewBox.adapter = mAdapter
    }

    private fun initData(){
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val typ = object : TypeToken<ResultBean<MarryQuestionList>>() {}.type
                val result: ResultBean<MarryQuestionList> = Gson().fromJson(response, typ)
                val data = result.data
                // The empty view appears only when page 1 comes back empty; an empty later page
                // keeps the existing rows visible.
                noneBox.visibility = if (!data.list.isNullOrEmpty() || pageNum != 1) View.GONE else View.VISIBLE
                // A first-page reply clears old rows so refresh replaces the list instead of
                // duplicating it.
                if (pageNum == 1){
                    mAdapter.data.clear()
                }
                mAdapter.addData(data.list ?: arrayListOf())
                // Load-more is disabled once the server reports no next page.
                refreshLayout.setEnableLoadMore(data.hasNextPage)
            }

            override fun onFailed(response: RequestResult) {
                // Reverts the load-more increment so the same page is requested again next time; a
                // failed page 1 leaves pageNum at 1.
                if (pageNum > 1) pageNum -= 1
            }

        })
        val userId = MmkvHelper.getUserId()
        // The body carries the page number, a page size of 10, and only the user id as the filter.
        val content = Gson().toJson(Page(pageNum, 10, UserId(userId)))
        OkHttpUtils.postString().run {
            url(RootUrlUtil().userSquare)
            content(content)
            mediaType(CommonParaUtil.getMediaType())
            addHeader("token", MmkvHelper.getToken())
            build()
        }.execute(callback)
    }

    private fun initEvent(){
        img_back.setOnClickListener(this)
        btnPublish.setOnClickListener(this)
        refreshLayout.setOnRefreshListener {
            // Setting page 1 first makes the success handler clear the list.
            pageNum = 1
            initData()
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request; onFailed undoes this if the request fails.
            pageNum += 1
            initData()
            refreshLayout.finishLoadMore()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btnPublish -> {
                // This screen closes before the publishing screen opens, so going back from there
                // does not return here.
                finish()
                startActivity(Intent(this,MarryQuestionPushlishActivity::class.java))
            }
        }
    }
}
