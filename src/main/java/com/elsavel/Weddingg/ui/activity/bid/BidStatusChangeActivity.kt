/*
 * Lists the status changes of one bid record, chosen by the "sbId" intent extra. initData sends
 * the id as JSON, together with the stored token, to the bidStatusChangeList endpoint. The
 * callback parses the ResultBean reply with Gson and replaces the adapter's data. It shows a blank
 * view when the list is null or empty. The adapter starts empty and is attached in initView, which
 * runs after the request has been sent. The reply always arrives later through the callback.
 * Pull-to-refresh runs initData again.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.bid.BidStatusChange
import com.elsavel.Weddingg.bean.jsonPara.BidStatusChangePara
import com.elsavel.Weddingg.ui.adapter.bid.BidStatusChangeRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ktx.immersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class BidStatusChangeActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * One adapter lives as long as the activity; each reply refills its data instead of creating a
     * new adapter.
     */
    val mAdapter = BidStatusChangeRcAdapter(R.layout.bid_status_change_rc_item, arrayListOf())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_status_change)
        immersionBar {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
        }
        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "状态变更"
        findViewById<TextView>(R.id.title_content).paint.isFakeBoldText=true
        findViewById<RecyclerView>(R.id.recyclerBox).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerBox).adapter = mAdapter

    }

    private fun initData() {
        // May be null when the extra is missing; it is passed into BidStatusChangePara unchanged.
        val sbId = intent.getStringExtra("sbId")
        // initData is called from onCreate and the refresh listener, both on the UI thread, so
        // this block runs at once rather than being queued.
        this@BidStatusChangeActivity.runOnUiThread {
            val requestCallback = BaseCallback(this@BidStatusChangeActivity)
            requestCallback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {

                    // Generic types are erased at runtime, so the full type must be captured for
                    // Gson to build BidStatusChange elements inside ResultBean.
                    val type = object : TypeToken<ResultBean<ArrayList<BidStatusChange>>>() {}.type
                    val resultData =
                        Gson().fromJson<ResultBean<ArrayList<BidStatusChange>>>(response, type)
                    val jsonData = resultData.data

                    // For example, data of [] or null makes the blank view VISIBLE, and a one-item
                    // list hides it.
                    findViewById<View>(R.id.blankBox).visibility =
                        if (jsonData?.isNotEmpty() == true) View.GONE else View.VISIBLE
                    // Clearing first makes a refresh replace the rows instead of appending
                    // duplicates; a null list adds nothing.
                    mAdapter.data.clear()
                    mAdapter.addData(jsonData ?: arrayListOf())
                }

                // On failure the current rows and the blank view stay as they are.
                override fun onFailed(response: RequestResult) {

                }
            })

            val jsonPara = Gson().toJson(BidStatusChangePara(sbId))
            OkHttpUtils.postString().url(RootUrlUtil().bidStatusChangeList).content(jsonPara)
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
                .build().execute(requestCallback)
        }

    }

    private fun initEvent() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // finishRefresh runs as soon as initData returns, while the request may still be
            // pending, so the spinner stops before the new rows arrive.
            initData()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }

}
