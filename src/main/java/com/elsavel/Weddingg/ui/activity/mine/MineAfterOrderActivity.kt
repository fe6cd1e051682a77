/*
 * Fetches the user's orders from the server and shows them in a one-column list with
 * pull-to-refresh. onCreate sets the layout and a transparent status bar with dark icons, then
 * calls initView. initView sets the title, wires the back button and refresh listener, and makes
 * the first request. getOrder posts the stored user id and token, then parses the JSON reply,
 * installs the list and toggles the blank page.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.RefundOrderListPara
import com.elsavel.Weddingg.bean.order.RefundOrderItemList
import com.elsavel.Weddingg.ui.adapter.RefundOrderRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_after_order.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import java.lang.reflect.Type

class MineAfterOrderActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_after_order)
        ImmersionBar.with(this@MineAfterOrderActivity)
            .apply {
                transparentStatusBar()
                fullScreen(false)
                statusBarDarkFont(true)
            }.init()
        initView()
    }

    /**
     * Each call creates a new layout manager and adapter, so a refresh replaces the whole list
     * rather than appending to it.
     */
    private fun getOrder(){
        val response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The TypeToken keeps the generic argument, which lets Gson build
                // ResultBean<RefundOrderItemList>; a plain class literal would lose it to type
                // erasure.
                val itemGsonType: Type? = object : TypeToken<ResultBean<RefundOrderItemList>>() {}.type
                val results: ResultBean<RefundOrderItemList> =
                    Gson().fromJson(response, itemGsonType)
                val list = results.data.list
                itemList.layoutManager = GridLayoutManager(baseContext, 1, GridLayoutManager.VERTICAL, false)
                itemList.adapter = RefundOrderRcAdapter(list)

                // The blank page is shown only when there are no orders
                blankPage.visibility = if (list.isNullOrEmpty()){
                    View.VISIBLE
                }else{
                    View.GONE
                }

                // Both callbacks end the refresh, so the spinner stops whether the request
                // succeeds or fails.
                refreshLayout.finishRefresh()
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
                refreshLayout.finishRefresh()
            }

        }
        // A single request asks for page 1 with size 1000, and no later pages are ever fetched.
        val refundOrderList = Page(1, 1000, RefundOrderListPara(MmkvHelper.userId,"1"))
        OkHttpUtils.postString()
            .url(RootUrlUtil().userpcGetOrderRefund)
            .content(Gson().toJson(refundOrderList))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(BaseCallback(this).apply { this.response = response })
    }
    private fun initView(){
        title_content.text = "售后订单列表"

        getOrder()

        img_back.setOnClickListener {
            finish()
        }

        // Pull-to-refresh reruns the same request as the first load.
        refreshLayout.setOnRefreshListener {
            getOrder()
        }

    }
}
