/*
 * Drives the wedding app's home screen: it resolves a city, loads the home index for that city and
 * builds the header, the rolling tip words, the advert list and a pager of package categories.
 * City choice comes from a stored value, device location through NewHomeViewModel.getCityId, or
 * CityPickerActivity, and each of these ends in loadData. Results arrive through LiveData
 * observers, and a shared counter waits for the index and category responses before deciding which
 * popup to show. That popup is either a one-time personal info dialog, with avatar upload over
 * OkHttpUtils, or a marriage countdown dialog. City, adapter, counter and category state live in
 * the companion object, so every instance of the fragment shares them.
 */
package com.elsavel.Weddingg.ui.fragment.index

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.bingoogolapple.badgeview.BGABadgeImageView
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.BaseFragment
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.home.CountDown
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.bean.home.SysHomeIndex
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.index.ActiveType
import com.elsavel.Weddingg.bean.index.QueryCityId
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.core.viewmodel.index.NewHomeViewModel
import com.elsavel.Weddingg.enumUtil.AfterPaySkip
import com.elsavel.Weddingg.ui.activity.index.CityPickerActivity
import com.elsavel.Weddingg.ui.adapter.IndexItemAdapter
import com.elsavel.Weddingg.ui.adapter.banner.IndexWordAdapter
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.DateUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ScreenUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.ui.widget.GlideEngine
import com.elsavel.Weddingg.ui.widget.JudgeNestedScrollView
import com.elsavel.Weddingg.ui.widget.NewCountDownDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.UserUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback
import okhttp3.Call
import java.io.File
import java.util.Date

/**
 * Also the click listener for every header and floating button, all wired in initEvent and
 * dispatched by view id in onClick.
 */
class NewHomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * 上传后的头像地址
     */
    private var headImageUrl: String? = null

    /**
     * 初始化ChildView
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout inflated here is the same id that getContentViewId returns.
        return inflater.inflate(R.layout.fragment_new_home, container, false)
    }

    /**
     * Fires after getCityId resolves a located city name. It stores the seller city id and name in
     * the shared fields and in SharedPreferUtil, then runs a full reload.
     */
    private val cityIdObserver = Observer<QueryCityId> {
        cityId = it.sellerCityId
        cityName = it.cityName
        SharedPreferUtil.insertCity(requireContext(), it.sellerCityId, it.cityName)
        loadData(true)
    }

    /**
     * Renders the index, then counts one of the two responses a full load waits for.
     */
    private val indexAllObserver = Observer<SysHomeIndex> {
        loadIndexAll(it)
        dealAfterInitData()
    }

    /**
     * Category results arrive after loadIndexAll calls queryIndexSysClassification. They rebuild
     * the pager and count one response, so this one decrement is what finishes a load that used
     * cached index data.
     */
    private val categoryListObserver = Observer<List<ComboCategory>> {
        dealWithCategory(it)
        dealAfterInitData()
    }

    /**
     * A dialog appears only when the returned betweenDate is positive. Zero or negative means
     * nothing is shown.
     */
    private val countDownObserver = Observer<CountDown> {
        if (it.betweenDate > 0) {
            NewCountDownDialog(requireContext(), it).show()
        }
    }

    /**
     * Only the FishH5 active type affects the screen. If several entries match, the last one
     * decides the visibility of the marketing box.
     */
    private val activeListObserver = Observer<List<ActiveType>> {
        for (activeType in it) {
            if (activeType.activeType == AfterPaySkip.FishH5.code) {
                // The box is shown when isDisabled equals the string "1" and hidden for any other
                // value, null included.
                requireView().findViewById<View>(R.id.btnFishMarketingBox).visibility = if (activeType.isDisabled == "1") View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * The block registers all five observers against the lifecycle owner it is given. Data only
     * reaches the UI once this lazy property is first touched, which initView does.
     */
    private val newHomeViewModel by getViewModel(NewHomeViewModel::class.java) {
        cityIdLiveData.observe(it, cityIdObserver)
        indexAllLiveData.observe(it, indexAllObserver)
        categoryListLiveData.observe(it, categoryListObserver)
        marryTimeLiveData.observe(it, countDownObserver)
        fishActiveLiveData.observe(it, activeListObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The preloader id is read only when the fragment has arguments, and it falls back to
            // 0 when nothing is stored. A nonzero value lets initView try the cached index JSON.
            preLoaderId = MmkvHelper.getObject("data_preLoaderId", Int::class.java) ?: 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }


    /**
     * Handles the CityPickerActivity result. The returned city replaces the shared fields and
     * triggers a full reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 200 is the request code that wayToChooseCity passes to startActivityForResult.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {//修改地区
            cityId = intent?.getStringExtra("cityId")
            cityName = intent?.getStringExtra("cityName")
            loadData(true)
        }
    }

    /**
     * Chooses between fetching the index and reusing the cached JSON, then asks for the active
     * list that drives the fish marketing box.
     */
    private fun initView() {
        // Location is started only when no city id has been stored yet. Its result arrives later
        // through cityIdObserver.
        if (SharedPreferUtil.getCityId(requireContext()).isNullOrBlank()) {
            initLocate()
        }
        cityName = SharedPreferUtil.getDateString("cityName")
        cityId = SharedPreferUtil.getDateString("cityId")
        // With preLoaderId 0 the network is always used. Otherwise cached JSON is used only when
        // it exists and was saved for the same cityId. For example, a cache for city "A" while the
        // stored city is "B" falls back to loadData(true).
        if (preLoaderId == 0) {
            loadData(true)
        } else {
            val indexJson = SharedPreferUtil.getDateString("indexJson")
            if (indexJson.isNullOrBlank()) {
                loadData(true)
            } else {
                // TypeToken keeps the generic ResultBean<SysHomeIndex> type so Gson can build the
                // nested data object.
                val typeOf = object : TypeToken<ResultBean<SysHomeIndex>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<SysHomeIndex>>(indexJson, typeOf)
                if (resultBean.data.cityId == cityId) {
                    loadData(false, resultBean.data)
                } else {
                    loadData(true)
                }
            }
        }
        newHomeViewModel.getActive()
    }

    /**
     * The message icon bitmap is set again each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        BitmapUtil.setBitmap(requireView().findViewById<ImageView>(R.id.btnMessage), R.mipmap.new_home_message)
    }


    /**
     * isLoadMain true asks the view model for the index. False renders the given cached index
     * directly. indexAllData is only used when isLoadMain is false.
     */
    private fun loadData(isLoadMain: Boolean, indexAllData: SysHomeIndex? = null) {

        // Shows the placeholder label when no city name is known.
        requireView().findViewById<TextView>(R.id.cityNameText).text = if (cityName.isNullOrBlank()) "暂未选择" else cityName
        // Sets how many responses must arrive before the popup check. A full load waits for index
        // plus categories (2), while a cached load waits only for categories (1), because
        // loadIndexAll is called directly and does not pass through indexAllObserver.
        requestCount = if (isLoadMain) 2 else 1
        // With no city name, nothing is requested, so the counter is never brought to zero and no
        // popup is checked.
        if (!cityName.isNullOrBlank()) {
            if (isLoadMain) {
                newHomeViewModel.getIndexAll(requireView().findViewById<ImageView>(R.id.homeHeadBox))
            } else {
                indexAllData?.let { loadIndexAll(it) }
            }
        }
    }

    /**
     * Applies one index result to the screen. It also stores the start page, caches search words
     * and finishes the pull-to-refresh, then requests the categories that continue the flow in
     * categoryListObserver.
     */
    private fun loadIndexAll(result: SysHomeIndex) {
        // A blank or missing header background hides the header image instead of loading an empty
        // URL.
        if (!result.head?.advBackImg.isNullOrBlank()) {
            requireView().findViewById<ImageView>(R.id.homeHeadBox).visibility = View.VISIBLE
            ImageLoadEngine.loadImage(result.head?.advBackImg, requireView().findViewById<ImageView>(R.id.homeHeadBox))
        } else {
            requireView().findViewById<ImageView>(R.id.homeHeadBox).visibility = View.GONE
        }
        // With tip events, the vertical banner replaces the default word and auto-scrolls every
        // 3000 ms, ignoring swipes. With none, the static default word is shown instead.
        if (!result.head?.sysAdvEventList.isNullOrEmpty()) {
            requireView().findViewById<Banner<SysAdvEvent, IndexWordAdapter>>(R.id.wordBanner).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.defaultWord).visibility = View.GONE
            requireView().findViewById<Banner<SysAdvEvent, IndexWordAdapter>>(R.id.wordBanner).setOrientation(Banner.VERTICAL)
            requireView().findViewById<Banner<SysAdvEvent, IndexWordAdapter>>(R.id.wordBanner).isAutoLoop(true)
            requireView().findViewById<Banner<SysAdvEvent, IndexWordAdapter>>(R.id.wordBanner).setLoopTime(3000L)
            requireView().findViewById<Banner<SysAdvEvent, IndexWordAdapter>>(R.id.wordBanner).setUserInputEnabled(false)
            // Binding the banner to this fragment's lifecycle lets the banner library pause and
            // resume its loop with the fragment.
            requireView().findViewById<Banner<SysAdvEvent, IndexWordAdapter>>(R.id.wordBanner).addBannerLifecycleObserver(this)
            val indexWordAdapter = IndexWordAdapter(result.head?.sysAdvEventList ?: arrayListOf())
            requireView().findViewById<Banner<SysAdvEvent, IndexWordAdapter>>(R.id.wordBanner).setAdapter(indexWordAdapter)
        } else {
            requireView().findViewById<Banner<SysAdvEvent, IndexWordAdapter>>(R.id.wordBanner).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.defaultWord).visibility = View.VISIBLE
        }
        // The start page image is preloaded into Glide's disk cache using the DATA strategy, so a
        // later launch can show it from cache. A null start page stores null, which clears the
        // saved start page.
        if (result.startpage != null) {
            if (!result.startpage.advBackImg.isNullOrBlank()) {
                Glide.with(App.instance()).load(result.startpage.advBackImg).apply(
                    RequestOptions().diskCacheStrategy(
                        DiskCacheStrategy.DATA
                    )
                ).preload()
            }
            SharedPreferUtil.insertStartPage(requireContext(), result.startpage)
        } else {
            SharedPreferUtil.insertStartPage(requireContext(), null)
        }
        if (result.sysAdvTemplate != null) {
            result.sysAdvTemplate.sysAdvMoudleList?.let {
                requireView().findViewById<RecyclerView>(R.id.recyclerBox).layoutManager = LinearLayoutManager(context)
                // The adapter is kept in the shared companion field so that a later index without
                // a template can clear it.
                itemViewAdapter = IndexItemAdapter(it, result.sysAdvEvent, result.sellerGoodsList)
                // Any item click in the advert list is forwarded to selectOne on the view model.
                itemViewAdapter?.setOnItemClickListener(object : IndexItemAdapter.OnItemClickListener {
                    override fun onItemClick() {
                        newHomeViewModel.selectOne()
                    }
                })
                requireView().findViewById<RecyclerView>(R.id.recyclerBox).adapter = itemViewAdapter
            }
        } else {
            // No template means the existing list is emptied rather than left showing old adverts.
            itemViewAdapter?.clearAll()
        }
        // Search words are stored in MMKV under data_searchWordsEventList, and the key is removed
        // when the list is null or empty.
        if (result.searchWordsEventList.isNullOrEmpty()) {
            MmkvHelper.deleteObject("data_searchWordsEventList")
        } else {
            MmkvHelper.putObject("data_searchWordsEventList", result.searchWordsEventList)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        // This request is what later delivers categoryListObserver, so the category pager always
        // follows an index render.
        newHomeViewModel.queryIndexSysClassification()
    }

    /**
     * Called once per observed response. The popup check runs only when the counter set in
     * loadData reaches exactly 0. For a full load that means 2, then 1, then 0 on the second
     * response.
     */
    private fun dealAfterInitData() {
        requestCount--
        if (requestCount == 0) {
            judgeAdvDialog()
        }
    }

    /**
     * 判断是个人信息弹窗还是结婚日期弹窗
     */
    private fun judgeAdvDialog() {
        // The personal info dialog wins when the registration flag exists and the dialog has not
        // been marked as shown. Otherwise the countdown check runs.
        if (MmkvHelper.containObject("user_isRegister") && !MmkvHelper.containObject("data_PersonalDialog")) {
            editPersonalDialog()
        } else {
            judgeCountDialog()
        }
    }

    /**
     * 设置结婚日期弹窗
     */
    private fun judgeCountDialog() {
        // showTime is compared to today's date as formatted by DateUtil.getFormatDay. The
        // countdown is queried only when the stored day is missing, blank or different from today.
        val sharedPreferences = requireContext().getSharedPreferences("data", Context.MODE_PRIVATE)
        val showTime = sharedPreferences.getString("showTime", null)
        val dataStr = DateUtil.getFormatDay(Date())
        if (showTime.isNullOrBlank() || showTime != dataStr) {
            newHomeViewModel.queryMarryCountDown(requireContext())
        }
    }

    /**
     * 套餐分类模块
     */
    private fun dealWithCategory(itemList: List<ComboCategory>) {
        // The shared list is replaced in place. updateTabView reads names from it by index, so it
        // must match the tab order.
        categoryList.clear()
        categoryList.addAll(itemList)

        val pagerTitleList = arrayListOf<String?>()
        val pagerFragmentList = arrayListOf<Fragment>()
        // One NewHomeComboFragment is created per category. Each receives the category scId and
        // the current city id as arguments.
        for (item in categoryList) {//遍历添加tab
            pagerTitleList.add(item.parentName)
            val fragment = NewHomeComboFragment()
            val bundle = Bundle()
            bundle.putString("scId", item.scId)
            bundle.putString("sellerCityId", cityId)
            fragment.arguments = bundle
            pagerFragmentList.add(fragment)
        }
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = FragmentPageAdapter(childFragmentManager, pagerFragmentList)
        // A limit of 10 keeps up to ten pages on each side of the current one alive instead of
        // recreating them while swiping.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 10

        val layoutParams = requireView().findViewById<ViewPager>(R.id.viewPager).layoutParams
        // The pager is given the full screen height so its pages have room inside the outer nested
        // scroll view.
        layoutParams.height = ScreenUtil.getScreenHeightPx(context)
        requireView().findViewById<ViewPager>(R.id.viewPager).layoutParams = layoutParams

        // Both the in-content tab row and the floating top tab row follow the same pager, so
        // selecting in either one changes the same page.
        requireView().findViewById<TabLayout>(R.id.comboCategoryTab).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))//关联
        requireView().findViewById<TabLayout>(R.id.topCategoryTab).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))//关联
        // Styles the first tab as selected, since the pager starts at page 0.
        updateTabView(0)
        // Only onPageSelected is used, to restyle both tab rows for the new page.
        requireView().findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateTabView(position)
            }
        })


        // View scroll listeners need API 23 (M). Each tab row mirrors the other's horizontal
        // scroll, so both show the same offset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<TabLayout>(R.id.comboCategoryTab)
                    .setOnScrollChangeListener { _, scrollX, _, _, _ ->
                        requireView().findViewById<TabLayout>(R.id.topCategoryTab).scrollTo(scrollX, 0);
                    }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireView().findViewById<TabLayout>(R.id.topCategoryTab)
                    .setOnScrollChangeListener { _, scrollX, _, _, _ ->
                        requireView().findViewById<TabLayout>(R.id.comboCategoryTab).scrollTo(scrollX, 0);
                    }
        }

        // Decides when the floating tab row replaces the in-content one and fades the header while
        // the page scrolls.
        requireView().findViewById<JudgeNestedScrollView>(R.id.scrollView).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->

            val topLocation = intArrayOf(0, 0)
            requireView().findViewById<TabLayout>(R.id.comboCategoryTab).getLocationOnScreen(topLocation)
            // This is the on-screen top of the in-content tab row, compared below with the height
            // of the top bar frame.
            val y = topLocation[1]
            val judgeZone = requireView().findViewById<FrameLayout>(R.id.top).height
            // While the tab row is still below the top bar, the floating row and the back-to-top
            // button stay hidden, and the scroll view is told it needs to scroll. Once the row
            // reaches the bar they appear and outer scrolling is turned off.
            val showTopTab = y > judgeZone
            requireView().findViewById<View>(R.id.btnTop).visibility = if (showTopTab) View.GONE else View.VISIBLE
            requireView().findViewById<JudgeNestedScrollView>(R.id.scrollView).setNeedScroll(showTopTab)
            requireView().findViewById<View>(R.id.topCategoryTab).visibility = if (showTopTab) View.GONE else View.VISIBLE
            // The header fades linearly over the first 300 px of scroll. For example, scrollY 150
            // gives alpha 1 - 0.5 = 0.5.
            requireView().findViewById<ImageView>(R.id.homeHeadBox).alpha = 1 - (scrollY / 300F)
        })


    }

    /**
     * Styles both tab rows for the selected position. The selected tab gets 18sp fake-bold text
     * and a visible icon, and every other tab gets 16sp normal text with the icon hidden.
     */
    private fun updateTabView(position: Int) {
        val tabCount = requireView().findViewById<TabLayout>(R.id.comboCategoryTab).tabCount
        // The tab count comes from the in-content row, and categoryList[i] is read for each index,
        // so the list must have at least that many entries.
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tabAt = requireView().findViewById<TabLayout>(R.id.comboCategoryTab).getTabAt(i)
                val topTabAt = requireView().findViewById<TabLayout>(R.id.topCategoryTab).getTabAt(i)
                // Custom tab views are inflated only once and then reused on later calls.
                if (tabAt?.customView == null) {
                    tabAt?.setCustomView(R.layout.index_tab_rc_item)
                }
                if (topTabAt?.customView == null) {
                    topTabAt?.setCustomView(R.layout.index_tab_rc_item)
                }
                val customView = tabAt?.customView
                val topCustomView = topTabAt?.customView
                val tvItem = customView?.findViewById<TextView>(R.id.labelContent)
                val tvIcon = customView?.findViewById<ImageView>(R.id.tabIcon)
                val topTvItem = topCustomView?.findViewById<TextView>(R.id.labelContent)
                val topTvIcon = topCustomView?.findViewById<ImageView>(R.id.tabIcon)
                tvItem?.text = categoryList[i].parentName
                topTvItem?.text = categoryList[i].parentName
                if (position == i) {
                    tvItem?.textSize = 18F
                    tvItem?.paint?.isFakeBoldText = true
                    topTvItem?.textSize = 18F
                    topTvItem?.paint?.isFakeBoldText = true
                    tvIcon?.visibility = View.VISIBLE
                    topTvIcon?.visibility = View.VISIBLE
                } else {
                    tvItem?.textSize = 16F
                    tvItem?.paint?.isFakeBoldText = false
                    topTvItem?.textSize = 16F
                    topTvItem?.paint?.isFakeBoldText = false
                    tvIcon?.visibility = View.GONE
                    topTvIcon?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * 初始化所有事件监听器
     */
    override fun initEvent() {
        // Pull-to-refresh always runs a full reload. loadIndexAll ends the refresh animation when
        // the index arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            loadData(true)
        }
        requireView().findViewById<ImageView>(R.id.btnCoupon).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btnCouponClose).setOnClickListener(this)

        requireView().findViewById<LinearLayout>(R.id.inputBar).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btnMessage).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btnScan).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.btnCity).setOnClickListener(this)

        requireView().findViewById<ImageView>(R.id.btnTop).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btnFishMarketing).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btnFishClose).setOnClickListener(this)
    }


    /**
     * Companion fields are static, so their values outlive a single fragment view and are shared
     * by every instance of this class.
     */
    companion object {
        private var cityId: String? = null
        private var cityName: String? = null
        private var itemViewAdapter: IndexItemAdapter? = null
        /**
         * 预加载id
         */
        private var preLoaderId: Int = 0

        /**
         * Counts outstanding responses for dealAfterInitData. loadData resets it to 2 or 1.
         */
        private var requestCount = 2
        private var categoryList = arrayListOf<ComboCategory>()
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_new_home
    }

    /**
     * Locates the device only when UserUtils.getLocation() is not 1. On success the city name is
     * sent to getCityId, and cityIdObserver then stores the result.
     */
    private fun initLocate() {
        if (!(UserUtils.getLocation() == 1)) {
            val mapLocationUtil = MapLocationUtil()
            mapLocationUtil.setResponse(object : MapLocationUtil.Response {
                override fun onSuccess(it: AMapLocate) {
                    newHomeViewModel.getCityId(it.city, this@NewHomeFragment)
                }

                // Failure and permission denial both record the outcome with
                // UserUtils.setLocation(), the same value checked at the top of this method.
                override fun onFailed(message: String) {
                    Log.e(">>>>>>>>>>>>>>", "onFailed: ")
                    UserUtils.setLocation()
                }

                override fun onDenied(permissions: List<String>?) {
                    UserUtils.setLocation()
                    Log.e(">>>>>>>>>>>>>>", "onDenied: ")
                }


            })
            // The child fragment manager is passed together with the activity to
            // MapLocationUtil.getLocation.
            mapLocationUtil.getLocation(requireActivity(), childFragmentManager)
        }
    }

    /**
     * The type extra goes to CityPickerActivity. Request code 200 is what onActivityResult
     * matches.
     */
    private fun wayToChooseCity(type: Int) {
        val intent = Intent(context, CityPickerActivity::class.java)
        intent.putExtra("type", type)
        startActivityForResult(intent, 200)
    }


    /**
     * 用于头像的上传
     */
    fun uploadImage(filePath: String, headImage: BGABadgeImageView) {
        // A wait dialog covers the upload. The file name is the current time in milliseconds plus
        // ".jpg", sent as the multipart field "file".
        WaitDialog.show("上传中")
        val name: String = System.currentTimeMillis().toString() + ".jpg"
        OkHttpUtils.post()
                .addFile("file", name, File(filePath))
                .url(RootUrlUtil().uploadFile)
                .build()
                .execute(object : StringCallback() {

                    // A failed request shows an error tip, and headImageUrl keeps its previous
                    // value.
                    override fun onError(call: Call, e: java.lang.Exception, id: Int) {

                        TipDialog.show("上传失败", WaitDialog.TYPE.ERROR)
                    }

                    // Only a non-blank body counts as success. The whole body is kept as the
                    // uploaded avatar address that the ensure button later sends.
                    override fun onResponse(response: String?, id: Int) {
                        if (!response.isNullOrBlank()) {
                            TipDialog.show("上传成功", WaitDialog.TYPE.SUCCESS)
                            headImageUrl = response
                            // The avatar shows the local file, not the uploaded address.
                            ImageLoadEngine.loadCirCleImage(filePath, headImage, 300, 300)
                        }
                    }

                })
    }

    /**
     * Builds the one-time profile dialog: avatar picker and upload, nickname, gender choice,
     * submit and close.
     */
    private fun editPersonalDialog() {
        CustomDialog.show(object : OnBindView<CustomDialog>(R.layout.index_personal_info_dialog) {
            override fun onBind(dialog: CustomDialog, v: View) {
                // Gender defaults to "2", the girl option. The click handlers below set "2" for
                // girl and "1" for boy.
                var sex = "2"
                val userInfo = MmkvHelper.getUserInfo()
                val headImage: BGABadgeImageView = v.findViewById(R.id.headImage)
                val nickNameInput: EditText = v.findViewById(R.id.nickNameInput)
                val selectorGirl: LinearLayout = v.findViewById(R.id.selectorGirl)
                val selectorBoy: LinearLayout = v.findViewById(R.id.selectorBoy)
                val sexRemark: TextView = v.findViewById(R.id.sexRemark)
                val ensure: Button = v.findViewById(R.id.ensure)
                val btnClose: ImageView = v.findViewById(R.id.btnClose)

                // The avatar falls back to a bundled image when the user has no image URL.
                ImageLoadEngine.loadCirCleImage(if (userInfo?.imgUrl.isNullOrBlank()) {
                    R.mipmap.personal_dialog_1
                } else {
                    userInfo?.imgUrl
                }, headImage, 300, 300)
                nickNameInput.setText(userInfo?.nickname)
                headImage.showDrawableBadge(BitmapFactory.decodeResource(resources, R.mipmap.personal_dialog_2))

                headImage.setOnClickListener {
                    // The picker allows a single image with a square 200 x 200 circular crop. Only
                    // the crop output path (cutPath) is uploaded, and a missing result or path
                    // stops without uploading.
                    PictureSelector.create(this@NewHomeFragment).openGallery(
                        PictureMimeType.ofImage()
                    ).theme(R.style.picture_WeChat_style)
                        .isWeChatStyle(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE) //单选
                        .isSingleDirectReturn(true) //单选直接返回
                        .cropImageWideHigh(200, 200)
                        .withAspectRatio(1, 1)//裁剪比例
                        .showCropFrame(false)//是否显示裁剪框
                        .showCropGrid(false)
                        .isEnableCrop(true)//裁剪
                        .circleDimmedLayer(true)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: MutableList<LocalMedia>?) {
                                val path = result?.firstOrNull()?.cutPath ?: return
                                uploadImage(path, headImage)
                            }

                            override fun onCancel() {
                            }
                        })
                }

                // The chosen option is shown at full opacity and the other dimmed to 0.25, with a
                // matching remark text.
                selectorGirl.setOnClickListener {
                    selectorGirl.alpha = 1F
                    selectorBoy.alpha = 0.25F
                    sex = "2"
                    sexRemark.text = "您已选择女生"
                }

                selectorBoy.setOnClickListener {
                    selectorGirl.alpha = 0.25F
                    selectorBoy.alpha = 1F
                    sex = "1"
                    sexRemark.text = "您已选择男生"
                }

                // Submits headImageUrl, which stays null when no upload succeeded, together with
                // the typed nickname and the chosen gender. The view model receives the dialog as
                // well.
                ensure.setOnClickListener {
                    newHomeViewModel.updatePersonalInfo(dialog, headImageUrl, nickNameInput.text.toString(), sex = sex)
                }

                // Closing drops any uploaded avatar and removes the registration flag, which stops
                // judgeAdvDialog from picking this dialog again. It then falls through to the
                // countdown check.
                btnClose.setOnClickListener {
                    headImageUrl = null
                    MmkvHelper.deleteObject("user_isRegister")
                    dialog.dismiss()
                    judgeCountDialog()
                }
            }
        }).setMaskColor(ContextCompat.getColor(App.instance(), R.color.custom_dialog_bg_color))
        // The shown flag is written as soon as the dialog is created, so the dialog counts as
        // shown however it is later closed.
        MmkvHelper.putObject("data_PersonalDialog", "1")
    }


    /**
     * Routes clicks by view id. Navigation targets go through ARouter paths, and the close buttons
     * only hide their boxes.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnTop -> {
                // Back-to-top scrolls the outer nested scroll view, which in turn restores the
                // header and the in-content tab row through the scroll listener.
                requireView().findViewById<JudgeNestedScrollView>(R.id.scrollView).smoothScrollTo(0, 0)
            }
            R.id.btnCoupon -> {
                ARouter.getInstance().build("/index/couponList").navigation()
            }

            R.id.btnCouponClose -> {
                requireView().findViewById<View>(R.id.btnCouponBox).visibility = View.GONE
            }
            R.id.inputBar -> {//全局搜索
                ARouter.getInstance().build("/index/globalSearch").navigation()
            }
            R.id.btnScan -> {//扫二维码
                ARouter.getInstance().build("/index/scan").navigation()
            }
            R.id.btnMessage -> {//消息
                ARouter.getInstance().build("/message/messageHome").navigation()
            }
            R.id.btnCity -> {
                // Type 1 is the value this button passes to the city picker.
                wayToChooseCity(1)
            }
            R.id.btnFishMarketing -> {
                // The fish marketing button hands rule code "60" to GetIntentUtil.skipRule with
                // the application context.
                GetIntentUtil.skipRule("60", App.instance(), null, null)
            }
            R.id.btnFishClose -> {
                requireView().findViewById<RelativeLayout>(R.id.btnFishMarketingBox).visibility = View.GONE
            }
        }
    }
}
