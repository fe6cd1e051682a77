/*
 * Loads pages of WithdrawList data from the getSysWithdrawals endpoint for the stored user and
 * shows them in a single-column list. onCreate styles the status bar, wires the views and
 * listeners, then requests page 1. Pull-to-refresh resets pageNum and rebuilds the adapter.
 * Load-more increments pageNum and passes the new page to the existing adapter's refresh. pageNum
 * and withdrawRcAdapter are shared by the listeners and the response callback, so pageNum must be
 * set before initData sends a request.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.WbaseIdPara
import com.elsavel.Weddingg.bean.mine.WithdrawList
import com.elsavel.Weddingg.ui.adapter.MineWithdrawRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_withdraw_list.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineWithdrawListActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Stays null until the first successful initial load; the load-more listener checks it to
     * choose between restarting at page 1 and fetching the next page.
     */
    private var withdrawRcAdapter: MineWithdrawRcAdapter? = null
    /**
     * 1-based page index sent with each request; for example, two load-mores after a refresh make
     * it 3.
     */
    private var pageNum: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_withdraw_list)

        val bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.fullScreen(false)
        bar.statusBarDarkFont(true)
        bar.init()

        initView()

        initData(true)
    }

    fun initData(isInit: Boolean) {
        val baseCallback = BaseCallback(this).also {
            it.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    val type = object : TypeToken<ResultBean<WithdrawList>>() {}.type
                    val resultBean = Gson().fromJson<ResultBean<WithdrawList>>(response, type)
                    val withdrawList = resultBean.data
                    // With no further page the footer switches to its no-more-data state so
                    // load-more stops firing; otherwise only the loading indicator is ended.
                    if (!withdrawList.hasNextPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    } else {
                        refreshLayout.finishLoadMore()
                    }

                    // An initial load builds a fresh adapter that replaces any earlier one, while
                    // later pages reach the adapter's refresh with only that page's items.
                    if (isInit) {
                        withdrawRcAdapter = MineWithdrawRcAdapter(withdrawList.list!!)
                        itemList.adapter = withdrawRcAdapter
                    } else {
                        withdrawRcAdapter!!.refresh(withdrawList.list!!)
                    }

                    // Runs on every success, including load-more responses, so a pending
                    // pull-to-refresh is closed either way.
                    refreshLayout.finishRefresh()
                }

                override fun onFailed(response: RequestResult) {
                    Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
                    // Both indicators are closed as failed because the callback cannot tell which
                    // gesture started the request.
                    refreshLayout.finishRefresh(false)
                    refreshLayout.finishLoadMore(false)
                }
            })
        }

        // Body is a Page of pageNum, a page size of 10 and the stored user id; the token header
        // also comes from MmkvHelper.
        val requestJson = Gson().toJson(
            Page(
                pageNum,
                10,
                WbaseIdPara(MmkvHelper.getUserId())
            )
        )
        OkHttpUtils.postString()
            .url(RootUrlUtil().getSysWithdrawals)
            .content(requestJson)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token",MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

    fun initView() {
        title_content.text = "提现明细"

        // A GridLayoutManager with one span behaves as a plain vertical list.
        itemList.layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)

        img_back.setOnClickListener(this)

        //下拉刷新
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData(true)
        }

        //加载更多触发监听 只要触发了加载更多就去请求数据
        refreshLayout.setOnLoadMoreListener {
            // If no page has loaded yet, for example because the first request failed, load-more
            // restarts at page 1 instead of incrementing.
            if (withdrawRcAdapter == null) {
                pageNum = 1
                initData(true)
            } else {
                pageNum++
                initData(false)
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.img_back) {
            finish()
        }
    }
}
