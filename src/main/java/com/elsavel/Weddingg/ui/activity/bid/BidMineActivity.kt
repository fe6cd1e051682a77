/*
 * Pages through the current user's bid list. onResume and pull-to-refresh reset pageNum to 1,
 * load-more increments it, and each of them then calls getBidList, which posts that page with the
 * user id and merges the reply into mAdapter. The page number is captured before the request. A
 * reply for page 1 replaces the list and toggles the blank view, while a reply for a later page is
 * appended. Load-more stays enabled only while the server reports hasNextPage, and both refresh
 * indicators are finished on success and on failure.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.bid.MineBidList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.adapter.bid.BidMineRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 我的招标: the user's bids (sysBidding/getMyBiddList), 10 a page, pull to refresh and load more.
 * A row opens its detail (BidMineRcAdapter). Reloaded on every resume, so a paid or cancelled bid
 * shows its new state.
 */
class BidMineActivity : AppCompatActivity(), View.OnClickListener {

    private val mAdapter = BidMineRcAdapter(R.layout.bid_mine_rc_item, arrayListOf())
    /**
     * 1-based page index sent to the server. It is reset to 1 before any full reload and
     * incremented before each load-more.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_mine)
        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        findViewById<TextView>(R.id.title_content).text = "我的招标"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewBox)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = mAdapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            getBidList()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getBidList()
        }
    }

    override fun onResume() {
        super.onResume()
        pageNum = 1
        getBidList()
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) finish()
    }

    private fun getBidList() {
        // Copied now because pageNum can change before the reply arrives. The callback compares
        // this copy, not the field, to choose between replacing and appending.
        val page = pageNum
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<MineBidList>>() {}.type
                val data = Gson().fromJson<ResultBean<MineBidList>>(response, type).data
                // A missing data object or list counts as an empty page. On page 1 that clears the
                // list and shows the blank view; on a later page nothing is added.
                val list = data?.list ?: arrayListOf()
                if (page == 1) {
                    mAdapter.setList(list)
                    findViewById<View>(R.id.blank).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    mAdapter.addData(list)
                }
                // Null data or a missing hasNextPage turns load-more off. For example, page 3 of 3
                // with hasNextPage false stops paging until a page-1 reply reports more.
                refreshLayout.setEnableLoadMore(data?.hasNextPage == true)
                // Both finishers are called because this one callback serves refresh and load-more
                // alike and does not know which started it.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

            override fun onFailed(response: RequestResult) {
                ToastUtil.blackToast(response.message)
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }
        })
        // The body is a Page of 10 rows for the captured page with the stored user id, and the
        // stored token goes in the token header.
        OkHttpUtils.postString()
            .url(RootUrlUtil().bidMineList)
            .content(Gson().toJson(Page(page, 10, RequestBodyPara(userId = MmkvHelper.getUserId()))))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }
}
