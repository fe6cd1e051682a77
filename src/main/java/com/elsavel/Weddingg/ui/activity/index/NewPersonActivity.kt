/*
 * Shows a paged list of seller goods for new users, with one receivable coupon and a share action.
 * initView starts the first load through getGoods(true), which creates the adapter and wires the
 * coupon button from the first coupon returned. Pull-to-refresh resets pageNum and repeats that
 * first load, while load-more raises pageNum and calls getGoods(false) to pass the next page to
 * the adapter. pageNum is shared by the listeners, the request body and the failure handler. A
 * page shorter than 10 goods turns load-more off until the next pull-to-refresh turns it back on.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.index.CouponsAndGoods
import com.elsavel.Weddingg.bean.index.NewPersonPara
import com.elsavel.Weddingg.bean.json.GetCouponPara
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.adapter.NewPersonGoodAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_new_person.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class NewPersonActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * 1-based page index written into every goods request; a failed load-more rolls it back.
     */
    private var pageNum = 1
    /**
     * Stays null until the first successful first-page load, which load-more checks to decide
     * between a first load and a next page.
     */
    var mAdapter: NewPersonGoodAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_person)

        // Transparent status bar with light icons, laid over a dark header.
        ImmersionBar.with(this).run {
            transparentStatusBar() //透明状态栏，不写默认透明色
            fullScreen(false)
            statusBarDarkFont(false)
            init()
        }
        initView()
    }

    /**
     * Posts the user id, scoId and sellerId as JSON with the token header; success shows the
     * server message and swaps the button image, failure shows only the message.
     */
    fun getCoupon(scoId: String, sellerId: String?) {
        val baseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val gson = Gson()
                // Only the message field of the reply is used here.
                val bean = gson.fromJson(response, RequestResult::class.java)
                Toast.makeText(baseContext, bean.message, Toast.LENGTH_SHORT).show()
                findViewById<Button>(R.id.receiveBt)
                    .setBackgroundResource(R.mipmap.new_person_have)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
        val getCouponPara = GetCouponPara(MmkvHelper.getUserId(), scoId, sellerId)
        val json = Gson().toJson(getCouponPara)
        OkHttpUtils.postString().url(RootUrlUtil().insertUserCoupon).content(json)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(baseCallback)
    }

    /**
     * isInit true builds a new adapter from the reply, which drops earlier pages; false hands the
     * reply to the existing adapter.
     */
    private fun getGoods(isInit : Boolean){
        val baseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The TypeToken keeps the generic argument, so Gson can deserialize data as
                // CouponsAndGoods rather than a plain map.
                val type = object : TypeToken<ResultBean<CouponsAndGoods?>?>() {}.getType()
                val bean = Gson().fromJson<ResultBean<CouponsAndGoods>>(response, type)
                val data = bean.data
                when(isInit){
                    true ->{
                        mAdapter = NewPersonGoodAdapter(data!!.sellerGoodsList)
                        goodListBox.adapter = mAdapter
                        val coupons = data.sysCouponList
                        if(!coupons.isNullOrEmpty()){
                            // Only the first coupon is offered. For example, effectiveDays 7 shows
                            // "领取后7天内可用". Each first-page load sets the click listener again.
                            val coupon = coupons[0]
                            couponTime.text = "领取后"+coupon.effectiveDays+"天内可用"
                            receiveBt.setOnClickListener {
                                getCoupon(coupon.scoId!!, coupon.sellerId)
                            }
                        }
                    }
                    else->{
                        // Only reached after load-more has seen a non-null adapter, so mAdapter is
                        // set here.
                        mAdapter!!.refresh(data!!.sellerGoodsList)
                    }
                }

                val sellerGoods2 = data!!.sellerGoodsList
                // 10 matches the page size in the request. For example, a page of 7 goods means
                // there is no further page.
                if(sellerGoods2.size<10){
                    refreshLayout.setEnableLoadMore(false)
                }
            }

            override fun onFailed(response: RequestResult) {
                // Undoes the increment from load-more, so the same page is asked for next time.
                // For example, a failed page 3 sets pageNum back to 2, and the next load-more asks
                // for 3 again.
                if (!isInit) {
                    pageNum--
                }
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
        val requestParam = Page(pageNum, 10, NewPersonPara("2", MmkvHelper.getUserId()))
        val json = Gson().toJson(requestParam)
        OkHttpUtils.postString().url(RootUrlUtil().selectNewUserGoods).content(json)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(baseCallback)
    }

    private fun initView() {
        thirdIcon.setImageResource(R.mipmap.fenxiang)
        // A one-column vertical grid, so the list scrolls as a single column.
        goodListBox.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        getGoods(true)
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            refreshLayout.setEnableLoadMore(true)
            getGoods(true)
            // Closes the refresh indicator as soon as the request is sent; the list changes later,
            // when the callback runs.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // The page number is advanced before the request, so getGoods fetches the following
            // page. Until an init load has succeeded, load-more makes that first load again.
            if (mAdapter == null) {
                pageNum = 1
                getGoods(true)
            } else {
                pageNum++
                getGoods(false)
            }
            refreshLayout.finishLoadMore()
        }

        // Records a visit to this screen under the Type5 code.
        HttpUtil.insertBrowse(IndexTypeEnum.Type5.code)
        img_back.setOnClickListener(this)
        thirdIcon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.thirdIcon -> {
                // The share points to the web version of this page, with a fixed title, text and
                // image.
                val url = RootUrlUtil().h5NewPerson
                val shareItem = ShareItem(
                    "新用户首单0元",
                    "新人豪礼0元购、百亿补贴等你来！平台婚礼管家为您提供更放心更优质的1对1婚礼服务",
                    "https://files.example/apk/new_person_share.jpg",
                    url
                )
                ShareDialog(this, shareItem).show()
            }
        }
    }

}
