/*
 * Shows the coupons that can be claimed for the user's saved city in a swipe-to-close list with
 * pull to refresh. initData requests one page of up to 100 entries, filtered by the stored
 * cityName. On success it sets every coupon's type to "4" and binds a new CouponRcAdapter.
 * initEvent wires up the back button and the refresh action, which simply runs initData again.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.CouponListPara
import com.elsavel.Weddingg.bean.mine.CouponList
import com.elsavel.Weddingg.ui.adapter.CouponRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class CouponListActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupon_list)
        //状态栏配置
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initData()
        initEvent()
    }

    private fun initData() {
        findViewById<TextView>(R.id.title_content).text = "领取优惠券"
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // This local type is the Gson reflection Type for the generic response wrapper.
                val type = object : TypeToken<ResultBean<CouponList>>() {}.type
                val bean = Gson().fromJson<ResultBean<CouponList>>(response, type).data
                findViewById<View>(R.id.blankPage).visibility = if (bean.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                // Every coupon is set to couponType "4" before display, whatever value the server
                // sent.
                for (couponBean in bean.list) {
                    couponBean.couponType = "4"
                }
                // Each successful load sets a new layout manager and adapter, replacing the ones
                // from any earlier refresh.
                findViewById<RecyclerView>(R.id.couponListBox).layoutManager = LinearLayoutManager(this@CouponListActivity.baseContext)
                findViewById<RecyclerView>(R.id.couponListBox).adapter = CouponRcAdapter(bean.list, type = 1, sellerId = "")
            }

            override fun onFailed(response: RequestResult) {
                // Errors only show a toast; the current list and the blank page stay as they were.
                Toast.makeText(this@CouponListActivity.baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        val ret = RootUrlUtil().indexGetAllowances
        // Only the first page of 100 is requested and there is no further paging, so coupons
        // beyond the first 100 are not shown.
        val obj = Gson().toJson(
            Page(
                pageNum = 1,
                pageSize = 100,
                t = CouponListPara(SharedPreferUtil.getDateString(this,"cityName"), "1")
            )
        )
        OkHttpUtils.postString()
            .url(ret)
            .content(obj)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            initData()
            // finishRefresh runs right after the request starts, so the refresh indicator closes
            // before the new data arrives.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
    }
}
