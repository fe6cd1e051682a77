/*
 * Shows the bid industry categories fetched from the server in a list. Any category already passed
 * in the "category" extra is handed to the adapter. initView creates the adapter with an empty
 * list, and initData's callback later appends the server data to it. initView must therefore run
 * before initData, because onSuccess dereferences mAdapter with !!.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.bid.BidClass
import com.elsavel.Weddingg.ui.adapter.bid.BidIndustryRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_bid_choose_industry.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import java.io.Serializable

class BidChooseIndustryActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Null until initView builds it, then filled by the callback in initData.
     */
    var mAdapter: BidIndustryRcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_choose_industry)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        // Optional extra. When present it is cast to BidClass and given to the adapter, otherwise
        // null is passed.
        val category: Serializable? = intent.getSerializableExtra("category")

        title_content.text = "选择对应行业"
        title_content.paint.isFakeBoldText = true
        recyclerBox.layoutManager = LinearLayoutManager(this)

        mAdapter = if (category != null) {
            BidIndustryRcAdapter(
                R.layout.bid_industry_rc_item,
                ArrayList(),
                category as BidClass?
            )
        } else {
            BidIndustryRcAdapter(R.layout.bid_industry_rc_item, ArrayList(), null)
        }
        recyclerBox.adapter = mAdapter
    }

    private fun initData() {
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.response = object : BaseCallback.Response {
                // A failed request is ignored and the list stays empty.
                override fun onFailed(response: RequestResult) {

                }

                override fun onSuccess(response: String?) {
                    // A TypeToken keeps the generic ResultBean<ArrayList<BidClass>> type at
                    // runtime so that Gson builds BidClass elements.
                    val type = object :
                        TypeToken<ResultBean<ArrayList<BidClass>>>() {}.type
                    val result: ResultBean<ArrayList<BidClass>> = Gson().fromJson(response, type)
                    // addData appends to whatever the adapter already holds.
                    mAdapter!!.addData(result.data)
                }
            }

            // This request has no parameters, so the body is an empty JSON object.
            OkHttpUtils.postString().url(RootUrlUtil().bidIndustryList)
                .content("{}")
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token).build()
                .execute(callback)
        }
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
        }
    }

}
