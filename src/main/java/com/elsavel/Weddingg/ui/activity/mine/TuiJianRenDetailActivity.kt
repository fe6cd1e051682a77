/*
 * Shows a paged list fetched from the server, with pull-to-refresh and load-more. onCreate styles
 * the status bar and calls initView, which sets the title and calls initData. initData sets up the
 * list, requests page 1 and wires the refresh and load-more handlers. Each request posts the
 * current page, a page size of 10 and the stored user id as JSON, with the stored token as a
 * header. The shared pageNum and mAdapter decide which page is asked for, and whether a response
 * builds a new adapter or goes to the existing one.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.order.YunOrderList
import com.elsavel.Weddingg.ui.adapter.YinLianOrderRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import com.google.gson.reflect.TypeToken

import kotlinx.android.synthetic.main.activity_mine_tui_jian_ren_detail.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Description  推荐人详情
 */
class TuiJianRenDetailActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Stays null until a first-page response has a non-empty list; load-more checks it to decide
     * whether to start over at page 1.
     */
    private var mAdapter: YinLianOrderRcAdapter? = null
    /**
     * Page sent with the next request; refresh resets it to 1, and load-more increments it only
     * when an adapter already exists.
     */
    private var pageNum = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_tui_jian_ren_detail)
        //设置沉浸式状态栏
        ImmersionBar.with(this)
                .apply {
                    transparentStatusBar()
                    fullScreen(false)
                    statusBarDarkFont(true)
                }
                .init()
        initView()
    }

    private fun initData() {
        // A one-column vertical grid, so rows stack like a plain list.
        shopListBox.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        getTuiJianRenList(true)

        /**
         * 下拉刷新
         */
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            //下拉刷新获取数据
            getTuiJianRenList(true)
            // Called right after the request is handed to OkHttpUtils, so the indicator stops
            // without waiting for the response.
            refreshLayout.finishRefresh()
        }
        /**
         * 上拉加载
         */
        refreshLayout.setOnLoadMoreListener {
            // With no adapter yet, for example after an empty first page, load-more retries page 1
            // as a first load instead of adding to a list.
            if (mAdapter == null) {
                pageNum = 1
                getTuiJianRenList(true)
            } else {
                pageNum++ //页码+1
                //上拉加载获取数据
                getTuiJianRenList(false)
            }
            refreshLayout.finishLoadMore()
        }
    }

    /**
     * isInit true builds a new adapter from the response list; false passes the list to the
     * existing adapter's refresh.
     */
    private fun getTuiJianRenList(isInit: Boolean) {
        val callback = BaseCallback(App.instance())
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The anonymous subclass keeps the full ResultBean<YunOrderList> type, so Gson can
                // fill in the generic data field.
                val type = object : TypeToken<ResultBean<YunOrderList>>() {

                }.type
                val resultBean = Gson().fromJson<ResultBean<YunOrderList>>(response, type)
                val data = resultBean.data
                    val pages = data.hasNextPage
                    // Load-more is switched off only when hasNextPage is exactly false; any other
                    // value leaves it on.
                    if (pages == false) {
                        refreshLayout.setEnableLoadMore(false)
                    } else {
                        refreshLayout.setEnableLoadMore(true)
                    }


                    if (isInit) {
                        //第一次加载显示
                        if (data.list.isNullOrEmpty()) {
                            defaultImage.visibility = View.VISIBLE
                        } else {
                            defaultImage.visibility = View.GONE
                            mAdapter = YinLianOrderRcAdapter(data.list)
                            mAdapter!!.setOnItemClickListener(object : YinLianOrderRcAdapter.OnItemClickListener {
                                override fun onItemClick() {

                                }

                            })
                            shopListBox.adapter = mAdapter
                        }
                    } else {
                        //上拉加载
                        mAdapter!!.refresh(data.list)
                    }
            }

            override fun onFailed(response: RequestResult) {
                // Shows the server's message as a short toast; the list on screen is not touched.
                Toast.makeText(this@TuiJianRenDetailActivity, response.message, Toast.LENGTH_SHORT).show()
            }
        })

        // For page 2 the body is the JSON of Page(2, 10, UserId(stored id)), sent with the
        // configured media type.
        OkHttpUtils.postString()
                .url(RootUrlUtil().getYunOrderList)
                .content(
                        Gson().toJson(
                                Page(
                                        pageNum,
                                        10,
                                        UserId(
                                                MmkvHelper.getUserId()
                                        )
                                )
                        )
                )
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(callback)
    }


    private fun initView() {
        title_content.text = "推荐人列表"
        initData()
        img_back.setOnClickListener(this)
    }

    /**
     * Only the back button is routed here; clicks from any other view are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
        }
    }
}
