/*
 * Shows search results for a keyword taken from the launching intent, after saving that keyword as
 * a row in a local SQLite table. Results appear on four ViewPager pages (shops, combos, works,
 * goods). requestSearch posts a JSON Page/SearchPara body, and the type string "1" to "4" picks
 * both the Gson bean and the RecyclerView that receives the list. searchType follows the selected
 * page as index + 1, and shopPage drives paging, which only shop results use: getMoreShop appends
 * further pages through the adapter's load-more module. A scrollbar image under the tab buttons
 * slides between four x positions, computed from the screen width and the scrollbar bitmap width.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.content.ContentValues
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
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.FirstCategoryShopList
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.index.ShopHomeWorkList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.adapter.MallGoodRcAdapter
import com.elsavel.Weddingg.ui.adapter.ShopComboListRcAdapter
import com.elsavel.Weddingg.ui.adapter.WorkListRcAdapter
import com.elsavel.Weddingg.ui.adapter.new_.ShopRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.widget.MyPagerAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.example.databasetest.MyDatabaseHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils

/*
* RecyclerView
* StaggeredGridLayoutManager
* page 分页
* */
class SearchResultActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Page 0 list, one column; its adapter is replaced by every type "1" response.
     */
    private lateinit var shopRc: RecyclerView

    /**
     * Page 2 list in two columns, filled by type "3" responses.
     */
    private lateinit var workRc: RecyclerView

    /**
     * Page 3 list, found inside the filter layout with the sort buttons, filled by type "4"
     * responses.
     */
    private lateinit var goodRc: RecyclerView

    /**
     * Page 1 list in a two-column staggered grid, filled by type "2" responses.
     */
    private lateinit var comboRc: RecyclerView

    /**
     * Created anew on each type "1" response, so initMore and getMoreShop only work once a first
     * shop response has arrived.
     */
    private lateinit var shopRcAdapter: ShopRcAdapter

    /**
     * Empty-result image inside the goods page; the other three types toggle the activity-level
     * defaultImage instead.
     */
    private lateinit var defaultImage1: ImageView

    /**
     * Pixel margin that centres the scrollbar within one quarter of the screen width.
     */
    private var offset: Int = 0               //偏移量

    /**
     * Set from the intent and replaced by the search box text on an IME search; requestSearch and
     * getMoreShop dereference it with word!!.
     */
    private var word: String? = null     //关键词

    /**
     * Sent as the search type; changeType keeps it equal to the selected page index plus one, so
     * "1" means shops.
     */
    private var searchType = "1"

    /**
     * Flipped on each price click: when true the request sends "3" and it becomes false, and the
     * next click sends "2".
     */
    private var priceAsc = true

    private var bmpW = 0              //横线图片的宽度

    /**
     * Next shop page to request: reset to 1 for a new shop search and incremented after each shop
     * response.
     */
    private var shopPage = 1

    /**
     * Page the scrollbar currently sits under; it is the start point of the next slide animation.
     */
    private var currIndex = 0           //当前页卡编号

    /**
     * Width of one tab slot, offset * 2 + bmpW. For example, a 1080 px screen with a 60 px bitmap
     * gives offset (270 - 60) / 2 = 105, so one = 270, two = 540 and three = 810.
     */
    private var one = 0

    private var two = 0

    private var three = 0

    /**
     * Tab whose button is highlighted; recoverSelected uses it to clear that highlight.
     */
    private var selectedIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)

        supportActionBar?.hide()        //去掉标题栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        }

        // initData must run before initView, because initView writes word into the search box and
        // its first request dereferences word.
        initData()

        initView()
    }

    //将输入关键词插入数据库
    private fun insertWord(word: String?){
        // A null or blank keyword is not stored. Otherwise a row is inserted on every call, and no
        // check for an existing row is made here.
        if (word == null || word.isBlank()) { return }
        val dbHelper = MyDatabaseHelper(this, "BookStore.db", 3)
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            // 开始组装第一条数据
            put("word", word)
        }
        db.insert("word", null, values)
        db.close()
        dbHelper.close()
    }

    /**
     * The type argument picks the parser and target list. comprehensive is the sort code placed in
     * SearchPara: "" for no sort, "1" for default, "4" for hot, and "3" or "2" for the two price
     * directions.
     */
    private fun requestSearch(type: String, comprehensive: String) {
        val context = this
        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object: BaseCallback.Response {

            override fun onSuccess(response: String) {
                // The parser is chosen by the type argument the request was sent with, not by
                // searchType at the moment the response arrives.
                when(type) {

                    "1" -> {
                        val resultBeanType = object : TypeToken<ResultBean<FirstCategoryShopList>>() {}
                        val resultBean =
                            Gson().fromJson<ResultBean<FirstCategoryShopList>>(response, resultBeanType.type)
                        val shopList = resultBean.data.list
                        if (shopList.isNullOrEmpty()) {
                            findViewById<ImageView>(R.id.defaultImage).visibility = View.VISIBLE
                        }
                        else{findViewById<ImageView>(R.id.defaultImage).visibility = View.GONE}

                        // A new adapter replaces the old one, so a fresh shop search shows only
                        // this response's page, and initMore reattaches load-more to the new
                        // instance.
                        shopRcAdapter = ShopRcAdapter(R.layout.first_category_shop, shopList)
                        // After the first shop page the counter moves on, e.g. a request for page
                        // 1 leaves shopPage at 2, so the next getMoreShop asks for page 2.
                        shopPage ++
                        shopRc.adapter = shopRcAdapter
                        initMore()
                    }

                    "2" -> {
                        val resultBeanType = object : TypeToken<ResultBean<ShopHomeComboList>>() {}
                        val resultBean =
                            Gson().fromJson<ResultBean<ShopHomeComboList>>(response, resultBeanType.type)
                        val list = resultBean.data.list
                        if (list.isNullOrEmpty()) {
                            findViewById<ImageView>(R.id.defaultImage).visibility = View.VISIBLE
                        }
                        else{findViewById<ImageView>(R.id.defaultImage).visibility = View.GONE}

                        comboRc.adapter = ShopComboListRcAdapter(list, 1)
                    }

                    "3" -> {
                        val resultBeanType = object : TypeToken<ResultBean<ShopHomeWorkList>>() {}
                        val resultBean =
                            Gson().fromJson<ResultBean<ShopHomeWorkList>>(response, resultBeanType.type)
                        val list = resultBean.data.list
                        if (list.isNullOrEmpty()) {
                            findViewById<ImageView>(R.id.defaultImage).visibility = View.VISIBLE
                        }
                        else{findViewById<ImageView>(R.id.defaultImage).visibility = View.GONE}

                        workRc.adapter = WorkListRcAdapter(list)
                    }

                    "4" -> {
                        // Goods are parsed with the same ShopHomeComboList bean as combos, but
                        // they show their own placeholder on the goods page.
                        val resultBeanType = object : TypeToken<ResultBean<ShopHomeComboList>>() {}
                        val resultBean =
                            Gson().fromJson<ResultBean<ShopHomeComboList>>(response, resultBeanType.type)
                        val goodList = resultBean.data.list
                        if (goodList.isNullOrEmpty()) {
                            defaultImage1.visibility = View.VISIBLE
                        }
                        else{defaultImage1.visibility = View.GONE}

                        goodRc.adapter = MallGoodRcAdapter(goodList)
                    }
                }
            }

            // Failures change nothing, so lists and placeholders keep their previous state.
            override fun onFailed(response: RequestResult) {}
        })

        // Only shop results are paged; every other type always asks for page 1.
        val page = when(type) {
            "1" -> shopPage
            else -> 1
        }

        // The first request and getMoreShop both ask for up to 100 items per page.
        // word!! requires the intent to carry a "word" extra before the call made in initView.
        val pageBean = Page(
            page,
            100,
            SearchPara(word!!, type, SharedPreferUtil.getCityId(context), comprehensive)
        )
        // Posts the JSON body with the stored token header, and the response is handled by the
        // BaseCallback set up above.
        OkHttpUtils.postString()
            .url(RootUrlUtil().searchAllUrl)
            .content(Gson().toJson(pageBean))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(baseCallback)
    }

    private fun initData() {
        // If there is no "word" extra, word stays null and insertWord skips it.
        word = intent.extras?.getString("word")
        insertWord(word)
    }

    private fun initMore(){
        // The listener belongs to this adapter instance, which is why every new shop adapter needs
        // this call.
        shopRcAdapter.run {
            loadMoreModule.run {
                // 开启上拉加载
                setOnLoadMoreListener {
                    loadMoreModule.isEnableLoadMore = true
                    getMoreShop("1")
                }
                // 设置是否开启自动加载更多（自动加载下一页）
                isAutoLoadMore = true
                // 当自动加载开启，同时数据不满一屏时，是否继续执行自动加载更多
                isEnableLoadMoreIfNotFullPage = false
            }
        }
    }

    /**
     * Requests shopPage with an empty sort code, as the first shop request does, and appends the
     * items to the current adapter instead of replacing it.
     */
    private fun getMoreShop(type: String) {
        val loadMoreModule = shopRcAdapter.loadMoreModule
        loadMoreModule.isEnableLoadMore = true

        val context = this
        val baseCallback = BaseCallback(context)
        baseCallback.setResponse(object: BaseCallback.Response {
            override fun onSuccess(response: String) {

                val resultBeanType = object : TypeToken<ResultBean<FirstCategoryShopList>>() {}
                val resultBean = Gson().fromJson<ResultBean<FirstCategoryShopList>>(response, resultBeanType.type)
                val shopList = resultBean.data

                shopRcAdapter.run {
                    // Items are appended before the counter advances. hasNextPage then chooses
                    // between loadMoreComplete, which allows another load, and loadMoreEnd, which
                    // stops further loads.
                    addData(shopList.list)
                    shopPage++
                    if (shopList.hasNextPage){
                        loadMoreModule.loadMoreComplete()
                    }else{
                        // 上拉加载结束
                        loadMoreModule.loadMoreEnd()
                    }
                }
            }

            override fun onFailed(response: RequestResult) {}
        })

        OkHttpUtils.postString()
            .url(RootUrlUtil().searchAllUrl)
            .content(
                Gson().toJson(Page(
                    shopPage,
                    100,
                    SearchPara(word!!, type, SharedPreferUtil.getCityId(context), "")
                )))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token",  MmkvHelper.token)
            .build()
            .execute(baseCallback)
    }

    private fun initView() {
        findViewById<EditText>(R.id.searchBox).setText(word)
        // On the IME search action the box text becomes the new keyword and the current type is
        // searched again; returning false lets the default editor handling go on.
        findViewById<EditText>(R.id.searchBox).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    word = findViewById<EditText>(R.id.searchBox).text.toString()
                    when(searchType) {
                        "1" -> {
                            // Starting a new shop search from page 1 keeps paging from continuing
                            // the previous keyword's page count.
                            shopPage = 1
                            requestSearch(searchType, "")
                        }
                        else -> requestSearch(searchType, "")
                    }
                }
                return false

            }
        })
        // First search uses searchType "1", i.e. shops, with no sort code.
        requestSearch(searchType, "")

        val context = this

        val inflater = LayoutInflater.from(context)
        // Each page is inflated separately; views 2 and 3 share a layout, but each list is looked
        // up inside its own inflated view.
        val view1 = inflater.inflate(R.layout.order_dynamic_list, null)
        shopRc = view1.findViewById(R.id.orderRc)
        shopRc.layoutManager =
            GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)

        val view2 = inflater.inflate(R.layout.shop_combo_rc_list, null)
        comboRc = view2.findViewById(R.id.orderRc)
        comboRc.layoutManager =
            StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL)

        val view3 = inflater.inflate(R.layout.shop_combo_rc_list, null)
        workRc = view3.findViewById(R.id.orderRc)
        workRc.layoutManager =
            GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

        val view4 = inflater.inflate(R.layout.add_filter_rc_viewpager, null)

        defaultImage1 = view4.findViewById(R.id.defaultImage)

        // 综合排序
        val btnDefault = view4.findViewById<TextView>(R.id.btnDefault).apply {
            isSelected = true
        }
        val btnHot = view4.findViewById<TextView>(R.id.btnHot)
        val btnPrice = view4.findViewById<LinearLayout>(R.id.btnPrice)
        val tvPriceBtn = view4.findViewById<TextView>(R.id.priceText)

        // The three sort buttons keep exactly one of themselves selected, then search the current
        // searchType again with their sort code.
        btnDefault.setOnClickListener {
            btnDefault.isSelected = true
            btnHot.isSelected = false
            tvPriceBtn.isSelected = false

            requestSearch(searchType, "1")
        }

        btnHot.setOnClickListener {
            btnDefault.isSelected = false
            btnHot.isSelected = true
            tvPriceBtn.isSelected = false

            requestSearch(searchType, "4")
        }

        btnPrice.setOnClickListener {
            btnDefault.isSelected = false
            btnHot.isSelected = false
            tvPriceBtn.isSelected = true

            if (priceAsc) {
                priceAsc = false

                requestSearch(searchType, "3")
            } else {
                priceAsc = true

                requestSearch(searchType, "2")
            }
        }

        goodRc = view4.findViewById(R.id.orderRc)
        goodRc.layoutManager =
            GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)

        // 请记住，ViewPager 需要一种PagerAdapter
        val mViews = ArrayList<View>()
        mViews.add(view1)
        mViews.add(view2)
        mViews.add(view3)
        mViews.add(view4)

        // List order fixes the page indexes: 0 shops, 1 combos, 2 works, 3 goods, which is the
        // order changeType maps to searchType.
        findViewById<ViewPager>(R.id.viewPager).adapter = MyPagerAdapter(mViews)
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0 //设置ViewPager的默认项, 设置为长度的第0个页卡

        findViewById<TextView>(R.id.shopBt).isSelected = true   //默认选中第一个

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(MyOnPageChangeListener())   //页面事件监听

        //横线图片宽度
        bmpW = BitmapFactory.decodeResource(resources, R.mipmap.scrollbar).width

        //屏幕宽度
        val dm = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dm)
        //每个页卡间的偏移量
        offset = (dm.widthPixels / 4 - bmpW) / 2
        //移动到初始位置（起始上横线位置）
        val matrix = Matrix().apply { postTranslate(offset.toFloat(), 0f) }

        findViewById<ImageView>(R.id.scrollbar).imageMatrix = matrix

        // Slot start positions are multiples of one slot width; offset is the start of slot 0.
        one = offset * 2 + bmpW
        two = one * 2
        three = one * 3

        findViewById<ImageView>(R.id.btnClear).setOnClickListener(this)      //搜索输入项清除
        findViewById<TextView>(R.id.btnCancel).setOnClickListener(this)      //取消

        findViewById<TextView>(R.id.shopBt).setOnClickListener(this)
        findViewById<TextView>(R.id.comboBt).setOnClickListener(this)
        findViewById<TextView>(R.id.workBt).setOnClickListener(this)
        findViewById<TextView>(R.id.goodBt).setOnClickListener(this)
    }

    /*
      * ViewPager页卡切换监听器，实现页卡切换的同时，
      * 底部线条的属性变化的动画实现。
      */
    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        /**
         * changeType runs first, and then the slide animation moves the scrollbar from the old
         * page to the new one.
         */
        override fun onPageSelected(position: Int) { //页卡被选中时调用
            changeType(position)

            // currIndex is read before it is overwritten, so it gives the animation's start slot.
            val animation = getTranslateAnimation(position, currIndex)

            currIndex = position            //把当前页卡赋值给currIndex

            animation!!.apply {
                fillAfter = true            //设置图片停在动画结束的位置
                duration = 100              //设置动画时长
            }
            findViewById<ImageView>(R.id.scrollbar).startAnimation(animation)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float,
                                    positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(arg0: Int) {}
    }

    /**
     * A tab click passes an index different from the current page, so this only moves the
     * ViewPager and returns. The resulting onPageSelected calls back with a matching index and
     * does the work. For example, tapping workBt on page 0 sets currentItem to 2, then
     * onPageSelected(2) sets searchType "3" and searches. Clicking the tab that is already shown,
     * or swiping, goes straight to the search.
     */
    private fun changeType(type: Int) {
        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        if (viewPager.currentItem != type) {
            // Selecting the page calls back into changeType through onPageSelected.
            viewPager.currentItem = type
            return
        }

        searchType = (type + 1).toString()

        // The previous highlight must be cleared before selectedIndex is overwritten.
        recoverSelected()
        selectedIndex = type
        when(type) {
            0 -> {
                shopPage = 1
                findViewById<TextView>(R.id.shopBt).isSelected = true
                requestSearch(searchType, "")
            }
            1 -> {
                findViewById<TextView>(R.id.comboBt).isSelected = true
                requestSearch(searchType, "")
            }
            2 -> {
                findViewById<TextView>(R.id.workBt).isSelected = true
                requestSearch(searchType, "")
            }
            3 -> {
                findViewById<TextView>(R.id.goodBt).isSelected = true
                // Goods search with sort code "1", matching the default sort button that starts
                // out selected.
                requestSearch(searchType, "1")
            }
        }
    }

    private fun recoverSelected() {
        when(selectedIndex){
            0 -> findViewById<TextView>(R.id.shopBt).isSelected = false
            1 -> findViewById<TextView>(R.id.comboBt).isSelected = false
            2 -> findViewById<TextView>(R.id.workBt).isSelected = false
            3 -> findViewById<TextView>(R.id.goodBt).isSelected = false
        }
    }

    // 由当前页卡移动到目标页卡的横线动画
    fun getTranslateAnimation (toIndex: Int, currIndex: Int): Animation? {
        return when(toIndex) {
            1 -> {

                when(currIndex) {
                    0 -> TranslateAnimation(offset.toFloat(), one.toFloat(), 0f, 0f)
                    2 -> TranslateAnimation(two.toFloat(), one.toFloat(), 0f, 0f)
                    3 -> TranslateAnimation(three.toFloat(), one.toFloat(), 0f, 0f)
                    else -> null
                }
            }

            2 -> {
                when(currIndex) {
                    0 -> TranslateAnimation(offset.toFloat(), two.toFloat(), 0f, 0f)
                    1 -> TranslateAnimation(one.toFloat(), two.toFloat(), 0f, 0f)
                    3 -> TranslateAnimation(three.toFloat(), two.toFloat(), 0f, 0f)
                    else -> null
                }
            }

            3 -> {
                when(currIndex) {
                    0 -> TranslateAnimation(offset.toFloat(), three.toFloat(), 0f, 0f)
                    1 -> TranslateAnimation(one.toFloat(), three.toFloat(), 0f, 0f)
                    2 -> TranslateAnimation(two.toFloat(), three.toFloat(), 0f, 0f)
                    else -> null
                }
            }

            0 -> {
                when(currIndex) {
                    1 -> TranslateAnimation(one.toFloat(),0f, 0f, 0f)
                    2 -> TranslateAnimation(two.toFloat(),0f, 0f, 0f)
                    3 -> TranslateAnimation(three.toFloat(),0f, 0f, 0f)
                    else -> null
                }
            }

            else -> null
        }
    }


    /**
     * Cancel closes the screen, and clear empties the box without searching; tab buttons go
     * through changeType, which routes the change via the ViewPager.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.btnCancel -> finish()
            R.id.btnClear -> findViewById<EditText>(R.id.searchBox).setText("")
            R.id.shopBt -> changeType(0)
            R.id.comboBt -> changeType(1)
            R.id.workBt -> changeType(2)
            R.id.goodBt -> changeType(3)
        }
    }
}
