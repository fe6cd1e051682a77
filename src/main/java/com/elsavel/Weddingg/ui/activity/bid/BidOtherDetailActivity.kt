/*
 * Shows one bid, identified by the "id" intent extra, with its demand text, images,
 * status-dependent header, supplements and participating shops. onCreate runs initView for static
 * titles and list layout managers, then initData. initData posts the detail request; on success it
 * feeds the parsed BidDetail to setData, and on failure it shows the message and finishes after
 * one second. initEvent ties pull-to-refresh to another initData call and the back icon to
 * onClick.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.bid.BidDetail
import com.elsavel.Weddingg.bean.bid.BidShop
import com.elsavel.Weddingg.bean.jsonPara.BidDetailPara
import com.elsavel.Weddingg.enumUtil.BidStatusEnum
import com.elsavel.Weddingg.ui.adapter.bid.BidDetailAddDemandRcAdapter
import com.elsavel.Weddingg.ui.adapter.bid.BidDetailShopRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.ShopOrHotelClickLister
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hedgehog.ratingbar.RatingBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class BidOtherDetailActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_other_detail)

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fullScreen(false)
                .statusBarDarkFont(false)//设置状态栏图标和状态栏文字颜色是否为暗色
                .init()

        // initView sets the layout managers for the two RecyclerViews that setData later gives
        // adapters.
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "招标榜"
        findViewById<TextView>(R.id.title_content).setTextColor(ContextCompat.getColor(this, R.color.white))
        findViewById<ImageView>(R.id.img_back).setImageResource(R.mipmap.left)

        findViewById<RecyclerView>(R.id.bidDetailAddDemandRc).layoutManager = LinearLayoutManager(this)

        findViewById<TextView>(R.id.bidDetailShopListTitle).text = "已参与商家"
        findViewById<View>(R.id.bidDetailShopListRemark).visibility = View.GONE
        findViewById<RecyclerView>(R.id.bidDetailShopListRc).layoutManager = LinearLayoutManager(this)
    }

    private fun initData() {
        val id = intent.getStringExtra("id")
        // A missing or blank id returns before any request, so the screen keeps only the static
        // content from initView.
        if (id.isNullOrBlank()) return

        // The callback is built around this activity. Its onSuccess parses the body with a
        // TypeToken for ResultBean<BidDetail> and calls setData with the data.
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.setResponse(object: BaseCallback.Response {
                override fun onSuccess(response: String) {
                    val bidDetailType = object : TypeToken<ResultBean<BidDetail>>() {}.type
                    val resultObject = Gson().fromJson<ResultBean<BidDetail>>(response, bidDetailType)
                    setData(resultObject.data)
                }

                override fun onFailed(response: RequestResult) {
                    TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
                    // Finishing waits 1000 ms on the main looper so the error tip can be seen
                    // before the screen closes.
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 1000)
                }
            })
            // The JSON body is a BidDetailPara holding an empty first field and the bid id. It is
            // posted to RootUrlUtil().bidDetail with CommonParaUtil.mediaType and the stored token
            // in a "token" header.
            val postParamsJson = Gson().toJson(BidDetailPara("", id))
            OkHttpUtils.postString()
                    .url(RootUrlUtil().bidDetail)
                    .content(postParamsJson)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(callback)
        }
    }

    /**
     * Called from the initData success callback and again after each refresh, when it replaces
     * both list adapters.
     */
    fun setData(detail: BidDetail) {
        findViewById<TextView>(R.id.bidStatusDesc).text = detail.statusDesc
        findViewById<TextView>(R.id.bidDetailDemandTitle).text = detail.title
        findViewById<SimpleDraweeView>(R.id.userInfoHeadImage).setImageURI(detail.imgUrl)
        findViewById<TextView>(R.id.userInfoName).text = detail.nickname
        findViewById<TextView>(R.id.userInfoTime).text = detail.createTime
        // The budget is formatted by StringUtil.dealPrice after a fixed label.
        findViewById<TextView>(R.id.bidDetailDemandPrice).text = "预算：¥" + StringUtil.dealPrice(detail.budget)
        findViewById<TextView>(R.id.bidDetailDemandContent).text = detail.biddingDesc
        findViewById<TextView>(R.id.bidDetailDemandCity).text = detail.cityName


        // The photo grid is hidden when mediaList is null or empty. In that case photos stays
        // empty, so the grid still gets an empty list.
        findViewById<BGANinePhotoLayout>(R.id.bidDetailDemandImage).visibility = if(!(detail.mediaList.isNullOrEmpty())) View.VISIBLE else View.GONE
        var photos = arrayListOf<String>()
        if (!(detail.mediaList.isNullOrEmpty())) {
            // Only each media url is kept, in mediaList order.
            for (media in detail.mediaList) {
                photos.add(media.url)
            }
        }
        findViewById<BGANinePhotoLayout>(R.id.bidDetailDemandImage).setData(photos)

        // 根据招标状态进行相应的数据处理
        if (detail.biddingStatus == BidStatusEnum.Type3.code) {
            // Type3 shows the first status icon and biddingEndTime as the end time.
            findViewById<ImageView>(R.id.bidDetailTopIcon).setImageResource(R.mipmap.bid_status_icon_1)
            findViewById<TextView>(R.id.bidEndTime).visibility = View.VISIBLE
            findViewById<TextView>(R.id.bidEndTime).text = detail.biddingEndTime
        }
        else if (detail.biddingStatus == BidStatusEnum.Type4.code) {
            // Type4 shows the second icon and a fixed text in place of a time.
            findViewById<ImageView>(R.id.bidDetailTopIcon).setImageResource(R.mipmap.bid_status_icon_2)
            findViewById<TextView>(R.id.bidEndTime).visibility = View.VISIBLE
            findViewById<TextView>(R.id.bidEndTime).text = "用户决策中～"
        }
        else if (detail.biddingStatus == BidStatusEnum.Type5.code) {
            // 中标商家
            val sysBidders = detail.sysBidders
            // Status codes other than Type3, Type4 and Type5 change none of these header views.
            // Here the top shop block is made visible and filled from sysBidders. Its star value
            // appears both in the rating bar and as text.
            findViewById<View>(R.id.topShop).visibility = View.VISIBLE
            findViewById<SimpleDraweeView>(R.id.bidDetailTopShopLogo).setImageURI(sysBidders.logoUrl)
            findViewById<TextView>(R.id.bidDetailTopShopName).text = sysBidders.sellerName
            findViewById<RatingBar>(R.id.bidDetailTopShopStar).setStar(sysBidders.sellerEvaluateStar)
            findViewById<TextView>(R.id.bidDetailTopShopScore).text = sysBidders.sellerEvaluateStar.toString()
            findViewById<Button>(R.id.btnBidDetailTopShop).text = "进入店铺"
            // The button opens the shop through ShopOrHotelClickLister, given the seller id and
            // class id.
            findViewById<Button>(R.id.btnBidDetailTopShop).setOnClickListener(ShopOrHotelClickLister(this, sysBidders.sellerId, sysBidders.classId))
        }

        // 添加补充单
        findViewById<View>(R.id.addDemandBox).visibility = if(!(detail.supplementList.isNullOrEmpty())) View.VISIBLE else View.GONE
        // The adapter is set whatever the count; its box is hidden when supplementList is null or
        // empty.
        findViewById<RecyclerView>(R.id.bidDetailAddDemandRc).adapter = BidDetailAddDemandRcAdapter(R.layout.bid_detail_add_demand_rc_item, detail.supplementList)

        // 招标榜列表
        val shopList = arrayListOf<BidShop>()
        // Bidders whose bidderStatus is the string "4" are left out. For example, statuses "1",
        // "4" and "2" give a two-item list.
        if (!(detail.biddersList.isNullOrEmpty())) {
            for (shop in detail.biddersList) {
                if(shop.bidderStatus != "4") {
                    shopList.add(shop)
                }
            }
        }
        // 已参与商家
        findViewById<View>(R.id.joinShopListBox).visibility = if(!(detail.biddersList.isNullOrEmpty()) && shopList.isNotEmpty()) View.VISIBLE else View.GONE
        // The participating-shop box is visible only when at least one bidder passes the filter.
        // The adapter gets the filtered list and a third argument of 0.
        findViewById<RecyclerView>(R.id.bidDetailShopListRc).adapter = BidDetailShopRcAdapter(R.layout.bid_detail_shop_rc_item, shopList, 0)
    }

    private fun initEvent() {
        // Refresh starts a new request through initData and ends the refresh animation right away,
        // without waiting for the response.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            initData()
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }

        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Only the back icon is registered with this listener, and it closes the activity.
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }
}
