/*
 * Builds a hotel seller's home page from a single POST to the hotel-detail endpoint. The response
 * fills the header, price, labels, coupons, halls, menus, works, reviews and latest dynamic, and
 * sets up the chat, map and phone buttons. initView must run before initData, so the RecyclerViews
 * already have layout managers when the success callback attaches adapters. The scroll listener
 * fades the top bar and highlights the tab of the section on screen. Tab clicks scroll to a
 * section and select its tab. The fields carry state between the detail response and later clicks:
 * sellerId, the collect toggle, and the share, cover and name values.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.SellerId
import com.elsavel.Weddingg.bean.ShareItem
import com.elsavel.Weddingg.bean.hotel.HotelDetail
import com.elsavel.Weddingg.bean.jsonPara.HotelDetailPara
import com.elsavel.Weddingg.bean.jsonPara.InsertCollectionPara
import com.elsavel.Weddingg.ui.activity.marry.AddPingJiaActivity
import com.elsavel.Weddingg.ui.activity.marry.PingJiaActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.adapter.HotelHomeMenuRcAdapter
import com.elsavel.Weddingg.ui.adapter.HotelHomePlaceRcAdapter
import com.elsavel.Weddingg.ui.adapter.PromiseLabelRcAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeCouponAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeEvaluateAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeWorkAdapter
import com.elsavel.Weddingg.ui.adapter.ShopWorkClassificationRcAdapter
import com.elsavel.Weddingg.ui.adapter.WorryLabelRcAdapter
import com.elsavel.Weddingg.ui.dialog.BottomAddPingJiaDialog
import com.elsavel.Weddingg.ui.encyclopedia.DialogItemListener
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.widget.AppointmentDialog
import com.elsavel.Weddingg.ui.widget.BoardDialog
import com.elsavel.Weddingg.ui.widget.ObservableScrollView
import com.elsavel.Weddingg.ui.widget.ShareDialog
import com.elsavel.Weddingg.ui.widget.clicklistener.MapOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToCommentListOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToDynamicDetailOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToDynamicListOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToWorkListOnClickListener
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.hedgehog.ratingbar.RatingBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Des: 酒店主页
 */
class HotelHomePageActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Null until the detail request succeeds, so the share dialog opened before then gets null.
     */
    private var shareItem: ShareItem? = null

    /**
     * Public flag read by the scroll-status listener; the two question icons are swapped only
     * while it is true.
     */
    var showQuestion: Boolean = false
    /**
     * Starts as the "bhSellerId" extra (empty when absent) and is replaced by the server's
     * seller.sellerId on load; click handlers read it at click time, so they see the server value
     * after loading.
     */
    private var sellerId: String = ""
    /**
     * Holds "2" or "1" and is sent as-is by collect(); a successful request flips it, so "2" is
     * the state that turns on the collected icons.
     */
    private var collectIsDel: String = "2"
    private var userId: String = ""
    /**
     * Set from the loaded logo (or a fixed fallback image) and passed with shopNameString to the
     * add-review screen.
     */
    private var shopImageString: String = ""
    private var shopNameString: String = ""

    /**
     * Reads the seller id, records a start time for it, makes the status bar transparent with dark
     * icons, then builds views before loading data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hotel_home_page)
        // A missing extra becomes an empty string here, but initData reads the same extra again
        // with !!, so the extra is still required.
        this.sellerId = intent.getStringExtra("bhSellerId") ?: ""
        // The start time is stored as the current epoch milliseconds in string form, keyed by this
        // seller id.
        SharedPreferUtil.insertStartTime(
            this,
            System.currentTimeMillis().toString(),
            this.sellerId
        )
        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(true)
            .init()
        initView()
        initData()
    }

    /**
     * The footprint is written before super.onDestroy(), while the activity is still a usable
     * Context.
     */
    override fun onDestroy() {
        HttpUtil.insertFootprint(this)
        super.onDestroy()
    }

    /**
     * Sets the toolbar icons, layout managers and click routing; it sends no request, and the
     * adapters are attached later in initData's success callback.
     */
    fun initView() {
        // userId is read once here and later decides whether the price is shown and whom collect()
        // and the phone button report.
        this.userId = MmkvHelper.getUserId()
        val photoZoom = findViewById<ImageView>(R.id.img_back)
        photoZoom.setImageResource(R.mipmap.fanhui)

        val guanzhu = findViewById<ImageView>(R.id.firstIcon)
        guanzhu.setImageResource(R.mipmap.guanzhu)

        val list = findViewById<ImageView>(R.id.testIcon)
        list.setImageResource(R.mipmap.lie_biao_img)

        val fenxiang = findViewById<ImageView>(R.id.secondIcon)
        fenxiang.setImageResource(R.mipmap.fenxiang)

        val msgTiXing: ImageView = findViewById(R.id.btnMessage)
        BitmapUtil.setBitmap(msgTiXing, R.mipmap.tixing)

        val msgXiaoXI: ImageView = findViewById(R.id.thirdIcon)
        BitmapUtil.setBitmap(msgXiaoXI, R.mipmap.shop_xiaoxi)

        // Both copies of the coupon tab start selected, matching index 0 in changeIndexType before
        // any scroll.
        findViewById<TextView>(R.id.btnCoupon).isSelected = true

        findViewById<TextView>(R.id.btnCoupon1).isSelected = true

        // Span count 1 with HORIZONTAL orientation gives a single scrolling row; the work lists
        // below use the same setup.
        findViewById<RecyclerView>(R.id.couponList).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)

        findViewById<RecyclerView>(R.id.placeList).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        // Two columns, so menus appear as a vertical grid of pairs.
        findViewById<RecyclerView>(R.id.menuList).layoutManager =
            GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.hotelWorkClassification).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)

        findViewById<RecyclerView>(R.id.hotelWorkList).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)

        findViewById<RecyclerView>(R.id.evaluateList).layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        // The same scroll view carries two listeners: this one reacts to scroll offsets, the
        // status listener below reacts to scrolling starting and stopping.
        findViewById<ObservableScrollView>(R.id.nestedScrollView).setOnScrollChangeListener(
            MyScrollChangeListener()
        )

        //问号滚动监听
        findViewById<ObservableScrollView>(R.id.nestedScrollView).setOnScrollStatusListener(
            object : ObservableScrollView.OnScrollStatusListener {
                // While scrolling, the side icon replaces the normal question icon; onScrollStop
                // swaps them back.
                override fun onScrolling() {
                    if (showQuestion) {
                        findViewById<ImageView>(R.id.btnQuestionSide).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.btnQuestion).visibility = View.GONE
                    }
                }

                override fun onScrollStop() {
                    if (showQuestion) {
                        findViewById<ImageView>(R.id.btnQuestionSide).visibility = View.GONE
                        findViewById<ImageView>(R.id.btnQuestion).visibility = View.VISIBLE
                    }
                }
            })

        // Every view registered with this activity is routed through onClick by view id; several
        // ids share a branch, as with the top and in-page copies of each tab.
        findViewById<ImageView>(R.id.testIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnList).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.pingJia).setOnClickListener(this)
        findViewById<ImageView>(R.id.firstIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnCollect).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.secondIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.thirdIcon).setOnClickListener(this)
        findViewById<ImageView>(R.id.top_img_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnShare).setOnClickListener(this)
        findViewById<ImageView>(R.id.btnMessage).setOnClickListener(this)
        // The seller id is captured now, before the detail response can replace the field, so this
        // chat button keeps the intent's id.
        findViewById<LinearLayout>(R.id.btnMessage1).setOnClickListener(
            WayToChatOnClickListener(this, "3", sellerId,"你好，我想具体咨询下酒店的菜单内容")
        )
        findViewById<TextView>(R.id.btnCoupon).setOnClickListener(this)
        findViewById<TextView>(R.id.btnCoupon1).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPlace).setOnClickListener(this)
        findViewById<TextView>(R.id.btnPlace1).setOnClickListener(this)
        findViewById<TextView>(R.id.btnMenu).setOnClickListener(this)
        findViewById<TextView>(R.id.btnMenu1).setOnClickListener(this)
        findViewById<TextView>(R.id.btnDynamic).setOnClickListener(this)
        findViewById<TextView>(R.id.btnDynamic1).setOnClickListener(this)
        findViewById<TextView>(R.id.btnComment).setOnClickListener(this)
        findViewById<TextView>(R.id.btnComment1).setOnClickListener(this)
        findViewById<Button>(R.id.appointButton).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnHotelVideo).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnHotelImage).setOnClickListener(this)
        findViewById<SimpleDraweeView>(R.id.hotelImage).setOnClickListener(this)
        findViewById<ImageView>(R.id.consultClose).setOnClickListener(this)
    }

    /**
     * Sends the current collectIsDel for objId and type; only on success are the flag and both
     * collect icons flipped, so a failed request leaves the UI as it was.
     */
    private fun collect(objId: String, type: String) {
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // Example: with the flag at "2", the request carries "2", and success sets it to
                // "1" and shows the filled icons; the next click sends "1" and reverts.
                if (collectIsDel == "2") {
                    collectIsDel = "1"
                    val guanZhuOk = findViewById<ImageView>(R.id.firstIcon)
                    guanZhuOk.setImageResource(R.mipmap.guanzhu_have)
                    val guanZhuOk1 = findViewById<ImageView>(R.id.btnCollect)
                    guanZhuOk1.setImageResource(R.mipmap.guanzhu_black_have)
                    Toast.makeText(baseContext, "收藏成功", Toast.LENGTH_SHORT).show()
                } else {
                    collectIsDel = "2"
                    val guanZhu = findViewById<ImageView>(R.id.firstIcon)
                    guanZhu.setImageResource(R.mipmap.guanzhu)
                    val guanZhu1 = findViewById<ImageView>(R.id.btnCollect)
                    guanZhu1.setImageResource(R.mipmap.guanzhu1)
                    Toast.makeText(baseContext, "取消收藏成功", Toast.LENGTH_SHORT).show()
                }
            }

            // The error toast uses errorInfo!!, so this path expects BaseCallback to pass a
            // non-null error.
            override fun onFailed(errorInfo: RequestResult?) {
                Toast.makeText(baseContext, errorInfo!!.message, Toast.LENGTH_SHORT).show()
            }
        })
        // The request body is built after the callback, using the flag value from before the
        // toggle.
        val para = InsertCollectionPara(objId, type, userId, collectIsDel)
        OkHttpUtils.postString().url(RootUrlUtil().insertUserCollection).content(Gson().toJson(para))
            .mediaType(CommonParaUtil.getMediaType())
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(callback)
    }

    /**
     * Posts the seller id and userId to the hotel-detail endpoint. Its success callback renders
     * every section and calls initQuestion, so question data is requested only after the detail
     * has loaded.
     */
    fun initData() {
        // The loading dialog is dismissed at the end of onSuccess, or in onFailed with the error
        // shown.
        WaitDialog.show("加载中")
        // Read with !! when the request body is built, so starting this screen without
        // "bhSellerId" throws before any request is sent.
        val bhSellerId = intent.getStringExtra("bhSellerId")
        val baseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The TypeToken keeps the generic HotelDetail type so Gson can parse the data
                // field into it rather than a map.
                val token = object : TypeToken<ResultBean<HotelDetail>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<HotelDetail>>(response, token)
                // The cast fails with an exception if the response has no data.
                val result = resultBean.data as HotelDetail
                val seller = result.seller
                val shareUrl = RootUrlUtil().h5HotelShare
                // The share URL is a format template; the seller id is substituted into its
                // placeholder.
                val format = String.format(shareUrl, result.seller.sellerId)
                this@HotelHomePageActivity.shareItem = ShareItem(
                    seller.sellerName ?: "",
                    seller.sellerAddress ?: "",
                    seller.logoUrl ?: "https://images.example/img/default_logo.jpg",
                    format
                )
                // Uses the same logo fallback as the share item, so the review screen and share
                // card show the same cover.
                this@HotelHomePageActivity.shopImageString =
                    seller.logoUrl ?: "https://images.example/img/default_logo.jpg"
                this@HotelHomePageActivity.shopNameString = seller.sellerName!!
                // A server isDel of "2" sets the local flag to "1" and shows the collected icons;
                // in any other case only the icons are reset and the flag keeps its current value.
                if (result.userCollection?.isDel == "2") {
                    collectIsDel = "1"
                    val guanZhuOk = findViewById<ImageView>(R.id.firstIcon)
                    guanZhuOk.setImageResource(R.mipmap.guanzhu_have)
                    val guanZhuOk1 = findViewById<ImageView>(R.id.btnCollect)
                    guanZhuOk1.setImageResource(R.mipmap.guanzhu_black_have)
                } else {
                    val guanZhu = findViewById<ImageView>(R.id.firstIcon)
                    guanZhu.setImageResource(R.mipmap.guanzhu)
                    val guanZhu1 = findViewById<ImageView>(R.id.btnCollect)
                    guanZhu1.setImageResource(R.mipmap.guanzhu1)
                }
                // From here on, sellerId holds the server's id; initQuestion and the later click
                // handlers use it.
                this@HotelHomePageActivity.sellerId = seller.sellerId
                this@HotelHomePageActivity.initQuestion(sellerId)
                // The star rating is left unchanged when the server sends none.
                if (seller.sellerEvaluateStar != null) {
                    findViewById<RatingBar>(R.id.shopStar).setStar(seller.sellerEvaluateStar)
                }
                val content: TextView = findViewById(R.id.board_content)
                content.text = seller.sellerNotice

                val freeServiceContent: TextView = findViewById(R.id.freeService_content)
                freeServiceContent.text = seller.freeService

                // The notice dialog is attached only when there is text; the visibility blocks
                // further down hide the empty boxes.
                if (seller.sellerNotice.isNullOrBlank()) {
                } else {
                    findViewById<LinearLayout>(R.id.board).setOnClickListener {
                        BoardDialog(this@HotelHomePageActivity, seller.sellerNotice).show()
                    }

                }

                if (seller.freeService.isNullOrBlank()) {
                } else {
                    findViewById<LinearLayout>(R.id.freeService).setOnClickListener {
                        BoardDialog(this@HotelHomePageActivity, seller.freeService, "赠送服务").show()
                    }
                }

                //酒店标题
                val et = findViewById<TextView>(R.id.hotelName)
                et.text = seller.sellerName

                //到店礼
                findViewById<TextView>(R.id.arrivalGift).text = seller.arrivalGift

                //下单礼
                findViewById<TextView>(R.id.orderGift).text = seller.consultingStar

                //隐藏框
                findViewById<LinearLayout>(R.id.freeService).visibility =
                    if (seller.freeService.isNullOrBlank()){
                        View.GONE
                    }
                    else
                        View.VISIBLE

                // Each optional box is GONE when its text is null or blank, so no empty row takes
                // space.
                findViewById<LinearLayout>(R.id.board).visibility =
                    if (seller.sellerNotice.isNullOrBlank()){
                        View.GONE
                    }
                    else
                        View.VISIBLE
                findViewById<LinearLayout>(R.id.arrivalBox).visibility =
                    if (seller.arrivalGift.isNullOrBlank()) View.GONE else View.VISIBLE
                findViewById<LinearLayout>(R.id.consultBox).visibility =
                    if (seller.consultingStar.isNullOrBlank()) View.GONE else View.VISIBLE
                // The same consultingStar text is shown both in the top order-gift row and in the
                // bottom consult banner; the banner can be closed in onClick.
                if (!seller.consultingStar.isNullOrBlank()) {
                    findViewById<RelativeLayout>(R.id.bottomConsultBox).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.consultContent).text = seller.consultingStar
                }

                //详情
                findViewById<LinearLayout>(R.id.shopStory).visibility =
                    if (seller.sellerStory.isNullOrBlank()) View.GONE else View.VISIBLE
                val hotelDetailText: TextView = findViewById(R.id.hotelDetailText)
                hotelDetailText.text = seller.sellerStory

                //地点
                val mapLocationUtil = MapLocationUtil()
                // HotelLocationResponse receives this activity and the seller and handles the
                // result of the location lookup started on the next line.
                mapLocationUtil.setResponse(
                    HotelLocationResponse(this@HotelHomePageActivity,seller)
                )
                mapLocationUtil.getLocation(this@HotelHomePageActivity,supportFragmentManager)

                //价格
                if (userId.isNullOrBlank()) {
                    // Price rules: a signed-out user sees a login prompt that opens skipRule "4".
                    // Signed in with both prices set and not both "0": equal values show one
                    // price, a "0" minimum shows a capped price, and a "0" maximum shows a
                    // starting price. Otherwise both values form a range. Example: min "3000", max
                    // "0" gives "￥3000/桌起".
                    findViewById<TextView>(R.id.hotelPriceText).text = "登录查看补贴价"
                    findViewById<TextView>(R.id.hotelPriceText).setOnClickListener {
                        GetIntentUtil.skipRule("4", this@HotelHomePageActivity, "", "")
                    }
                } else if (!seller.minPrice.isNullOrBlank() && !seller.maxPrice.isNullOrBlank() && (seller.minPrice != "0" || seller.maxPrice != "0")) {
                    // Equality is checked first, so "5000"/"5000" shows a single price rather than
                    // a range.
                    if (seller.minPrice == seller.maxPrice) {
                        findViewById<TextView>(R.id.hotelPriceText).text = "￥${seller.minPrice}/桌"
                    } else if (seller.minPrice == "0") {
                        findViewById<TextView>(R.id.hotelPriceText).text = "￥${seller.maxPrice}/桌封顶"
                    } else if (seller.maxPrice == "0") {
                        findViewById<TextView>(R.id.hotelPriceText).text = "￥${seller.minPrice}/桌起"
                    } else
                        findViewById<TextView>(R.id.hotelPriceText).text =
                            "￥${seller.minPrice}~${seller.maxPrice}/桌"

                } else {

                    // INVISIBLE rather than GONE keeps the price line's space in the layout.
                    findViewById<TextView>(R.id.hotelPriceText).visibility = View.INVISIBLE
                }

                //展示图
                if (!seller.coverPaths.isNullOrEmpty()) {
                    // Only the first cover path is shown on the header image.
                    findViewById<SimpleDraweeView>(R.id.hotelImage).setImageURI(seller.coverPaths[0].url)
                }

                //承诺标签
                val promiseLabelAutherntication = result.sellerPromiseLabelAuthernticationList
                // The promise-label row gets its own horizontal layout manager here because
                // initView does not set one.
                if (promiseLabelAutherntication.isNullOrEmpty()) {
                    findViewById<RecyclerView>(R.id.promiseLabelBox).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.promiseLabelBox).layoutManager =
                        GridLayoutManager(
                            baseContext,
                            1,
                            GridLayoutManager.HORIZONTAL,
                            false
                        )
                    findViewById<RecyclerView>(R.id.promiseLabelBox).adapter =
                        PromiseLabelRcAdapter(result.sellerPromiseLabelAuthernticationList)
                }

                //优惠券
                val coupon = result.sysCouponList
                // With no coupons, only the empty hint is shown, and couponList keeps its layout
                // manager without an adapter.
                if (coupon.isNullOrEmpty()) {
                    findViewById<TextView>(R.id.noCouponBox).visibility = View.VISIBLE
                } else {
                    findViewById<RecyclerView>(R.id.couponList).adapter =
                        ShopHomeCouponAdapter(result.sysCouponList, seller.sellerId)
                }

                //无忧标
                if (seller.examStatus != null && seller.examStatus == "2") {
                    // The logo and the worry-free labels below depend on the same examStatus value
                    // "2".
                    findViewById<ImageView>(R.id.wuyouLogo).visibility = View.VISIBLE
                }

                //无忧标签
                val worryFreeLabel = result.sysWorryFreeLabel
                // The label box shows only when labels exist and examStatus is "2"; in any other
                // case the whole wuyouBox is hidden.
                if (!worryFreeLabel.isNullOrEmpty() && (seller.examStatus != null && seller.examStatus == "2")) {
                    findViewById<RecyclerView>(R.id.worryLabelBox).layoutManager =
                        GridLayoutManager(
                            baseContext,
                            1,
                            GridLayoutManager.HORIZONTAL,
                            false
                        )
                    findViewById<RecyclerView>(R.id.worryLabelBox).adapter =
                        WorryLabelRcAdapter(result.sysWorryFreeLabel, seller.sellerId)
                } else {
                    findViewById<LinearLayout>(R.id.wuyouBox).visibility = View.GONE
                }

                //场地
                val hotelPlaceList = result.sellerBanquetHallList
                // Each content section hides its whole bar when its list is null or empty, which
                // also removes that section's tab target from view.
                if (hotelPlaceList.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.hotelPlaceBar).visibility = View.GONE
                } else {
                    // The hall click listener gets both the seller and the full result, so an item
                    // click can use data beyond the hall list.
                    val placeAdapter = HotelHomePlaceRcAdapter(hotelPlaceList)
                    placeAdapter.setOnItemClickListener(
                        HotelPlaceItemClickListener(this@HotelHomePageActivity,seller,result)
                    )
                    findViewById<RecyclerView>(R.id.placeList).adapter = placeAdapter
                    // The "more" box is hidden whenever halls exist; it stays in its layout state
                    // when the list is empty, but the bar around it is hidden.
                    findViewById<LinearLayout>(R.id.hotelPlaceMoreBox).visibility = View.GONE
                }

                //菜单
                val hotelMenuList = result.sellerBanquetHallMenuList
                if (hotelMenuList.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.hotelMenuBar).visibility = View.GONE
                } else {
                    findViewById<RecyclerView>(R.id.menuList).adapter =
                        HotelHomeMenuRcAdapter(result.sellerBanquetHallMenuList)
                    // Same pattern as the halls: the adapter is set and the "more" box is hidden.
                    findViewById<LinearLayout>(R.id.menuMoreBox).visibility = View.GONE
                }

                //作品集
                val shopWorkList = result.sellerOpusList
                // The section's visibility depends on the works list, but the tab row is fed by
                // the separate classification list.
                if (shopWorkList.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.hotelWorkBar).visibility = View.GONE
                } else {
                    // The seller's classId is required (!!) here and again for the "more works"
                    // listener.
                    val workAdapter = ShopWorkClassificationRcAdapter(
                        result.sellerOpusClassificationList,
                        result.seller.classId!!
                    )
                    findViewById<RecyclerView>(R.id.hotelWorkClassification).adapter = workAdapter
                    findViewById<RecyclerView>(R.id.hotelWorkList).adapter =
                        ShopHomeWorkAdapter(result.sellerOpusList)
                    // The trailing 0 is passed unchanged to the work-list listener.
                    findViewById<LinearLayout>(R.id.moreWorkBox).setOnClickListener(
                        WayToWorkListOnClickListener(baseContext, seller.sellerId, seller.classId!! ,0)
                    )
                }

                //评论
                val shopCommentList = result.userEvaluateList
                if (shopCommentList.isNullOrEmpty()) {
                    findViewById<LinearLayout>(R.id.hotelCommentBar).visibility = View.GONE
                } else {
                    // The trailing 0 is passed to the evaluate adapter unchanged.
                    findViewById<RecyclerView>(R.id.evaluateList).adapter =
                        ShopHomeEvaluateAdapter(result.userEvaluateList,0)
                    findViewById<LinearLayout>(R.id.allCommentBox).setOnClickListener(
                        WayToCommentListOnClickListener(baseContext, "",seller.sellerId)
                    )
                }

                //动态
                val shopDynamic = result.sellerDynamic
                // With no dynamic the whole bar is hidden; otherwise the image and title both open
                // the same dynamic detail.
                if (result.sellerDynamic == null) {
                    findViewById<RelativeLayout>(R.id.hotelDynamicBar).visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.shop_dynamic_img).setOnClickListener(
                        WayToDynamicDetailOnClickListener(baseContext, shopDynamic?.sdyId, shopDynamic?.sdySellerId)
                    )
                    findViewById<TextView>(R.id.shop_dynamic_style).setOnClickListener(
                        WayToDynamicDetailOnClickListener(baseContext, shopDynamic?.sdyId, shopDynamic?.sdySellerId)
                    )
                    findViewById<TextView>(R.id.shop_dynamic_style).text = shopDynamic?.sdyTitle

                    findViewById<RelativeLayout>(R.id.shop_dynamic_more).setOnClickListener(
                        WayToDynamicListOnClickListener(baseContext, seller.sellerId)
                    )

                    // The image is removed when the dynamic has no pictures; otherwise the first
                    // URL is loaded with a 50-pixel corner radius.
                    if (shopDynamic?.imageUrls.isNullOrEmpty()) {
                        findViewById<ImageView>(R.id.shop_dynamic_img).visibility = View.GONE
                    } else {
                        val options = RequestOptions.bitmapTransform(RoundedCorners(50))
                        Glide.with(baseContext).load(shopDynamic?.imageUrls?.get(0)?.url).apply(options)
                            .into(findViewById(R.id.shop_dynamic_img))
                    }

                    // shopDynamic is known to be non-null in this branch, so the later plain
                    // accesses compile after this !!.
                    if (shopDynamic!!.month.isNullOrBlank()) {
                        val dynamicMonth: TextView = findViewById(R.id.dynamic_month)
                        dynamicMonth.visibility = View.INVISIBLE
                    }

                    if (shopDynamic.day.isNullOrBlank()) {
                        val dynamicDay: TextView = findViewById(R.id.shop_dynamic_date)
                        dynamicDay.visibility = View.INVISIBLE
                    }

                    // The literal "今天" is shown as-is and the month is hidden; any other day value
                    // gets the day and month suffixes.
                    if (shopDynamic.day == "今天") {
                        findViewById<TextView>(R.id.shop_dynamic_date).text =  shopDynamic.day
                        findViewById<TextView>(R.id.dynamic_month).visibility = View.GONE
                    } else {
                        findViewById<TextView>(R.id.shop_dynamic_date).text =  "${shopDynamic?.day}号"
                        findViewById<TextView>(R.id.dynamic_month).text =  "${shopDynamic?.month}月"
                    }

                }

                // 聊天
                findViewById<Button>(R.id.btnReceive1).setOnClickListener(
                    WayToChatOnClickListener(this@HotelHomePageActivity, "3", seller.sellerId)
                )

                // The four chat entry points built here all open the seller's chat with type "3"
                // and no preset message.
                findViewById<Button>(R.id.btnReceive2).setOnClickListener(
                    WayToChatOnClickListener(this@HotelHomePageActivity, "3", seller.sellerId)
                )

                findViewById<LinearLayout>(R.id.comboConsult).setOnClickListener(
                    WayToChatOnClickListener(this@HotelHomePageActivity, "3", seller.sellerId)
                )

                findViewById<LinearLayout>(R.id.btnChatMessage).setOnClickListener(
                    WayToChatOnClickListener(this@HotelHomePageActivity, "3", seller.sellerId)
                )

                //地图
                findViewById<LinearLayout>(R.id.hotelLocateBox).setOnClickListener(
                    MapOnClickListener(baseContext, seller)
                )

                // The phone listener receives the seller id and userId.
                findViewById<LinearLayout>(R.id.btnPhone).setOnClickListener(
                    PhoneClickListener(baseContext, seller.sellerId, userId)
                )

                // Dismissed only after every section is filled, so the loading dialog covers the
                // whole render.
                WaitDialog.dismiss()
            }

            // On failure the page stays unfilled and the message, or an empty string when there is
            // no error info, is toasted.
            override fun onFailed(errorInfo: RequestResult?) {
                WaitDialog.dismiss()
                Toast.makeText(baseContext, errorInfo?.message ?: "", Toast.LENGTH_SHORT).show()
            }
        })
        // userId may be empty here; the same request is still sent for signed-out users.
        val hotelDetailPara = HotelDetailPara(bhSellerId!!, userId)
        OkHttpUtils.postString().url(RootUrlUtil().getWeddingHotelHallInfo)
            .content(Gson().toJson(hotelDetailPara))
            .mediaType(CommonParaUtil.getMediaType())
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(baseCallback)
    }

    //问号
    private fun initQuestion(sellerID: String?) {
        // Builds and sends the question request on the UI thread with HotelQuestionResponse as the
        // handler; sellerID falls back to an empty id when null.
        runOnUiThread {
            val baseCallback = BaseCallback(this)
            baseCallback.setResponse(
                HotelQuestionResponse(this, sellerID)
            )
            OkHttpUtils.postString().url(RootUrlUtil().selectList)
                .content(Gson().toJson(SellerId(sellerID ?: ""))).mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build().execute(baseCallback)
        }
    }

    /**
     * Converts the scroll offset into the title-bar fade, the sticky tab bar and the selected tab.
     */
    inner class MyScrollChangeListener : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(
            v: NestedScrollView?,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {

            //顶部渐变
            val topHeight = DpOrSp2PxUtil.dp2pxConvertInt(baseContext, 70f)
            // topHeight is 70dp and secondHeight is 110dp in pixels; at density 3 they are 210 and
            // 330.
            val secondHeight = DpOrSp2PxUtil.dp2pxConvertInt(baseContext, 110f)
            if (scrollY >= 0 && scrollY < topHeight) {
                val topBox: RelativeLayout = findViewById(R.id.topTitleBox)
                // Cross-fade: at density 3 and scrollY 105, the top box alpha is 0.5 and the title
                // bar alpha is 0.5.
                topBox.alpha = scrollY.toFloat() / topHeight
                val titleBar = findViewById<View>(R.id.titleBar)
                titleBar.alpha = 1 - scrollY.toFloat() / topHeight
            } else if (scrollY > topHeight) {
                val topBox: RelativeLayout = findViewById(R.id.topTitleBox)
                topBox.alpha = 1f
            }
            // The sticky tab bar appears once the in-page function bar has scrolled within
            // topHeight of the top; above that point, tab 0 is selected.
            if (scrollY >= 0 && scrollY < findViewById<LinearLayout>(R.id.functionBar).top - topHeight) {
                findViewById<LinearLayout>(R.id.topFunctionBar).visibility = View.GONE
                changeIndexType(0)
            } else {
                findViewById<LinearLayout>(R.id.topFunctionBar).visibility = View.VISIBLE
            }

            // The checks run in page order, and each later match overrides the one before it, so
            // the selected tab is the last section whose top has come within secondHeight of the
            // viewport top.
            if (scrollY > findViewById<LinearLayout>(R.id.hotelPlaceBar).top - secondHeight) {
                changeIndexType(1)
            }
            if (scrollY > findViewById<LinearLayout>(R.id.hotelMenuBar).top - secondHeight) {
                changeIndexType(2)
            }
            if (scrollY > findViewById<RelativeLayout>(R.id.hotelDynamicBar).top - secondHeight) {
                changeIndexType(3)
            }
            if (scrollY > findViewById<LinearLayout>(R.id.hotelCommentBar).top - secondHeight) {
                changeIndexType(4)
            }
        }
    }

    /**
     * Selects exactly one of the five tabs (coupon, place, menu, dynamic, comment) by index 0 to
     * 4; any other index changes nothing.
     */
    fun changeIndexType(index: Int) {
        when (index) {
            0 -> {
                findViewById<TextView>(R.id.btnCoupon).isSelected = true
                findViewById<TextView>(R.id.btnPlace).isSelected = false
                findViewById<TextView>(R.id.btnMenu).isSelected = false
                findViewById<TextView>(R.id.btnDynamic).isSelected = false
                findViewById<TextView>(R.id.btnComment).isSelected = false
            }

            1 -> {
                findViewById<TextView>(R.id.btnCoupon).isSelected = false
                findViewById<TextView>(R.id.btnPlace).isSelected = true
                findViewById<TextView>(R.id.btnMenu).isSelected = false
                findViewById<TextView>(R.id.btnDynamic).isSelected = false
                findViewById<TextView>(R.id.btnComment).isSelected = false
            }

            2 -> {
                findViewById<TextView>(R.id.btnCoupon).isSelected = false
                findViewById<TextView>(R.id.btnPlace).isSelected = false
                findViewById<TextView>(R.id.btnMenu).isSelected = true
                findViewById<TextView>(R.id.btnDynamic).isSelected = false
                findViewById<TextView>(R.id.btnComment).isSelected = false
            }

            3 -> {
                findViewById<TextView>(R.id.btnCoupon).isSelected = false
                findViewById<TextView>(R.id.btnPlace).isSelected = false
                findViewById<TextView>(R.id.btnMenu).isSelected = false
                findViewById<TextView>(R.id.btnDynamic).isSelected = true
                findViewById<TextView>(R.id.btnComment).isSelected = false
            }

            4 -> {
                findViewById<TextView>(R.id.btnCoupon).isSelected = false
                findViewById<TextView>(R.id.btnPlace).isSelected = false
                findViewById<TextView>(R.id.btnMenu).isSelected = false
                findViewById<TextView>(R.id.btnDynamic).isSelected = false
                findViewById<TextView>(R.id.btnComment).isSelected = true
            }
        }
    }

    /**
     * Routes every registered view by id; the top-bar and in-page copies of each action share one
     * branch.
     */
    override fun onClick(view: View?) {
        // 110dp, the same offset as secondHeight in the scroll listener, so a tab click lands
        // where the listener also selects that tab.
        val threeHeight = DpOrSp2PxUtil.dp2pxConvertInt(baseContext, 110f)
        when (view?.id) {
            // Opens the review list for the current sellerId under the "pid" extra.
            R.id.testIcon, R.id.btnList -> {
                startActivity(Intent(this, PingJiaActivity::class.java).putExtra("pid",sellerId))
            }

            // shareItem is null until the detail has loaded.
            R.id.secondIcon, R.id.btnShare -> {
                ShareDialog(this, shareItem).show()
            }

            R.id.thirdIcon, R.id.btnMessage -> {
                startActivity(Intent(this, MessageHomeActivity::class.java))
            }

            // Collects the seller with type "1"; whether it adds or removes depends on
            // collectIsDel.
            R.id.firstIcon, R.id.btnCollect -> {
                collect(sellerId,"1")
            }

            // The video, image and header picture all open the same image and video screen for the
            // seller.
            R.id.btnHotelVideo, R.id.btnHotelImage, R.id.hotelImage -> {
                val intent = Intent(this, HotelImageVideoActivity::class.java)
                intent.putExtra("bhSellerId", sellerId)
                startActivity(intent)
            }

            // The coupon section is at the top of the page, so the view scrolls to 0 and the
            // scroll listener handles the tab state.
            R.id.btnCoupon, R.id.btnCoupon1 -> {
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(0, 0)
            }

            // Example at density 3: with hotelPlaceBar.top at 1200, the view scrolls to 870, which
            // puts the bar 330 px below the top; the tab is then set directly.
            R.id.btnPlace, R.id.btnPlace1 -> {
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(
                    0,
                    findViewById<LinearLayout>(R.id.hotelPlaceBar).top - threeHeight
                )
                changeIndexType(1)
            }

            R.id.btnMenu, R.id.btnMenu1 -> {
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(
                    0,
                    findViewById<LinearLayout>(R.id.hotelMenuBar).top - threeHeight
                )
                changeIndexType(2)
            }

            R.id.btnDynamic, R.id.btnDynamic1 -> {
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(
                    0,
                    findViewById<RelativeLayout>(R.id.hotelDynamicBar).top - threeHeight
                )
                changeIndexType(3)
            }

            R.id.btnComment, R.id.btnComment1 -> {
                findViewById<ObservableScrollView>(R.id.nestedScrollView).scrollTo(
                    0,
                    findViewById<LinearLayout>(R.id.hotelCommentBar).top - threeHeight
                )
                changeIndexType(4)
            }

            // Hides the bottom consult banner until the activity is created again; nothing else
            // turns it back on.
            R.id.consultClose -> {
                findViewById<RelativeLayout>(R.id.bottomConsultBox).visibility = View.GONE
            }

            R.id.appointButton -> {
                AppointmentDialog(this@HotelHomePageActivity, sellerId).show()
            }

            R.id.img_back, R.id.top_img_back -> {
                finish()
            }
            // Opens the bottom dialog whose choice selects the review type passed to
            // AddPingJiaActivity.
            R.id.pingJia -> {
                BottomAddPingJiaDialog().newInstance().setDialogItemListener(object : DialogItemListener {
                    override fun itemClick(value: String?) {
                        // A null or empty choice is ignored, as is any value other than "1" or
                        // "2".
                        if (value.isNullOrEmpty()) {
                            return
                        }
                        // Choice "1" sends type 1 and choice "2" sends type 0; both pass the
                        // seller id, cover and name loaded earlier.
                        if (value == "1") {
                            startActivity(
                                Intent(
                                    this@HotelHomePageActivity,
                                    AddPingJiaActivity::class.java
                                ).putExtra("shopId",sellerId).putExtra("type",1)
                                    .putExtra("shopCover",shopImageString)
                                    .putExtra("shopName",shopNameString)
                            )
                        } else if (value == "2") {
                            startActivity(
                                Intent(
                                    this@HotelHomePageActivity,
                                    AddPingJiaActivity::class.java
                                ).putExtra("shopId", sellerId).putExtra("type",0)
                                    .putExtra("shopCover",shopImageString)
                                    .putExtra("shopName",shopNameString)
                            )
                        }
                    }
                }).show(supportFragmentManager,javaClass.name)
            }
        }
    }
}
