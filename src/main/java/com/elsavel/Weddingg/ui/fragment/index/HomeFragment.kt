/*
 * Builds the home screen from the server's home index for the city saved in the "data"
 * preferences, and refetches it on every resume and on pull-to-refresh. getIndexAll posts the city
 * name and id, then passes each returned module template to homeAddView, which picks a layout by
 * tadmId (big or small banner, goods gallery, selected shops, title image, icon strip, grid) and
 * appends it to main_content in template order. For users with a non-blank id, showCountDialog
 * sends a countdown request until one succeeds on the current day, and records that day under
 * "showTime". The header buttons route through onClick to search, the city picker, messages, or a
 * scroll position.
 */
package com.elsavel.Weddingg.ui.fragment.index

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.combo.ShopHomeCombo
import com.elsavel.Weddingg.bean.home.SelectedShop
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.bean.home.SysAdvMoudle
import com.elsavel.Weddingg.bean.home.SysHomeIndex
import com.elsavel.Weddingg.bean.json.HomeIndexPara
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.activity.index.CityPickerActivity
import com.elsavel.Weddingg.ui.activity.index.GlobalSearchActivity
import com.elsavel.Weddingg.ui.activity.index.NewPersonActivity
import com.elsavel.Weddingg.ui.activity.index.SelectedShopActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.adapter.AllCategoryAdapter
import com.elsavel.Weddingg.ui.adapter.IndexGridRcAdapter
import com.elsavel.Weddingg.ui.adapter.MainSelectedShopAdapter
import com.elsavel.Weddingg.ui.adapter.banner.ImageGoodAdapter
import com.elsavel.Weddingg.ui.adapter.banner.ImageSysMediaAdapter
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.DateUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.MyLLAddViewOnLayoutView
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.index_big_banner.view.*
import kotlinx.android.synthetic.main.index_new_person.view.*
import java.util.Date

class HomeFragment : Fragment(), View.OnClickListener {
    /**
     * Loaded from preferences in initData with non-null defaults; getIndexAll asserts both with
     * !!, so initData must run first.
     */
    private var cityId: String? = null
    private var cityName: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    /**
     * initData runs on every resume, so listeners are reattached and the index is refetched each
     * time the fragment returns to the foreground, for example after the city picker closes.
     */
    override fun onResume() {
        initData()
        super.onResume()
    }

