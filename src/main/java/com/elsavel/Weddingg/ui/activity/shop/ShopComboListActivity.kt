/*
 * Shows one seller's combo goods in a two-column staggered grid, with pull-to-refresh and
 * load-more paging. initView wires the refresh layout and starts the first fetch. getComboList
 * posts the current pageNum and the "sellerId" extra, then parses the reply with Gson. A
 * first-page load builds a new adapter, while a later page hands its list to the existing
 * adapter's refresh. pageNum is shared by the two listeners and the failure callback, which steps
 * it back so a failed load-more can be retried.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.core.bean.PageBean
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.ui.adapter.ShopComboListRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_shop_combo_list.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopComboListActivity : SwipeBackActivity(),View.OnClickListener {

    /**
     * Page requested next: 1 on first load and after a refresh, and incremented before each
     * load-more.
     */
    private var pageNum = 1
    internal var mAdapter: ShopComboListRcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_combo_list)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
    }

    /**
     * With isInit false the reply goes through mAdapter!!, which relies on an earlier init load
     * having already set the adapter.
     */
    private fun getComboList(isInit: Boolean){
        val sellerId = intent.getStringExtra("sellerId")
        var callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type =  object : TypeToken<ResultBean<ShopHomeComboList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<ShopHomeComboList>>(response, type)

                if (isInit){
                    mAdapter = ShopComboListRcAdapter(resultBean.data.list,1)
                    shopComboList.adapter = mAdapter
                } else {
                    mAdapter!!.refresh(resultBean.data.list)
                }
                // Load-more stays enabled only while the server reports another page, so the last
                // page stops further pageNum increments.
                refreshLayout.setEnableLoadMore(resultBean.data.hasNextPage)
            }

            override fun onFailed(response: RequestResult) {
                // Undoes the load-more increment: a failure while fetching page 3 leaves pageNum
                // at 2, so the next load-more asks for 3 again. A failed page 1 stays at 1.
                if (pageNum > 1) pageNum -= 1
            }
        })
        // The body is a PageBean of pageNum, 0 and a RequestBodyPara with goodsMold "1" and the
        // seller id; the token header comes from MmkvHelper.
        OkHttpUtils.postString().url(RootUrlUtil().querySellerGoodsListUrl).content(Gson()
            .toJson(PageBean(pageNum,0,RequestBodyPara(goodsMold = "1",sellerId = sellerId)))).mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    fun initView() {
        title_content.text = "套餐"
        bottomLine.visibility = View.VISIBLE
        getComboList(true)
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            getComboList(true)
            // Called as soon as the request is issued, so the spinner stops without waiting for
            // the reply.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getComboList(false)
            refreshLayout.finishLoadMore()
        }
        // Two columns; orientation 1 is StaggeredGridLayoutManager's vertical.
        shopComboList.layoutManager = StaggeredGridLayoutManager(2,1)
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back -> {
                finish()
            }
        }
    }
}
