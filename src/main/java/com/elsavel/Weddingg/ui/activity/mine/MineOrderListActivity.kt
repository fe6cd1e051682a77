/*
 * Shows the user's orders on three swipeable pages (combo, general goods and hotel), each with a
 * pull-to-refresh list, an empty-state image and a row of status filter buttons. onCreate calls
 * initData to send one page-1 request per list, then calls initView to inflate the pages and wire
 * the refresh listeners, filter buttons and tab indicator. Each get method posts a Page of 10 to
 * queryMyOrder with the saved token. On success it rebuilds that list's adapter and attaches a
 * load-more listener, which fetches later pages using that list's page counter. Filter clicks go
 * through changeStatus, which stores the status string and reloads that list from page 1. Page
 * swipes and tab clicks go through MyOnPageChangeListener, which moves the indicator and updates
 * the tab selection.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.OrderListPara
import com.elsavel.Weddingg.bean.order.OrderList
import com.elsavel.Weddingg.ui.adapter.new_.OrderListRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.MyPagerAdapter
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 我的订单列表
 */
class MineOrderListActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Each adapter is recreated on every successful page-1 load. The load-more callbacks read
     * these fields, not a captured adapter, so appended pages go into whichever adapter is
     * current.
     */
    var comboAdapter: OrderListRcAdapter? = null
    var goodAdapter: OrderListRcAdapter? = null
    var hotelAdapter: OrderListRcAdapter? = null
    /**
     * Per-page views that initView fills in from the inflated pages: suffix 1 is the combo page, 2
     * goods and 3 hotel. The network callbacks dereference them with !!, so they rely on initView
     * having run first.
     */
    private var defaultImage1: ImageView? = null
    private var defaultImage2: ImageView? = null
    private var defaultImage3: ImageView? = null
    private var serviceRc: RecyclerView? = null
    private var goodRc: RecyclerView? = null
    private var hotelRc: RecyclerView? = null
    private var swipeRefresh1: SwipeRefreshLayout? = null
    private var swipeRefresh2: SwipeRefreshLayout? = null
    private var swipeRefresh3: SwipeRefreshLayout? = null
    /**
     * Each counter holds the next page to request. Example: a non-empty page-1 load sets it to 2,
     * a full load-more of 10 moves it to 3, and a load-more that returns 4 items leaves it at 3
     * and stops paging.
     */
    var comboOrderPage = 1              //套系请求页数
    var goodOrderPage = 1               //商品请求页数
    var hotelOrderPage = 1              //酒店请求页数
    /**
     * Status sent in OrderListPara for each list. changeStatus sets these from the filter buttons,
     * and the refresh listeners reuse them so a pull keeps the current filter.
     */
    var comboStatus = ""
    var goodStatus = ""
    var hotelStatus = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_order_list)
        supportActionBar?.hide()
        // Lets the content draw under a transparent status bar with dark status bar icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }
        // initData runs before initView, yet its callbacks touch views that initView assigns. This
        // works only because the responses are delivered after this onCreate call has finished.
        initData()
        initView()
    }

    private fun initData() {
        // One request per list, with type code "1", "2" or "3" as the second argument; these are
        // the same codes changeStatus uses for its rows.
        var para = OrderListPara(MmkvHelper.getUserId(), "1", comboStatus, "2", "1")      //套系商品
        getOrderList(para)
        para = OrderListPara(MmkvHelper.getUserId(), "2", goodStatus, "2", "1")      //一般商品订单
        getGoodsOrderList(para)
        para = OrderListPara(MmkvHelper.getUserId(), "3", goodStatus, "2", "1")      //酒店
        getHotelOrderList(para)
    }

    /**
     * Loads page 1 of combo orders for orderListPara. A non-empty result replaces the adapter,
     * moves comboOrderPage to 2, stops the spinner and installs load-more with the same
     * parameters. A failed request changes no view.
     */
    fun getOrderList(orderListPara: OrderListPara) {
        // Reset before the request is built, so a refresh or filter change always asks for page 1
        // even after load-more has advanced the counter.
        comboOrderPage = 1
        val baseCallback = BaseCallback(this)
        baseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The TypeToken keeps the generic argument, so Gson builds a ResultBean<OrderList>
                // instead of untyped maps.
                val type = object : TypeToken<ResultBean<OrderList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<OrderList>>(response, type)
                val orderList = resultBean.data.list
                // A null or empty list shows the placeholder image, removes the old list and stops
                // the refresh spinner, and no load-more is set up.
                if (orderList.isNullOrEmpty()) {
                    defaultImage1!!.visibility = View.VISIBLE
                    serviceRc!!.adapter = null
                    swipeRefresh1!!.isRefreshing = false
                } else {
                    defaultImage1!!.visibility = View.GONE
                    // A fresh adapter is built on every page-1 load, which drops any pages
                    // appended earlier.
                    comboAdapter = OrderListRcAdapter(R.layout.combo_order_rc_item, orderList)
                    comboAdapter!!.setOnItemClickListener { _, _, _ -> }
                    serviceRc!!.adapter = comboAdapter
                    // The counter moves to 2 only here, after a non-empty first page, so the first
                    // load-more asks for page 2.
                    comboOrderPage++
                    swipeRefresh1!!.isRefreshing = false
                    // Called on the new adapter each time with this call's orderListPara, so later
                    // pages use the same filter as page 1.
                    initLoadMore(orderListPara)
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        }
        // comboOrderPage is always 1 here because of the reset above. The increment in onSuccess
        // happens later, when the response arrives.
        val page = Page(comboOrderPage, 10, orderListPara)
        // The body is the Page serialized as JSON, sent with the saved token in a "token" header,
        // and the reply is handled by baseCallback.
        OkHttpUtils.postString().url(RootUrlUtil().queryMyOrder)
            .content(Gson().toJson(page))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

    /**
     * Same flow as getOrderList for the general goods list, using goodOrderPage, goodAdapter,
     * goodRc, swipeRefresh2 and defaultImage2.
     */
    fun getGoodsOrderList(orderListPara: OrderListPara) {
        // Reset so that a refresh or filter change restarts at page 1.
        goodOrderPage = 1
        val baseCallback = BaseCallback(this)
        baseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<OrderList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<OrderList>>(response, type)
                val orderList = resultBean.data.list
                if (orderList.isNullOrEmpty()) {
                    defaultImage2!!.visibility = View.VISIBLE
                    goodRc!!.adapter = null
                    swipeRefresh2!!.isRefreshing = false
                } else {
                    defaultImage2!!.visibility = View.GONE
                    goodAdapter = OrderListRcAdapter(R.layout.combo_order_rc_item, orderList)
                    goodAdapter!!.setOnItemClickListener { _, _, _ -> }
                    goodRc!!.adapter = goodAdapter
                    // Load-more will ask for page 2 next.
                    goodOrderPage++
                    swipeRefresh2!!.isRefreshing = false
                    initGoodLoadMore(orderListPara)
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        }
        val page = Page(goodOrderPage, 10, orderListPara)
        OkHttpUtils.postString().url(RootUrlUtil().queryMyOrder)
            .content(Gson().toJson(page))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

    /**
     * Same flow as getOrderList for the hotel list, using hotelOrderPage, hotelAdapter, hotelRc,
     * swipeRefresh3 and defaultImage3.
     */
    fun getHotelOrderList(orderListPara: OrderListPara) {
        hotelOrderPage = 1
        val baseCallback = BaseCallback(this)
        baseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<OrderList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<OrderList>>(response, type)
                val orderList = resultBean.data.list
                if (orderList.isNullOrEmpty()) {
                    defaultImage3!!.visibility = View.VISIBLE
                    hotelRc!!.adapter = null
                    swipeRefresh3!!.isRefreshing = false
                } else {
                    defaultImage3!!.visibility = View.GONE
                    hotelAdapter = OrderListRcAdapter(R.layout.combo_order_rc_item, orderList)
                    hotelAdapter!!.setOnItemClickListener { _, _, _ -> }
                    hotelRc!!.adapter = hotelAdapter
                    // Load-more will ask for page 2 next.
                    hotelOrderPage++
                    swipeRefresh3!!.isRefreshing = false
                    initHotelLoadMore(orderListPara)
                }
            }

            override fun onFailed(response: RequestResult) {
            }
        }
        val page = Page(hotelOrderPage, 10, orderListPara)
        OkHttpUtils.postString().url(RootUrlUtil().queryMyOrder)
            .content(Gson().toJson(page))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

    /**
     * Registers the load-more listener on the current hotelAdapter, so it must run after
     * hotelAdapter has been assigned. Each page-1 load calls it again for its new adapter.
     */
    private fun initHotelLoadMore(orderListPara: OrderListPara) {
        hotelAdapter!!.loadMoreModule.apply {
            // Fires when the list nears its end. It posts the page held in hotelOrderPage together
            // with the captured orderListPara.
            setOnLoadMoreListener {
                isEnableLoadMore = true
                val baseCallback = BaseCallback(this@MineOrderListActivity)
                baseCallback.response = object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        // data?.list tolerates a missing data field, which is then treated like an
                        // empty page.
                        val type = object : TypeToken<ResultBean<OrderList>?>() {}.type
                        val resultBean = Gson().fromJson<ResultBean<OrderList>>(response, type)
                        val orderList = resultBean.data?.list
                        if (!orderList.isNullOrEmpty()) {
                            hotelAdapter!!.data.addAll(orderList)
                            hotelAdapter!!.notifyDataSetChanged()
                            // The page size is 10, so fewer than 10 items means the last page:
                            // load-more is switched off and the counter stays put. Example: 23
                            // orders come as 10, 10 and 3, so loading stops after page 3 with
                            // hotelOrderPage still at 3.
                            if (orderList.size < 10) {
                                isEnableLoadMore = false
                                loadMoreComplete()
                            } else {
                                // A full page means more may exist, so the next trigger asks for
                                // the following page.
                                hotelOrderPage++
                                loadMoreComplete()
                            }
                        } else {
                            // An empty or missing list is taken as the end of the data.
                            isEnableLoadMore = false
                            loadMoreComplete()
                        }
                    }

                    // A failed request switches load-more off and puts the module in its fail
                    // state.
                    override fun onFailed(response: RequestResult) {
                        isEnableLoadMore = false
                        loadMoreFail()
                    }
                }
                val page = Page(hotelOrderPage, 10, orderListPara)
                OkHttpUtils.postString().url(RootUrlUtil().queryMyOrder)
                    .content(Gson().toJson(page))
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(baseCallback)
            }
            // isAutoLoadMore makes the module fire the listener when the end is reached, without a
            // tap. With isEnableLoadMoreIfNotFullPage off, a first page too short to fill the
            // screen does not trigger it.
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    /**
     * Same paging scheme as initHotelLoadMore, applied to goodAdapter and goodOrderPage.
     */
    private fun initGoodLoadMore(orderListPara: OrderListPara) {
        goodAdapter!!.loadMoreModule.apply {
            setOnLoadMoreListener {
                isEnableLoadMore = true
                val baseCallback = BaseCallback(this@MineOrderListActivity)
                baseCallback.response = object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        val type = object : TypeToken<ResultBean<OrderList>?>() {}.type
                        val resultBean = Gson().fromJson<ResultBean<OrderList>>(response, type)
                        val orderList = resultBean.data?.list
                        if (!orderList.isNullOrEmpty()) {
                            goodAdapter!!.data.addAll(orderList)
                            goodAdapter!!.notifyDataSetChanged()
                            // A short page is the last one. Example: 12 orders come as 10 and then
                            // 2, after which paging stops with goodOrderPage at 2.
                            if (orderList.size < 10) {
                                isEnableLoadMore = false
                                loadMoreComplete()
                            } else {
                                // Only a full page of 10 advances the counter.
                                goodOrderPage++
                                loadMoreComplete()
                            }
                        } else {
                            isEnableLoadMore = false
                            loadMoreComplete()
                        }
                    }

                    // On failure the counter is left unchanged.
                    override fun onFailed(response: RequestResult) {
                        isEnableLoadMore = false
                        loadMoreFail()
                    }
                }
                val page = Page(goodOrderPage, 10, orderListPara)
                OkHttpUtils.postString().url(RootUrlUtil().queryMyOrder)
                    .content(Gson().toJson(page))
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(baseCallback)
            }
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }
    }

    /**
     * Same paging scheme for the combo list, using comboAdapter and comboOrderPage. It is called
     * from getOrderList after each non-empty first page.
     */
    private fun initLoadMore(orderListPara: OrderListPara) {
        comboAdapter!!.loadMoreModule.apply {
            setOnLoadMoreListener {
                isEnableLoadMore = true
                val baseCallback = BaseCallback(this@MineOrderListActivity)
                baseCallback.response = object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        val type = object : TypeToken<ResultBean<OrderList>?>() {}.type
                        val resultBean = Gson().fromJson<ResultBean<OrderList>>(response, type)
                        val orderList = resultBean.data?.list
                        if (!orderList.isNullOrEmpty()) {
                            comboAdapter!!.data.addAll(orderList)
                            comboAdapter!!.notifyDataSetChanged()
                            // Fewer than 10 items marks the final page and turns paging off.
                            if (orderList.size < 10) {
                                isEnableLoadMore = false
                                loadMoreComplete()
                            } else {
                                // A full page advances the counter to the next page number.
                                comboOrderPage++
                                loadMoreComplete()
                            }
                        } else {
                            isEnableLoadMore = false
                            loadMoreComplete()
                        }
                    }

                    override fun onFailed(response: RequestResult) {
                        isEnableLoadMore = false
                        loadMoreFail()
                    }
                }
                val page = Page(comboOrderPage, 10, orderListPara)
                OkHttpUtils.postString().url(RootUrlUtil().queryMyOrder)
                    .content(Gson().toJson(page))
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(baseCallback)
            }
            isAutoLoadMore = true
            isEnableLoadMoreIfNotFullPage = false
        }

    }

    /**
     * Any key release, including back, starts the intent from getMainIntent with arguments 1 and 1
     * before passing the event on, the same intent the back image starts.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val intent = GetIntentUtil.getMainIntent(this.baseContext, 1, 1)
        this.startActivity(intent)
        return super.onKeyUp(keyCode, event)
    }


    /**
     * Width in pixels of the decoded scrollbar bitmap, used to place the indicator.
     */
    private var bmpW: Int = 0 //动画图片宽度

    /**
     * Starting x position of the indicator, applied through the ImageView matrix.
     */
    private var offset: Int = 0//动画图片偏移量

    /**
     * Page the indicator currently sits at. It starts at 0 to match currentItem 0, and
     * onPageSelected reads it before updating it.
     */
    private var currIndex = 0//当前页卡编号

    /**
     * Distance the indicator moves between page 0 and page 1.
     */
    private var one: Int = 0//单个水平动画位移

    /**
     * Distance from page 0 to page 2, twice one.
     */
    private var two: Int = 0

    /**
     * 初始化控件和头标
     */
    private fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            val intent = GetIntentUtil.getMainIntent(this.baseContext, 1, 1)
            this.startActivity(intent)
        }
        // Each page is inflated without a parent and stays detached until MyPagerAdapter adds it
        // to the pager.
        val mInflater1 = LayoutInflater.from(this)
        val viewPagerOne = mInflater1.inflate(R.layout.combo_order_rc_viewpager, null) //套系订单viewpager

        val mInflater2 = LayoutInflater.from(this)
        val viewPagerTwo = mInflater2.inflate(R.layout.good_order_rc_viewpager, null)  //一般商品订单viewpager

        val mInflater3 = LayoutInflater.from(this)
        val viewPagerThree = mInflater3.inflate(R.layout.hotel_order_rc_viewpager, null) //酒店viewpager

        // All three page layouts use the same ids (rc, swipeRefreshLayout, default_image), so
        // these lookups run on each page view rather than on the activity.
        serviceRc = viewPagerOne.findViewById(R.id.rc)
        swipeRefresh1 = viewPagerOne.findViewById(R.id.swipeRefreshLayout)
        defaultImage1 = viewPagerOne.findViewById(R.id.default_image)
        // A pull-to-refresh reloads this list from page 1 with the stored status.
        swipeRefresh1!!.setOnRefreshListener {
            getOrderList(OrderListPara(MmkvHelper.getUserId(), "1", comboStatus, "2", "1"))
        }
        // A one-column vertical grid acts as a plain vertical list.
        serviceRc!!.layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)

        goodRc = viewPagerTwo.findViewById(R.id.rc)
        swipeRefresh2 = viewPagerTwo.findViewById(R.id.swipeRefreshLayout)
        defaultImage2 = viewPagerTwo.findViewById(R.id.default_image)
        swipeRefresh2!!.setOnRefreshListener {
            getGoodsOrderList(OrderListPara(MmkvHelper.getUserId(), "2", goodStatus, "2", "1"))
        }
        goodRc!!.layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)

        hotelRc = viewPagerThree.findViewById(R.id.rc)
        swipeRefresh3 = viewPagerThree.findViewById(R.id.swipeRefreshLayout)
        defaultImage3 = viewPagerThree.findViewById(R.id.default_image)
        swipeRefresh3!!.setOnRefreshListener {
            getHotelOrderList(OrderListPara(MmkvHelper.getUserId(), "3", hotelStatus, "2", "1"))
        }
        hotelRc!!.layoutManager = GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)

        // The tab buttons share onClick with the filter buttons, and onClick tells them apart by
        // view id.
        findViewById<TextView>(R.id.serviceBt).setOnClickListener(this)
        findViewById<TextView>(R.id.goodBt).setOnClickListener(this)
        findViewById<TextView>(R.id.hotelBt).setOnClickListener(this)

        val button1 = viewPagerOne.findViewById<TextView>(R.id.button1)
        val button2 = viewPagerOne.findViewById<TextView>(R.id.button2)
        val button3 = viewPagerOne.findViewById<TextView>(R.id.button3)
        val button4 = viewPagerOne.findViewById<TextView>(R.id.button4)
        val button5 = viewPagerOne.findViewById<TextView>(R.id.button5)
        // The first filter button in each row starts selected.
        button1.isSelected = true

        val button6 = viewPagerTwo.findViewById<TextView>(R.id.button6)
        val button7 = viewPagerTwo.findViewById<TextView>(R.id.button7)
        val button8 = viewPagerTwo.findViewById<TextView>(R.id.button8)
        val button9 = viewPagerTwo.findViewById<TextView>(R.id.button9)
        val button10 = viewPagerTwo.findViewById<TextView>(R.id.button10)
        button6.isSelected = true

        val button11 = viewPagerThree.findViewById<TextView>(R.id.button11)
        val button12 = viewPagerThree.findViewById<TextView>(R.id.button12)
        val button13 = viewPagerThree.findViewById<TextView>(R.id.button13)
        button11.isSelected = true

        // The order of this list sets the page indices: 0 combo, 1 goods, 2 hotel. onClick,
        // changeCheckStatus and onPageSelected all depend on these indices.
        val listViews = ArrayList<View>()
        listViews.add(viewPagerOne)
        listViews.add(viewPagerTwo)
        listViews.add(viewPagerThree)
        findViewById<ViewPager>(R.id.viewPager).adapter = MyPagerAdapter(listViews)
        // The page listener is added only below, so this does not reach onPageSelected; serviceBt
        // is therefore selected by hand.
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        findViewById<TextView>(R.id.serviceBt).isSelected = true

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(MyOnPageChangeListener())
        // Only the width of the decoded bitmap is kept.
        this.bmpW = BitmapFactory.decodeResource(resources, R.mipmap.scrollbar).width
        val dm = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dm)
        // Example: on a 1080 px screen with a 60 px bitmap, if dp2pxConvertInt(this, 80f) returns
        // 240, then offset = (1080 - 60) / 2 - 240 = 270, one = 240 and two = 480.
        this.offset =
            (dm.widthPixels - this.bmpW) / 2 - DpOrSp2PxUtil.dp2pxConvertInt(this, 80f)
        this.one =
            DpOrSp2PxUtil.dp2pxConvertInt(this, 80f)
        this.two = DpOrSp2PxUtil.dp2pxConvertInt(this, 80f) * 2
        val matrix = Matrix()
        // The matrix shifts the drawn bar by offset. The TranslateAnimations in onPageSelected
        // then move the view relative to that, between 0, one and two.
        matrix.postTranslate(this.offset.toFloat(), 0f)
        findViewById<ImageView>(R.id.scrollbar).imageMatrix = matrix
        button1.setOnClickListener(this)
        button2.setOnClickListener(this)
        button3.setOnClickListener(this)
        button4.setOnClickListener(this)
        button5.setOnClickListener(this)

        button6.setOnClickListener(this)
        button7.setOnClickListener(this)
        button8.setOnClickListener(this)
        button9.setOnClickListener(this)
        button10.setOnClickListener(this)

        button11.setOnClickListener(this)
        button12.setOnClickListener(this)
        button13.setOnClickListener(this)
    }

    /**
     * 切换页卡并更新标签选中状态
     */
    fun changeCheckStatus(toIndex: Int) {
        // Clears all three tab highlights and then selects the one for toIndex, so an index
        // outside 0..2 leaves none selected. When called from onPageSelected, the pager is already
        // on toIndex.
        findViewById<ViewPager>(R.id.viewPager).currentItem = toIndex
        findViewById<TextView>(R.id.goodBt).isSelected = false
        findViewById<TextView>(R.id.serviceBt).isSelected = false
        findViewById<TextView>(R.id.hotelBt).isSelected = false
        when (toIndex) {
            0 -> {
                findViewById<TextView>(R.id.serviceBt).isSelected = true
            }
            1 -> {
                findViewById<TextView>(R.id.goodBt).isSelected = true
            }
            2 -> {
                findViewById<TextView>(R.id.hotelBt).isSelected = true
            }
            else -> {
            }
        }
    }

    /**
     * 切换订单状态筛选并重新加载对应列表
     */
    private fun changeStatus(type: String, index: String) {
        // type picks the filter row to clear ("1" combo, "2" goods, "3" hotel); index picks the
        // button to select and the status to store. Example: button3 calls changeStatus("1", "3"),
        // which clears button1 to button5, selects button3, sets comboStatus to "2" and reloads
        // the combo list.
        when (type) {
            "1" -> {
                findViewById<TextView>(R.id.button1).isSelected = false
                findViewById<TextView>(R.id.button2).isSelected = false
                findViewById<TextView>(R.id.button3).isSelected = false
                findViewById<TextView>(R.id.button4).isSelected = false
                findViewById<TextView>(R.id.button5).isSelected = false
            }
            "2" -> {
                findViewById<TextView>(R.id.button6).isSelected = false
                findViewById<TextView>(R.id.button7).isSelected = false
                findViewById<TextView>(R.id.button8).isSelected = false
                findViewById<TextView>(R.id.button9).isSelected = false
                findViewById<TextView>(R.id.button10).isSelected = false
            }
            "3" -> {
                findViewById<TextView>(R.id.button11).isSelected = false
                findViewById<TextView>(R.id.button12).isSelected = false
                findViewById<TextView>(R.id.button13).isSelected = false
            }
        }
        // Each index writes only its own list's status variable, so the other lists keep their
        // filters.
        when (index) {
            "1" -> {
                findViewById<TextView>(R.id.button1).isSelected = true
                comboStatus = ""
            }
            "2" -> {
                findViewById<TextView>(R.id.button2).isSelected = true
                comboStatus = "1"
            }
            "3" -> {
                findViewById<TextView>(R.id.button3).isSelected = true
                comboStatus = "2"
            }
            "4" -> {
                findViewById<TextView>(R.id.button4).isSelected = true
                comboStatus = "3"
            }
            "5" -> {
                findViewById<TextView>(R.id.button5).isSelected = true
                comboStatus = "4"
            }
            "6" -> {
                findViewById<TextView>(R.id.button6).isSelected = true
                goodStatus = "0"
            }
            "7" -> {
                findViewById<TextView>(R.id.button7).isSelected = true
                goodStatus = "1"
            }
            "8" -> {
                findViewById<TextView>(R.id.button8).isSelected = true
                goodStatus = "2"
            }
            "9" -> {
                findViewById<TextView>(R.id.button9).isSelected = true
                goodStatus = "3"
            }
            "10" -> {
                findViewById<TextView>(R.id.button10).isSelected = true
                goodStatus = "4"
            }
            "11" -> {
                findViewById<TextView>(R.id.button11).isSelected = true
                hotelStatus = "0"
            }
            "12" -> {
                findViewById<TextView>(R.id.button12).isSelected = true
                hotelStatus = "1"
            }
            "13" -> {
                findViewById<TextView>(R.id.button13).isSelected = true
                hotelStatus = "4"
            }
        }
        // Reloads the list for the row with the status just stored. The get methods reset their
        // own counters as well.
        when (type) {
            "1" -> {    //套系订单
                comboOrderPage = 1
                getOrderList(
                    OrderListPara(
                        MmkvHelper.getUserId(),
                        "1",
                        comboStatus,
                        "2",
                        "1"
                    )
                )
            }
            "2" -> {  //一般商品订单
                goodOrderPage = 1
                getGoodsOrderList(
                    OrderListPara(
                        MmkvHelper.getUserId(),
                        "2",
                        goodStatus,
                        "2",
                        "1"
                    )
                )
            }
            "3" -> {  //酒店订单
                hotelOrderPage = 1
                getHotelOrderList(
                    OrderListPara(
                        MmkvHelper.getUserId(),
                        "3",
                        hotelStatus,
                        "2",
                        "1"
                    )
                )
            }
        }
    }

    override fun onClick(p0: View?) {
        // Tab clicks only move the pager; the highlight and indicator updates follow through
        // onPageSelected. Each filter button passes its row code and its own number to
        // changeStatus.
        when (p0?.id) {
            R.id.serviceBt -> {
                findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            }
            R.id.goodBt -> {
                findViewById<ViewPager>(R.id.viewPager).currentItem = 1
            }
            R.id.hotelBt -> {
                findViewById<ViewPager>(R.id.viewPager).currentItem = 2
            }
            R.id.button1 -> {
                changeStatus("1", "1")
            }
            R.id.button2 -> {
                changeStatus("1", "2")
            }
            R.id.button3 -> {
                changeStatus("1", "3")
            }
            R.id.button4 -> {
                changeStatus("1", "4")
            }
            R.id.button5 -> {
                changeStatus("1", "5")
            }
            R.id.button6 -> {
                changeStatus("2", "6")
            }
            R.id.button7 -> {
                changeStatus("2", "7")
            }
            R.id.button8 -> {
                changeStatus("2", "8")
            }
            R.id.button9 -> {
                changeStatus("2", "9")
            }
            R.id.button10 -> {
                changeStatus("2", "10")
            }
            R.id.button11 -> {
                changeStatus("3", "11")
            }
            R.id.button12 -> {
                changeStatus("3", "12")
            }
            R.id.button13 -> {
                changeStatus("3", "13")
            }
        }
    }

    /**
     * 页卡切换监听
     */
    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}

        /**
         * Builds a TranslateAnimation from the indicator's old position, taken from currIndex, to
         * the new page's position, where 0, one and two are the positions of pages 0, 1 and 2.
         * Example: moving from page 2 to page 1 animates from two to one.
         */
        override fun onPageSelected(arg0: Int) {
            var animation: Animation? = null
            when (arg0) {
                0 -> {
                    when (currIndex) {
                        1 -> animation = TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
                        2 -> animation = TranslateAnimation(two.toFloat(), 0f, 0f, 0f)
                    }
                }
                1 -> {
                    when (currIndex) {
                        0 -> animation = TranslateAnimation(0f, one.toFloat(), 0f, 0f)
                        2 -> animation = TranslateAnimation(two.toFloat(), one.toFloat(), 0f, 0f)
                    }
                }
                2 -> {
                    when (currIndex) {
                        0 -> animation = TranslateAnimation(0f, two.toFloat(), 0f, 0f)
                        1 -> animation = TranslateAnimation(one.toFloat(), two.toFloat(), 0f, 0f)
                    }
                }
            }
            // currIndex must be updated only after the when above, because that when reads the old
            // page.
            this@MineOrderListActivity.changeCheckStatus(arg0)
            currIndex = arg0
            // fillAfter keeps the indicator at its end position once the 200 ms animation
            // finishes.
            animation!!.fillAfter = true
            animation.duration = 200
            findViewById<ImageView>(R.id.scrollbar).startAnimation(animation)
        }

        override fun onPageScrollStateChanged(p0: Int) {
        }

    }
}