    /**
     * The request is sent when "showTime" is blank or differs from today's formatted day, and
     * today's value is written only on success. So a failed call is retried on the next resume,
     * and later resumes on the same day skip it. The response body itself is not read.
     */
    private fun showCountDialog(sharePre: SharedPreferences) {
        var time = sharePre.getString("showTime", null)
        var data = DateUtil.getFormatDay(Date())
        if (time.isNullOrBlank()) {
            var baseCallback = BaseCallback(context!!)
            baseCallback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    // The later check is plain string equality, so the stored and current values
                    // must both come from DateUtil.getFormatDay.
                    sharePre.edit().putString("showTime", data).apply()
                }

                override fun onFailed(response: RequestResult) {

                }
            })
            // The body carries only the user id wrapped in UserId; the token travels as a header.
            OkHttpUtils.postString().url(RootUrlUtil().queryMarryCountDown)
                    .content(Gson().toJson(UserId(MmkvHelper.userId)))
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.token)
                    .build()
                    .execute(baseCallback)
        } else {
                //当额弹窗时间不是今天，就显示
                if (time != data) {
                    var baseCallback = BaseCallback(context!!)
                    baseCallback.setResponse(object : BaseCallback.Response {
                        override fun onSuccess(response: String?) {
                            sharePre.edit().putString("showTime", data).apply()
                        }

                        override fun onFailed(response: RequestResult) {

                        }
                    })
                    OkHttpUtils.postString().url(RootUrlUtil().queryMarryCountDown)
                            .content(Gson().toJson(UserId(MmkvHelper.userId)))
                            .mediaType(CommonParaUtil.mediaType)
                            .addHeader("token", MmkvHelper.token)
                            .build()
                            .execute(baseCallback)
            }
        }
    }

    /**
     * On success it parses ResultBean<SysHomeIndex>, restyles the header, rebuilds the module
     * views and stores the start page. Both success and failure stop the refresh spinner.
     */
    private fun getIndexAll() {
        var baseCallback = BaseCallback(context!!)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                // The reply can arrive after the view is destroyed, and the synthetic view lookups
                // below would then fail, so it returns early.
                if (this@HomeFragment.view == null) return
                val type = object : TypeToken<ResultBean<SysHomeIndex>>() {}.type
                val data = Gson().fromJson<ResultBean<SysHomeIndex>>(response, type)
                // Width is 2.34 times the height, so a 1080 px wide header is about 462 px tall.
                homeHeadBox.setAspectRatio(2.34f)
                homeHeadBottomBox.visibility = View.VISIBLE
                // The header background is cleared only when a background image URL exists, so the
                // image is not hidden behind the default color.
                if (!data.data.head?.advBackImg.isNullOrBlank()) {
                    head.setBackgroundResource(R.color.transparent)
                    SimpleDraweeUtil.showThumb(homeHeadBox, data.data.head?.advBackImg, 100, 100)
                }
                if (data.data.sysAdvTemplate != null) {
                    // Clearing first keeps repeated resumes and refreshes from stacking duplicate
                    // modules. When sysAdvTemplate is null, the previous modules stay on screen.
                    main_content.removeAllViews()
                    for (template in data.data.sysAdvTemplate.sysAdvMoudleList) {
                        // Every template receives the same response-wide shop and goods lists;
                        // only its tadmId decides which of them it uses.
                        homeAddView(template, data.data.sysAdvEvent,data.data.sellerGoodsList)
                    }
                }
                if (data.data.startpage != null) {
                    SharedPreferUtil.insertStartPage(context!!, data.data.startpage)
                }
                mSwipe.isRefreshing = false
            }

            override fun onFailed(response: RequestResult) {
                // On failure the header bottom is still shown and the existing modules are left in
                // place.
                if (this@HomeFragment.view == null) return
                homeHeadBottomBox.visibility = View.VISIBLE
                mSwipe.isRefreshing = false
            }
        })

        OkHttpUtils.postString()
                .url(RootUrlUtil().queryIndexAllUrl)
                .content(Gson().toJson(HomeIndexPara(cityName!!, cityId!!)))
                .mediaType(CommonParaUtil.mediaType)
                .build()
                .execute(baseCallback)
    }

    private fun initData() {
        // Each read has a default, so cityName and cityId are non-null afterward even on first
        // launch.
        activity!!.getSharedPreferences("data", Context.MODE_PRIVATE).apply {
            cityName = getString("cityName", "选择城市")
            cityId = getString("cityId", "")
            cityBox.text = cityName
            // The countdown request is made only for logged-in users, that is, when the stored
            // user id is not blank.
            if (!MmkvHelper.userId.isNullOrBlank()) {
                showCountDialog(this)
            }
        }
        BitmapUtil.setBitmap(btnMessage, R.mipmap.xiaoxi)
        //首页数据接口
        getIndexAll()

        btnIndex.setOnClickListener(this)
        btnRecommend.setOnClickListener(this)
        selectCity.setOnClickListener(this)
        searchBox.setOnClickListener(this)
        btnMessage.setOnClickListener(this)

        // A refresh reuses the city read at the last resume; a new city takes effect only after
        // the next initData.
        mSwipe.setOnRefreshListener {
            getIndexAll()
        }
        var s = cityName
        // The placeholder text means no city has been chosen yet, so the picker opens with type 0.
        // The header city button opens it with type 1.
        if (s == "选择城市") {
            startActivity(Intent(context, CityPickerActivity::class.java).putExtra("type", 0))
        }

        btnSelectedShop.setOnClickListener { startActivity(Intent(context, SelectedShopActivity::class.java)) }
        btnTongchou.setOnClickListener(WayToChatOnClickListener(context!!, "2", ""))

    }


    /**
     * Type 1 inflates the big banner layout and any other type the small one; both must contain a
     * view with id banner. A click opens the event's screen and then logs a browse with Type2 for
     * big banners or Type4 for small ones.
     */
    private fun getBanner(type: Int, sysAdvEventList: List<SysAdvEvent>): View {
        val view: View
        if (type == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.index_big_banner, main_content, false)
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.index_small_banner, main_content, false)
        }
        val index_banner = view.banner
        (index_banner as Banner<SysAdvEvent, ImageSysMediaAdapter>).setAdapter(ImageSysMediaAdapter(sysAdvEventList))
        index_banner.setIndicator(CircleIndicator(context))
        index_banner.setBannerRound(20F)
        // Registers the banner with this fragment's lifecycle, so the library can follow the
        // fragment's start and stop.
        index_banner.addBannerLifecycleObserver(this)
        index_banner.setOnBannerListener { data, position ->
            val event = sysAdvEventList[position]
            startActivity(GetIntentUtil.getIntent(event.eventClickId, context!!, event.eventSellerId, ""))
            if (type == 1) {
                HttpUtil.insertBrowse(IndexTypeEnum.Type2.code)
            } else {
                HttpUtil.insertBrowse(IndexTypeEnum.Type4.code)
            }
        }
        return view
    }
    /**
     * The whole card opens NewPersonActivity, and the inner gallery shows sellerGoodsList with
     * gallery spacing values of 2 and 2.
     */
    private fun getNewPersonView(sellerGoodsList: List<ShopHomeCombo>): View {
        val view = LayoutInflater.from(context).inflate(R.layout.index_new_person, main_content, false)
        view.setOnClickListener {
            startActivity(Intent(context, NewPersonActivity::class.java))
        }
        val goodBanner = view.goodBanner
        (goodBanner as Banner<ShopHomeCombo, ImageGoodAdapter>).setAdapter(ImageGoodAdapter(sellerGoodsList))
        goodBanner.setIndicator(CircleIndicator(context))
        goodBanner.setBannerGalleryEffect(2,2)
        goodBanner.addBannerLifecycleObserver(this)
        return view
    }
    /**
     * Each call appends zero or one view. A tadmId not matched below adds nothing, so unknown
     * module types are silently skipped.
     */
    private fun homeAddView(sysAdvMoudle: SysAdvMoudle, sysAdvEvent: List<SelectedShop>,sellerGoodsList: List<ShopHomeCombo>) {
        val views: MutableList<View> = mutableListOf()
        val list = sysAdvMoudle.sysAdvertisement.sysAdvEventList
        when (sysAdvMoudle.tadmId) {
            "45" -> {
                var newPersonView = getNewPersonView(sellerGoodsList)
                views.add(newPersonView)
            }
            "4" -> {
                //大幅-》轮播
                var view = getBanner(1, list)
                views.add(view)
            }
            "8" -> {
                //小幅-》轮播
                var view = getBanner(2, list)
                views.add(view)
            }
            "13" -> {
                //精品商家
                val view = LayoutInflater.from(context).inflate(R.layout.index_selected_shop_view, main_content, false)
                // The top row is built from this module's own events, converted to SelectedShop
                // with an empty third field and the flag "0". The bottom row uses the
                // response-wide sysAdvEvent list with the flag "1".
                var globalFloor: RecyclerView = view.findViewById(R.id.recyclerViewBox)
                var recyclerBox1: RecyclerView = view.findViewById(R.id.recyclerViewBox1)
                var gridLayoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                globalFloor.layoutManager = gridLayoutManager
                var sysAdvEvent1 = arrayListOf<SelectedShop>()
                for (item in sysAdvMoudle.sysAdvertisement.sysAdvEventList) {
                    sysAdvEvent1.add(SelectedShop(item.eventClickId, item.eventSellerId, "", item.url))
                }
                globalFloor.adapter = MainSelectedShopAdapter(sysAdvEvent1, "0")
                recyclerBox1.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                recyclerBox1.adapter = MainSelectedShopAdapter(sysAdvEvent, "1")
                views.add(view)
            }

            "7" -> {
                //标题
                var view = LayoutInflater.from(context).inflate(R.layout.index_title_view, main_content, false) as SimpleDraweeView
                // Assumes the title module carries at least one event; only the first is shown and
                // made clickable.
                var eventThis = list[0]
                val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Adds an 8 dp top margin, converted to pixels for this device.
                layoutParams.setMargins(0, DpOrSp2PxUtil.dp2pxConvertInt(context!!, 8f), 0, 0)
                view.layoutParams = layoutParams
                // Width is 10.753 times the height, for example 1080 px wide gives about 100 px
                // tall.
                view.setAspectRatio(10.753f)
                view.setImageURI(eventThis.url)
                view.setOnClickListener {
                    startActivity(GetIntentUtil.getIntent(eventThis.eventClickId, context!!, eventThis.eventSellerId, ""))
                }
                views.add(view)
            }
            "6" -> {
                //icon
                val view = LayoutInflater.from(context).inflate(R.layout.index_icon_view, main_content, false)
                var recyclerBox: RecyclerView = view.findViewById(R.id.recyclerViewBox)
                var indicatorHorizontal: RelativeLayout = view.findViewById(R.id.indicator)
                var indicatorReal: View = view.findViewById(R.id.indicatorLine)
                recyclerBox.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                recyclerBox.adapter = AllCategoryAdapter(list)
                //控制指示小圆点
                if (list.size > 5) {
                    indicatorHorizontal.visibility = View.VISIBLE
                    recyclerBox.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // Move the indicator line in proportion to the horizontal scroll position
                            val range = recyclerBox.computeHorizontalScrollRange() - recyclerBox.computeHorizontalScrollExtent()
                            // The range is zero or less when all icons fit on screen, and this
                            // check also prevents a division by zero.
                            if (range > 0) {
                                // For example, with a scroll range of 1000, an extent of 600, an
                                // offset of 200, a 100 px track and a 20 px line, the line moves
                                // (100 − 20) × 200 / 400 = 40 px.
                                indicatorReal.translationX = (indicatorHorizontal.width - indicatorReal.width) *
                                        recyclerBox.computeHorizontalScrollOffset().toFloat() / range
                            }
                        }
                    })
                }
                views.add(view)
            }
            "9" -> {
                val view = LayoutInflater.from(context).inflate(R.layout.index_grid_view, main_content, false)
                val index_grid_rc: RecyclerView = view.findViewById(R.id.recyclerViewBox)
                // A horizontal GridLayoutManager with span 1 lays the grid items out as a single
                // scrolling row.
                index_grid_rc.layoutManager = GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
                index_grid_rc.adapter = IndexGridRcAdapter(list)
                views.add(view)
            }
        }
        for (view in views) {
            main_content.addView(view)
        }
    }

    private fun mAddViews(views: List<View>) {
        val contentView = MyLLAddViewOnLayoutView(main_content.getContext())
        for (mIndex in views) {
            contentView.mAddViewInlayout(mIndex)
        }
        main_content.requestLayout()
        main_content.invalidate()
    }

    /**
     * Search opens only when ButtonClickUtil.isFastClick() returns true. The two scroll buttons
     * move the NestedScrollView either to the top or to the separator.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchBox -> {
                if (ButtonClickUtil.isFastClick()) {
                    startActivity(Intent(context, GlobalSearchActivity::class.java))
                }

            }
            R.id.selectCity -> {
                startActivity(Intent(context, CityPickerActivity::class.java).putExtra("type", 1))
            }
            R.id.btnMessage -> {
                startActivity(Intent(context, MessageHomeActivity::class.java))
            }
            R.id.btnIndex -> {
                nestedScrollView.scrollTo(0, 0)
            }
            R.id.btnRecommend -> {
                // sperator.top is measured within its parent, so this lines the separator up with
                // the top only when that parent starts at the scroll content's origin.
                nestedScrollView.scrollTo(0, sperator.top)
            }
        }
    }

}
