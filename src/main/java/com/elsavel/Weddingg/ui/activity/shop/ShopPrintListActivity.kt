/*
 * Shows a seller's works on two swipeable pages: hot services and love stories (type "2") first,
 * customer photos (type "1") second. initData fires one POST per page. initView then builds both
 * pages and stores their RecyclerViews in the fields that the response callbacks later fill. Each
 * category tap calls getRequest again with that category id. Page changes slide the scrollbar
 * image and flip the selected state of the two header buttons.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SellerOpusPara
import com.elsavel.Weddingg.bean.shop.ShopHomeWorkClassification
import com.elsavel.Weddingg.bean.shop.ShopPrintList
import com.elsavel.Weddingg.ui.adapter.PrintTypeRcAdapter
import com.elsavel.Weddingg.ui.adapter.ShopHomeWorkAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.MyPagerAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_shop_print_list.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopPrintListActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Used only by initData to work out the indicator's starting offset.
     */
    private var bmpW: Int = 0// 动画图片宽度
    private var offset: Int = 0// 动画图片偏移量
    private var currIndex = 0// 当前页卡编号
    /**
     * Distance in pixels that the indicator slides between the two tabs, set to 150 in initData.
     */
    private var one: Int = 0
    private var sellerId: String? = null//门店ID

    private var sellerListRc: RecyclerView? = null//作品 热卖服务/恋爱故事
    private var guestListRc: RecyclerView? = null//作品 客片
    private var workClassificationRc1: RecyclerView? = null//类别
    private var workClassificationRc2: RecyclerView? = null//类别

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_print_list)

        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(true).init()

        initData()
        initView()
    }

    /**
     * Loads one page of works for a work type and category, and puts the result into the matching
     * page; "2" targets the first page and any other type the second. It dereferences sellerId and
     * the RecyclerView fields with !!, so the "sellerId" extra must be present and initView must
     * have run before a response arrives.
     */
    fun getRequest(opusType: String, socId: String) {
        val baseCallback = BaseCallback(this)
        //设置响应
        baseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val shopPrintList: ResultBean<ShopPrintList> = Gson().fromJson(response, object : TypeToken<ResultBean<ShopPrintList>>() {}.type)
                val printList = shopPrintList.data
                val sellerOpusClassificationList = printList.sellerOpusClassificationList
                // Puts an "all" entry with an empty socId at the head of the categories, so
                // tapping it repeats the unfiltered request that initData sends.
                sellerOpusClassificationList.add(0, ShopHomeWorkClassification("", "全部", sellerId!!))

                if (opusType == "2") {
                    sellerListRc!!.adapter = ShopHomeWorkAdapter(printList.sellerOpusList)
                    // The category row is built only from the first response for that page, so
                    // filtered responses keep the full category list; later responses only replace
                    // the works adapter.
                    if (workClassificationRc1!!.adapter == null) {
                        val printTypeRcAdapter = PrintTypeRcAdapter(sellerOpusClassificationList)
                        printTypeRcAdapter.setOnItemClickListener(object : PrintTypeRcAdapter.OnItemClickListener {
                            override fun onItemClick(printType: ShopHomeWorkClassification) {
                                getRequest("2", printType.socId)
                            }
                        })
                        workClassificationRc1!!.adapter = printTypeRcAdapter
                    }
                } else {
                    guestListRc!!.adapter = ShopHomeWorkAdapter(printList.sellerOpusList)
                    if (workClassificationRc2!!.adapter == null) {
                        val printTypeRcAdapter = PrintTypeRcAdapter(sellerOpusClassificationList)
                        printTypeRcAdapter.setOnItemClickListener(object : PrintTypeRcAdapter.OnItemClickListener {
                            override fun onItemClick(printType: ShopHomeWorkClassification) {
                                getRequest("1", printType.socId)
                            }
                        })
                        workClassificationRc2!!.adapter = printTypeRcAdapter
                    }
                }
            }

            // A failed request only shows its message; the lists keep whatever they last
            // displayed.
            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        }
        val param = SellerOpusPara(opusType, socId, sellerId!!)
        // The filter goes inside a Page object and is serialised as the JSON body; the token
        // header comes from MmkvHelper.
        val json = Gson().toJson(Page(1, 10, param))
        //要传参数，使用PostStringBuilder
        OkHttpUtils.postString().url(RootUrlUtil().sellerOpusListUrl).content(json)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build().execute(baseCallback)
    }

    fun initData() {
        bmpW = BitmapFactory.decodeResource(resources, R.mipmap.scrollbar).width// 获取图片宽度
        val dm = DisplayMetrics()// 获取分辨率
        windowManager.defaultDisplay.getMetrics(dm)
        // Centres the indicator on the screen half, less a 50 px margin; for a 1080 px wide screen
        // and a 60 px image this gives 540 - 50 - 60 = 430.
        offset = (dm.widthPixels / 2 - 50 - bmpW)// 计算偏移量
        one = 150

        sellerId = intent.extras?.getString("sellerId")

        // Both requests go out before initView creates the lists, so the callbacks depend on that
        // view setup having finished first.
        getRequest("2", "")//作品 热卖服务 / 恋爱故事
        getRequest("1", "")//客片
    }

    fun initView() {
        // Both pages inflate the same layout, so each page's lists are looked up by the same ids
        // on its own root view.
        val view1 = LayoutInflater.from(this).inflate(R.layout.shop_print_list_viewpager, null)
        val view2 = LayoutInflater.from(this).inflate(R.layout.shop_print_list_viewpager, null)

        sellerListRc = view1.findViewById(R.id.sellerListRc)
        sellerListRc!!.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        workClassificationRc1 = view1.findViewById(R.id.typeList)
        workClassificationRc1!!.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)

        guestListRc = view2.findViewById(R.id.sellerListRc)
        guestListRc!!.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        workClassificationRc2 = view2.findViewById(R.id.typeList)
        workClassificationRc2!!.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)

        val listViews = ArrayList<View>()
        listViews.add(view1)
        listViews.add(view2)
        viewPager.adapter = MyPagerAdapter(listViews)
        viewPager.currentItem = 0
        // The page listener does not fire for the starting page, so the first button is marked
        // selected here.
        serviceBt.isSelected = true
        viewPager.addOnPageChangeListener(MyOnPageChangeListener())
        val matrix = Matrix()
        matrix.postTranslate(offset.toFloat(), 0f)
        scrollbar.imageMatrix = matrix// 设置动画初始位置

        img_back.setOnClickListener(this)
        serviceBt.setOnClickListener(this)
        goodBt.setOnClickListener(this)
    }

    /**
     * 页卡切换监听
     */
    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(p0: Int) {

        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

        }

        /**
         * Selecting page 0 animates from one back to 0, and page 1 from 0 to one; fillAfter keeps
         * the indicator where the animation ends. A page index other than 0 or 1 leaves animation
         * null and throws at the !!, which cannot happen with only two pages.
         */
        override fun onPageSelected(arg0: Int) {
            var animation: Animation? = null
            when (arg0) {
                0 -> {
                    changeCheckStatus(0)
                    animation = TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
                }
                1 -> {
                    changeCheckStatus(1)
                    animation = TranslateAnimation(0f, one.toFloat(), 0f, 0f)
                }
            }
            currIndex = arg0
            animation!!.fillAfter = true
            animation.duration = 200
            scrollbar.startAnimation(animation)
        }
    }

    /**
     * Setting currentItem to the page already shown does not change the page, so calling this from
     * onPageSelected does not loop.
     */
    fun changeCheckStatus(toIndex: Int) {
        if (toIndex == 0) {
            viewPager.currentItem = 0
            goodBt.isSelected = false
            serviceBt.isSelected = true
        } else {
            viewPager.currentItem = 1
            goodBt.isSelected = true
            serviceBt.isSelected = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            // The buttons only switch pages; their selected state is updated by the page listener.
            R.id.serviceBt -> viewPager.currentItem = 0
            R.id.goodBt -> viewPager.currentItem = 1
            else -> {
            }
        }
    }
}
