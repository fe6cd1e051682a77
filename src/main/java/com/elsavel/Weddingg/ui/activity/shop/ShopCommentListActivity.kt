/*
 * Lists the comments for one goods item of one seller, with pull-to-refresh and load-more paging.
 * initData reads the "ueGoodsId" and "ueSellerId" extras and issues the first fetch. initView then
 * sets the back button, the linear layout and the refresh listeners. getComment posts a Page built
 * from pageNum and those ids. A first-page or refresh reply builds a new adapter, while a
 * load-more reply goes to the existing adapter's refresh.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.CommentListPara
import com.elsavel.Weddingg.bean.shop.ShopCommentList
import com.elsavel.Weddingg.ui.adapter.ShopHomeEvaluateAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_shop_comment_list.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopCommentListActivity : SwipeBackActivity() {
    private var goodsId : String? = null
    private var sellerId : String? = null
    /**
     * Reset to 1 by refresh and incremented by load-more; the failure callback only shows a toast,
     * so a failed load-more leaves it advanced.
     */
    private var pageNum = 1
    private var mAdapter : ShopHomeEvaluateAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_comment_list)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initData()
        initView()
    }

    private fun initData(){
        goodsId = intent.getStringExtra("ueGoodsId")
        sellerId = intent.getStringExtra("ueSellerId")
        // The first request is sent before initView sets the layout manager; the adapter is
        // attached only when the reply arrives.
        getComment(true)
    }

    private fun getComment(isInit : Boolean) {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<ShopCommentList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<ShopCommentList>>(response, type)
                // When the server reports no further page, load-more switches to its no-more-data
                // state; this check runs on init loads as well as on later pages.
                if (!resultBean.data.hasNextPage){
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
                if (isInit){
                    // Init replies get a fresh adapter; later pages go through mAdapter!!, which
                    // relies on an earlier init load having set it.
                    mAdapter = ShopHomeEvaluateAdapter(resultBean.data.list,0)
                    itemList.adapter = mAdapter
                } else {
                    mAdapter!!.refresh(resultBean.data.list)
                }
            }

            override fun onFailed(response: RequestResult) {
                // Failures show the server's message as a short toast.
                Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
            }
        })
            // Page is built from pageNum, 10, and the goods and seller ids wrapped in a
            // CommentListPara, then sent as JSON with the stored token header.
            val page = Page(pageNum,10,CommentListPara(goodsId,sellerId))
            OkHttpUtils.postString().url(RootUrlUtil().getSellerCommentList).content(Gson().toJson(page)).mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(callback)
    }

    private fun initView(){
        title_content.text = "评价列表"
        bottomLine.visibility = View.VISIBLE
        img_back.setOnClickListener {
            finish()
        }
        itemList.layoutManager = LinearLayoutManager(this)
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            getComment(true)
            // Stops the refresh spinner right after the request is issued, not when the reply
            // comes back.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getComment(false)
            refreshLayout.finishLoadMore()
        }

    }
}
