/*
 * Shows the user's available and frozen points, passed in through the intent, above a paged list
 * loaded from the server with pull-to-refresh and load-more. onCreate styles the status bar and
 * calls initView. initView wires the clicks and calls initData, which shows both balances, sets up
 * the list and requests the first page through getTuiJianRenList. pageNum is shared between the
 * two gestures: refresh resets it to 1 and rebuilds the adapter, while load-more increments it and
 * passes the new rows to the existing adapter.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.Intent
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
import com.elsavel.Weddingg.bean.order.JiFenList
import com.elsavel.Weddingg.ui.adapter.JiFenRcAdapter
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_ji_fen.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import java.lang.reflect.Type

/**
 * @Description : 积分
 */
class JiFenActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * These "0" defaults are replaced in initData by intent extras, which become null when the
     * caller did not pass them.
     */
    private var availableCredits : String? = "0"
    private var freezeCredits : String? = "0"
    /**
     * The page number sent in the request, starting at 1; refresh resets it and load-more
     * increments it before requesting.
     */
    private var pageNum = 1
    /**
     * Set only by an initial or refresh load that returns rows; the load-more path dereferences it
     * with !!, so it must already exist by then.
     */
    private var mAdapter: JiFenRcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_ji_fen)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
    }

    // 请求积分列表
    private fun getTuiJianRenList(isInit: Boolean) {
        val baseCallback = BaseCallback(App.instance())
        baseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type: Type = object : com.google.gson.reflect.TypeToken<ResultBean<JiFenList?>?>() {}.type
                // The response is parsed as a ResultBean wrapping a JiFenList, and only its data
                // is kept.
                val detail = Gson().fromJson<ResultBean<JiFenList>>(response, type).data
                //刷新状态
                if (detail.hasNextPage) {
                    refreshLayout.setEnableLoadMore(true)
                } else {
                    refreshLayout.setEnableLoadMore(false)
                }
                if (isInit) {

                    // A null or empty list hides the RecyclerView and shows defaultImage instead.
                    if (detail.list.isNullOrEmpty()){
                        //刷新状态
                        defaultImage.visibility = View.VISIBLE
                        shopListBox.visibility = View.GONE
                    }else{
                        //刷新状态
                        defaultImage.visibility = View.GONE
                        shopListBox.visibility = View.VISIBLE

                        mAdapter = JiFenRcAdapter(detail.list)
                        mAdapter!!.setOnItemClickListener(object : JiFenRcAdapter.OnItemClickListener {
                            override fun onItemClick(position: Int) {
                                // The tapped row's userId is passed to the detail screen under the
                                // key "tuiJianRenUserId".
                                startActivity(Intent(this@JiFenActivity,TuiJianRenDetailActivity::class.java)
                                        .putExtra("tuiJianRenUserId",detail.list[position].userId)
                                )
                            }
                        })
                        shopListBox.adapter = mAdapter
                    }
                } else {
                    // This is the load-more path: the new page's rows are handed to the adapter
                    // built earlier.
                    mAdapter!!.refresh(detail.list)
                }
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(this@JiFenActivity, response.message, Toast.LENGTH_SHORT).show()
            }
        }
        // The body is the page (10 rows) of the user id, as JSON. The session token goes in a
        // header.
        Gson().toJson(Page(pageNum, 10, UserId(MmkvHelper.getUserId()))).apply {
            OkHttpUtils
                    .postString()
                    .url(RootUrlUtil().queryMyPointsList)
                    .content(this)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(baseCallback)
        }

    }

    private fun initView() {
        title_content.text = "积分"
        initData()
        img_back.setOnClickListener(this)
        // Each tap toggles the explanation view shuoMing between shown and gone.
        iconShuoMing.setOnClickListener {
            if (shuoMing.visibility == View.VISIBLE){
                shuoMing.visibility = View.GONE
            }else{
                shuoMing.visibility = View.VISIBLE
            }
        }
        // The redeem button only shows a toast.
        duiHuan.setOnClickListener { ToastUtil.newToast(this, "兑换") }

    }

    private fun initData() {
        // getStringExtra returns null when the extra is absent.
        availableCredits = intent.getStringExtra("availableCredits")
        freezeCredits = intent.getStringExtra("freezeCredits")
        AppUtils.setTextFont(availableCredits,keYongJiFenNum)
        AppUtils.setTextFont(freezeCredits,dongJieJiFenNum)
        // A span count of 1 with vertical orientation lays out the rows as a single column.
        shopListBox.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        getTuiJianRenList(true)
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            getTuiJianRenList(true)
            // finishRefresh runs right after the request is queued, so the indicator stops before
            // the response arrives.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            getTuiJianRenList(false)
            // As with refresh, the load-more indicator is dismissed without waiting for the
            // response.
            refreshLayout.finishLoadMore()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back ->
                finish()
        }
    }

}
