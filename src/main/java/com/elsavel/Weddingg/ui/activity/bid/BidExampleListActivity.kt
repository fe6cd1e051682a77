/*
 * Shows a bid ranking screen with two parts: a sideways-paging strip of ranked shops with a page
 * indicator, and a paged list of customer examples with pull-to-refresh and load-more. On open it
 * shows a video dialog, then initData posts the ranking request and calls getUserExample for the
 * first page of examples. pageNum is the shared paging state across these methods. Refresh resets
 * it to 1, load-more increments it before fetching, and a failed fetch above page one steps it
 * back. A successful page-1 response replaces the list instead of appending to it. Taps on back,
 * rules and publish either finish this screen or open the matching screen.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import cn.junhua.android.view.IndicatorView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.bid.BidExampleList
import com.elsavel.Weddingg.bean.bid.BidShop
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.ui.adapter.bid.BidRankShopRcAdapter
import com.elsavel.Weddingg.ui.adapter.bid.BidUserExampleRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.BidVideoDialog
import com.elsavel.Weddingg.ui.widget.ScaleIndicatorTransformer
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class BidExampleListActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * This is the example page to request next. A value of 1 makes a successful response clear the
     * list, and any higher value appends to it.
     */
    private var pageNum = 1
    /**
     * Both adapters start empty and are refilled from the network callbacks below.
     */
    private val shopAdapter = BidRankShopRcAdapter(arrayListOf())
    private val bidAdapter =
        BidUserExampleRcAdapter(R.layout.bid_user_example_rc_item, arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_example_list)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false).statusBarDarkFont(true).init()
        }
        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        initDialog()
        findViewById<TextView>(R.id.title_content).text = "招标榜"
        findViewById<TextView>(R.id.title_content).paint.isFakeBoldText = true
        findViewById<RecyclerView>(R.id.rankShopRc).layoutManager =
            GridLayoutManager(this, 3, GridLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rankShopRc).adapter = shopAdapter
        findViewById<RecyclerView>(R.id.userRecycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.userRecycler).adapter = bidAdapter
        val mLinearSnapHelper = PagerSnapHelper()
        // The snap helper settles each fling on a single snap view; the listener below reads that
        // view's position to move the indicator.
        mLinearSnapHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.rankShopRc))
        // Keeps the indicator in step with the snapped page (three items per page)
        findViewById<RecyclerView>(R.id.rankShopRc).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Last position seen at rest; starting at -1 makes the first idle event always update
            // the indicator.
            var currentPage = -1
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager  = findViewById<RecyclerView>(R.id.rankShopRc).layoutManager!!
                    val centerView = mLinearSnapHelper.findSnapView(layoutManager)!!
                    // The snapped position divided by 3 gives the indicator index; for example, a
                    // snapped shop at position 7 selects dot 2.
                    val currentPageTemp = layoutManager.getPosition(centerView)
                    if (currentPage != currentPageTemp) {
                        currentPage = currentPageTemp
                        findViewById<IndicatorView>(R.id.indicator).setSelect(currentPage / 3)
                    }
                }
            }

        })

    }

    /**
     * The dialog is built and shown each time this screen is created, and its cancel button only
     * dismisses it.
     */
    private fun initDialog() {

        val bidVideoDialog = BidVideoDialog(
            this,
            "http://video-bucket.example/Y2021010590210.mp4?Expires=1925183552&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE"
        )
        bidVideoDialog.setOnItemClickListener(object : BidVideoDialog.OnItemClickListener {
            override fun onCancelClick() {
                bidVideoDialog.cancel()
            }
        })
        bidVideoDialog.show()
    }

    private fun initData() {
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val listType = object : TypeToken<ResultBean<ArrayList<BidShop>>>() {}.type
                    // The body is parsed as a ResultBean wrapping a list of BidShop.
                    val result: ResultBean<ArrayList<BidShop>> = Gson().fromJson(response, listType)
                    val data = result.data
                    findViewById<LinearLayout>(R.id.rankBox).visibility =
                        if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
                    shopAdapter.setData(data)
                    if (!data.isNullOrEmpty()) {
                        // The indicator gets one dot per three shops, matching the position / 3
                        // mapping in the scroll listener; for example, 9 shops give 3 dots.
                        findViewById<IndicatorView>(R.id.indicator).setCount(data.size / 3)
                        findViewById<IndicatorView>(R.id.indicator).setIndicatorTransformer(
                            ScaleIndicatorTransformer()
                        )
                    }
                }

                override fun onFailed(response: RequestResult) {
                }
            })

            OkHttpUtils
                .postString()
                .url(RootUrlUtil().sellerBiddRanking)
                .content("{}")
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)


        }
        // Called from initData, so a refresh reloads both the ranking and the first page of
        // examples.
        getUserExample()

    }

    private fun getUserExample() {
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val listType = object : TypeToken<ResultBean<BidExampleList>>() {}.type
                    val result: ResultBean<BidExampleList> = Gson().fromJson(response, listType)
                    val data = result.data
                    // On page 1 the old rows are cleared, so a refresh replaces the list rather
                    // than appending to it.
                    if (pageNum == 1) {
                        bidAdapter.data.clear()
                    }
                    bidAdapter.addData(data.list as ArrayList)
                    // Load-more stays enabled only while the response reports hasNextPage.
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(data.hasNextPage)
                }

                override fun onFailed(response: RequestResult) {
                    // Undoes the increment made by the load-more listener, so the next attempt
                    // asks for the same page; pageNum never goes below 1.
                    if (pageNum > 1) pageNum -= 1
                }
            })
            // The request body carries the current page number and a page size of 10.
            val spvr = Page(pageNum, 10, UserId(""))
            OkHttpUtils
                .postString()
                .url(RootUrlUtil().customerPublicity)
                .content(Gson().toJson(spvr))
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btnRule).setOnClickListener(this)
        findViewById<Button>(R.id.btnPublish).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Reset before initData so that getUserExample requests page 1 and clears the list on
            // success.
            pageNum = 1
            initData()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Incremented before the fetch; onFailed steps it back if the request fails.
            pageNum++
            getUserExample()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btnRule -> {
                startActivity(Intent(this, BidRulesActivity::class.java))
            }
            R.id.btnPublish -> {
                startActivity(Intent(this, BidPublishActivity::class.java))
            }
        }
    }
}
