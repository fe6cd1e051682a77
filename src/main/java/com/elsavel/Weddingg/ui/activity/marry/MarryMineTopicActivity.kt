/*
 * Shows the current user's posts as a paged list with pull-to-refresh and load-more. onCreate
 * styles the status bar, binds the RecyclerView to the adapter, requests the first page and then
 * wires the listeners. pageNum is the state they share: refresh resets it to 1 and load-more
 * increments it, both before calling initData. The success callback reads pageNum to decide
 * whether to replace or append rows, and a failure steps it back. The publish button closes this
 * screen and opens the publish screen.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SysPostsListPara
import com.elsavel.Weddingg.ui.adapter.MarryMineTopicAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryMineTopicActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Page sent in the request. Both the request body and the success callback read it, so it must
     * be set before initData runs.
     */
    var pageNum = 1

    /**
     * Starts empty, and rows arrive only through addData in the success callback.
     */
    private var mAdapter =
        MarryMineTopicAdapter(
            R.layout.marry_mine_topic_rc_item,
            arrayListOf()
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_mine_topic)

        with(ImmersionBar.with(this)) {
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
        findViewById<TextView>(R.id.title_content).text = "我的话题"
        findViewById<TextView>(R.id.title_content).paint.isFakeBoldText = true
        findViewById<RecyclerView>(R.id.recyclerViewBox).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerViewBox).adapter = mAdapter
    }

    private fun initData() {
        runOnUiThread {
            val baseCallback = BaseCallback(this)
            baseCallback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(requestResponse: String) {
                    // The TypeToken keeps the generic argument, so Gson builds
                    // ResultBean<MarryArticleList> rather than an untyped map.
                    val type = object : TypeToken<ResultBean<MarryArticleList>>() {}.type
                    val resultBean: ResultBean<MarryArticleList> = Gson().fromJson(requestResponse, type)
                    val marryArticleList = resultBean.data

                    // Page 1 replaces the list, so a refresh doesn't stack duplicates onto the old
                    // rows, while later pages append.
                    if (pageNum == 1) {
                        mAdapter.data.clear()
                    }

                    // Empty placeholder only when the first page has no items
                    val isList = pageNum == 1 && marryArticleList.list.isNullOrEmpty()

                    findViewById<LinearLayout>(R.id.noneBox).visibility = if (isList) View.VISIBLE else View.GONE

                    // A null list becomes an empty one. For example, an empty page 3 appends
                    // nothing and leaves the rows from pages 1 and 2 in place.
                    mAdapter.addData(marryArticleList.list ?: arrayListOf())

                    // The server's hasNextPage turns load-more off on the last page, so pageNum
                    // stops advancing past it.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(marryArticleList.hasNextPage)
                }

                override fun onFailed(requestResponse: RequestResult) {
                    // Undoes the load-more increment so the next attempt asks for the same page
                    // again. pageNum is never lowered below 1.
                    if (pageNum > 1) {
                        pageNum--
                    }
                    Toast.makeText(this@MarryMineTopicActivity, "加载失败", Toast.LENGTH_SHORT).show()
                }
            })

            val userId = MmkvHelper.getUserId()
            // Requests page pageNum with 10 items per page, and the stored user id fills two of
            // the filter fields.
            val page = Page(
                pageNum, 10,
                SysPostsListPara(
                    "2", "",
                    "2", userId, "",
                    userId, "2"
                )
            )

            // Posts the page as a JSON body with the stored token header, and baseCallback handles
            // the response.
            OkHttpUtils.postString()
                .url(RootUrlUtil().getSysPosts)
                .content(Gson().toJson(page))
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(baseCallback)
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)

        findViewById<ImageView>(R.id.btnPublish).setOnClickListener(this)

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Resetting to 1 makes the callback clear the adapter before adding the fresh first
            // page.
            pageNum = 1

            initData()

            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Advances the page before the request, and onFailed reverses this if loading fails.
            pageNum++

            initData()

            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btnPublish -> {
                // Finishing first removes this screen from the back stack, so leaving the publish
                // screen doesn't return here.
                finish()
                startActivity(Intent(this, MarryTopicPublishActivity::class.java))
            }
        }
    }
}
