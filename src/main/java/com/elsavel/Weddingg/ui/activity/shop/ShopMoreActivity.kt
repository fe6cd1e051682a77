/*
 * Shows a seller's detail screen as a two-page ViewPager: a video page with the seller's name,
 * logo, follow button and video list, and a story page with the seller's story, an AMap location
 * marker, worry-free labels and a store list. initData must run before initView, because it reads
 * the seller from the intent and sets the scrollbar offsets that initView uses. Each HTTP request
 * is posted with the stored token and answered through its own BaseCallback. Page changes, whether
 * from swipes or from the two tab buttons, go through changeCheckStatus, which slides the
 * scrollbar image and marks the selected tab.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.BusinessId
import com.elsavel.Weddingg.bean.jsonPara.InsertCollectionPara
import com.elsavel.Weddingg.bean.jsonPara.ShopVideoPara
import com.elsavel.Weddingg.bean.shop.FirstCategoryShop
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel
import com.elsavel.Weddingg.ui.adapter.WuyouLabelRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.MyPagerAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_shop_more.*
import kotlin.concurrent.thread

class ShopMoreActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set in initView from the video page layout; null until then.
     */
    var shopVideoList: ListView? = null
    private var offset = 0 // 动画图片偏移量
    private var currIndex = 0 // 当前页卡编号
    private var bmpW = 0 // 横线图片宽度
    private var one = 0 // 单个水平动画位移
    private var seller: FirstCategoryShop? = null //卖家信息
    private var btnCollect: Button? = null
    /**
     * Set in initView after onCreate(savedInstanceState); the lifecycle overrides use safe calls,
     * so they do nothing if it was never set.
     */
    private var mapView: MapView? = null
    /**
     * Follow state: "2" shows the 关注 label and any other value shows 已关注. The intent extra may
     * override it, and each successful follow request flips it.
     */
    private var collectIsDel = "2"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_more)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        // Hardware acceleration is set on the window before initView creates the pages, the map
        // and the videos.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        // initData must come first, because initView dereferences seller and only initData reads
        // it from the intent.
        initData()
        initView(savedInstanceState)
    }

    /**
     * 初始化数据
     */
    fun initData() {
        // Width in pixels of the decoded scrollbar bitmap, used only to compute offset.
        bmpW = BitmapFactory.decodeResource(resources, R.mipmap.scrollbar).width
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels // 获取分辨率宽度
        // Start position of the scrollbar image. For example, a 1080 px wide screen and a 60 px
        // bitmap give 540 - 100 - 60 - 30 = 350 px. On narrow screens the value can go negative.
        offset = screenW / 2 - 100 - bmpW - bmpW / 2
        // Fixed distance in pixels that the scrollbar slides between tab 0 and tab 1; it does not
        // depend on screen width.
        one = 300
        // The intent must carry a "seller" Parcelable; the !! uses below and in initView throw if
        // it is missing.
        seller = intent.getParcelableExtra("seller")
        // Without this extra, the default "2" stays.
        if (intent.getStringExtra("collectIsDel") != null) {
            collectIsDel = intent.getStringExtra("collectIsDel")!!
        }
        // The seller image list request is built and sent from a new thread, and its response is
        // handed to ShopImageResponse.
        thread {
            val baseCallback = BaseCallback(this@ShopMoreActivity)
            baseCallback.setResponse(ShopImageResponse(this@ShopMoreActivity))
            // Asks for Page(1, 100) with ShopVideoPara("1", sellerId) as the parameter.
            OkHttpUtils.postString().url(RootUrlUtil().getSellerImageList)
                .content(
                    Gson().toJson(
                        Page(
                            1,
                            100,
                            ShopVideoPara("1", seller!!.sellerId)
                        )
                    )
                ).mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(baseCallback)
        }
    }

    /**
     * 初始化view
     * @param savedInstanceState
     */
    fun initView(savedInstanceState: Bundle?) {
        val i = intent
        // Index of the page to open first; it is 0 when no "position" extra was passed.
        val index = i.getIntExtra("position", 0)
        val inflater = LayoutInflater.from(this)
        // Both pages are inflated without a parent and later given to MyPagerAdapter in this
        // order, so index 0 is the video page and index 1 is the story page.
        val videoView = inflater.inflate(R.layout.shop_video_viewpager, null)
        val storyView = inflater.inflate(R.layout.shop_story_viewpager, null)
        val shopName: TextView = videoView.findViewById(R.id.shopName)
        btnCollect = videoView.findViewById(R.id.shopDetailCollectBtn)
        val shopImage: SimpleDraweeView = videoView.findViewById(R.id.shopImage)
        shopName.text = seller!!.sellerName
        shopImage.setImageURI(seller!!.logoUrl)
        // The label reflects collectIsDel, which initData may have taken from the intent.
        if (collectIsDel == "2") {
            btnCollect!!.text = "关注"
        } else {
            btnCollect!!.text = "已关注"
        }
        btnCollect!!.setOnClickListener {
            // Always sends collectType "1"; collect itself chooses between follow and unfollow
            // from collectIsDel.
            collect(seller!!.sellerId, "1")
        }
        shopVideoList = videoView.findViewById<View>(R.id.shopVideoList) as ListView
        // 高德地图
        val mapView = storyView.findViewById<View>(R.id.map) as MapView
        val shopDetail = storyView.findViewById<View>(R.id.shopDetail) as TextView
        val storeList = storyView.findViewById<View>(R.id.store_list) as LinearLayout
        val storeListText = storyView.findViewById<View>(R.id.store_list_text) as TextView
        val rc = storyView.findViewById<RecyclerView>(R.id.shopWorryLabelBox)
        val WUYOULABLE = storyView.findViewById<View>(R.id.wuyouBox) as LinearLayout
        // Labels are fetched only when examStatus is "2". Otherwise the whole label box is hidden
        // and no request is made.
        if (seller!!.examStatus == "2") {
            getWuyou(rc)
        } else {
            WUYOULABLE.visibility = View.GONE
        }
        // The MapView must receive onCreate before its map is used. Storing it in the field lets
        // onResume, onPause and onDestroy forward to it.
        mapView.onCreate(savedInstanceState)
        this.mapView = mapView
        val amap = mapView.map
        if (seller != null) {
            var latLng: LatLng? = null
            shopDetail.text = seller!!.sellerStory
            try {
                // The marker and camera are set only when both coordinates are non-blank. A value
                // that Double.valueOf cannot parse throws, the catch below prints it, and the map
                // keeps its default view.
                if (seller!!.lat != null && seller!!.lat!!.isNotBlank() && seller!!.lng != null && seller!!.lng!!.isNotBlank()) {
                    latLng =
                        LatLng(java.lang.Double.valueOf(seller!!.lat!!), java.lang.Double.valueOf(seller!!.lng!!))
                    val cameraUpdate =
                        CameraUpdateFactory.newCameraPosition(CameraPosition(latLng, 13f, 0f, 0f))
                    val markerOpt = MarkerOptions()
                    markerOpt.position(latLng)
                    markerOpt.icon(
                        BitmapDescriptorFactory
                            .fromBitmap(
                                BitmapFactory.decodeResource(
                                    resources
                                    , R.mipmap.map_locate
                                )
                            )
                    )
                    markerOpt.draggable(false)
                    amap.addMarker(markerOpt)
                    amap.moveCamera(cameraUpdate)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The store list is requested only for a non-blank businessId, and
            // ShopStoreListResponse fills storeList and storeListText with the result.
            if (seller!!.businessId != null && !seller!!.businessId!!.isBlank()) {
                val baseCallback = BaseCallback(this@ShopMoreActivity)
                baseCallback.setResponse(ShopStoreListResponse(storeList, storeListText, this@ShopMoreActivity))
                OkHttpUtils.postString().url(RootUrlUtil().sellerListUrl)
                    .content(Gson().toJson(Page<BusinessId>(1, 100, BusinessId(seller!!.businessId!!))))
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken())
                    .build()
                    .execute(baseCallback)
            }
        }
        val views = ArrayList<View>()
        views.add(videoView)
        views.add(storyView)
        viewPager!!.adapter = MyPagerAdapter(views)
        // 给ViewPager设置事件监听
        viewPager!!.currentItem = index
        changeCheckStatus(index)
        viewPager!!.addOnPageChangeListener(MyOnPageChangeListener())
        // 设置默认偏移量，实现滚动动效
        val matrix = Matrix()
        // Shifts the scrollbar image to the computed offset; the tab animations then translate the
        // view by up to one pixels on top of this.
        matrix.postTranslate(offset.toFloat(), 0f)
        scrollbar!!.imageMatrix = matrix
        // onClick handles these three views.
        title_back!!.setOnClickListener(this)
        expendBt.setOnClickListener(this)
        incomeBt.setOnClickListener(this)
    }

    /**
     * 监听ViewPager切换事件
     *
     */
    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(arg0: Int) {
        }

        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
        }

        /**
         * Swipes and tab clicks both end here, so changeCheckStatus is the only place that updates
         * tab state.
         */
        override fun onPageSelected(position: Int) {
            changeCheckStatus(position)
        }
    }

    /**
     * Any index other than 0 is treated as the second page. Each call animates over the full
     * distance between 0 and one, whatever the previous index was: index 1 slides from 0 to 300 px
     * even if page 1 was already showing. fillAfter keeps the scrollbar at its end position after
     * the 200 ms animation.
     */
    fun changeCheckStatus(index: Int) {
        val animation: Animation
        when (index) {
            0 -> {
                viewPager!!.currentItem = 0 // 设置当前页面
                incomeBt.isSelected = false
                expendBt.isSelected = true
                animation = TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
            }
            else -> {
                viewPager!!.currentItem = 1 // 设置当前页面
                incomeBt.isSelected = true
                expendBt.isSelected = false
                animation = TranslateAnimation(0f, one.toFloat(), 0f, 0f)
            }
        }
        animation.fillAfter = true
        animation.duration = 200
        scrollbar!!.startAnimation(animation)
        currIndex = index
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onDestroy() {
        // The map is destroyed before super.onDestroy runs.
        mapView?.onDestroy()
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key's release stops all playing videos.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GSYVideoManager.releaseAllVideos()
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Posts the sellerId as hand-built JSON and shows the returned labels in a single-column
     * vertical grid. onFailed is empty, so a failed request leaves the list unfilled.
     */
    private fun getWuyou(rc: RecyclerView) {
        val baseCallback: BaseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // An anonymous TypeToken subclass keeps the generic List<WorryFreeLabel> type
                // available to Gson.
                val resultBeanType = object : TypeToken<ResultBean<List<WorryFreeLabel>>>() {}.type

                val resultBean: ResultBean<List<WorryFreeLabel>> =
                    Gson().fromJson(response, resultBeanType)
                val data = resultBean.data
                rc.layoutManager = GridLayoutManager(baseContext, 1, GridLayoutManager.VERTICAL, false)
                rc.adapter = WuyouLabelRcAdapter(data)
            }

            override fun onFailed(response: RequestResult) {
            }

        })
        OkHttpUtils.postString().url(RootUrlUtil().querySellerWorryFreeLabel)
            .content("{\"sellerId\": \"${seller!!.sellerId}\"}")
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

    /**
     * 关注或取消关注
     */
    private fun collect(id: String, collectType: String) {
        // Sends the current collectIsDel as isDel, then on success flips it between "2" and "1"
        // and updates the label. For example, from "2" the request carries "2", and the state
        // becomes "1" with the 已关注 label. On failure the response message is toasted and the state
        // is kept.
        val baseCallback = BaseCallback(this)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                if (collectIsDel == "2") {
                    collectIsDel = "1"
                    btnCollect!!.text = "已关注"
                    Toast.makeText(baseContext, "收藏成功", Toast.LENGTH_SHORT).show()
                } else {
                    collectIsDel = "2"
                    btnCollect!!.text = "关注"
                    Toast.makeText(baseContext, "取消收藏成功", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }

        })
        val insertCollectionPara =
            InsertCollectionPara(id, collectType, userId = MmkvHelper.getUserId(), isDel = collectIsDel)
        OkHttpUtils.postString().url(RootUrlUtil().insertUserCollection)
            .content(Gson().toJson(insertCollectionPara))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(baseCallback)
    }

    /**
     * The tab buttons only change the ViewPager page; the tab styling follows through
     * onPageSelected when the page actually changes.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.expendBt ->
                viewPager.currentItem = 0
            R.id.incomeBt ->
                viewPager.currentItem = 1
            R.id.title_back -> {
                // Leaving the screen also releases every playing video, as the back key does in
                // onKeyUp.
                finish()
                GSYVideoManager.releaseAllVideos()
            }
        }
    }
}
