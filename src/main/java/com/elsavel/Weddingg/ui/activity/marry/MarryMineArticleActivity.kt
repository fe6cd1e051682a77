/*
 * Lists the current user's posts ten at a time, with pull-to-refresh and load-more. pageNum is
 * shared state: the refresh and load-more listeners change it before calling initData, which uses
 * it to build the request, and the reply handlers read it again. A reply for page 1 replaces the
 * adapter's items, and later pages are appended. When page 1 comes back empty a placeholder view
 * is shown, and load-more stays enabled only while the server reports another page. A failed
 * request rolls pageNum back and shows a toast.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SysPostsListPara
import com.elsavel.Weddingg.ui.adapter.MarryMineArticleAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_marry_mine_article.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 我的帖子
 */
class MarryMineArticleActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * The page that the next request asks for; 1 means the reply replaces the current items.
     */
    private var pageNum = 1

    /**
     * Created with an empty list so initView can attach it before any data arrives.
     */
    private val mAdapter = MarryMineArticleAdapter(R.layout.marry_mine_article_rc_item, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_mine_article)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        title_content.text = "我的帖子"
        title_content.paint.isFakeBoldText = true
        recyclerViewBox.layoutManager = LinearLayoutManager(this)
        recyclerViewBox.adapter = mAdapter
    }

    private fun initData() {
        runOnUiThread {
            BaseCallback(this).run {
                setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String) {
                        val json = Gson().fromJson<ResultBean<MarryArticleList>>(response, object : TypeToken<ResultBean<MarryArticleList>>() {}.type)
                        // pageNum is checked when the reply arrives, and only a first-page reply
                        // clears the old items.
                        if (pageNum == 1) mAdapter.data.clear()
                        mAdapter.addData(json.data.list ?: arrayListOf())
                        // For example, page 1 with a null or empty list shows noneBox, while an
                        // empty page 3 hides it and keeps the items already loaded.
                        noneBox.visibility = if (pageNum == 1 && (json.data.list == null || json.data.list.isEmpty())) View.VISIBLE else View.GONE
                        // Once hasNextPage is false, load-more is switched off until a reply with
                        // more pages turns it back on.
                        refreshLayout.setEnableLoadMore(json.data.hasNextPage)
                    }

                    override fun onFailed(response: RequestResult) {
                        // A failed later page is requested again on the next load-more.
                        if (pageNum > 1) pageNum--
                        Toast.makeText(this@MarryMineArticleActivity, "加载失败", Toast.LENGTH_SHORT).show()
                    }
                })
                val userId = MmkvHelper.getUserId()
                // The user id fills two fields of the filter, and the page size is fixed at 10.
                val json = Gson().toJson(Page(pageNum, 10, SysPostsListPara("2", "", "1", userId, "", userId, "2")))
                OkHttpUtils.postString().url(RootUrlUtil().getSysPosts)
                    .content(json)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(this)
            }
        }
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
        btnPublish.setOnClickListener(this)
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData()
            // The refresh indicator is closed as soon as the request is sent, not when the reply
            // comes back.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // For example, going from 1 to 2 requests page 2; if that request fails, onFailed sets
            // pageNum back to 1.
            pageNum++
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
                // This screen closes before the publish screen opens, so pressing back from
                // publishing does not return here.
                finish()
                startActivity(Intent(this, MarryArticlePublishActivity::class.java))
            }
        }
    }
}
