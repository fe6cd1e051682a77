/*
 * Shows the signed-in user's saved items on four swipeable pages (combo, shop, work, good). Each
 * page has its own list, and a scrollbar image slides under the matching tab button. initView
 * builds the pages and works out the scrollbar positions. Choosing a page, by swiping or by
 * tapping a tab, goes through onPageSelected, which animates the scrollbar, updates the tab
 * highlight through getTranslateAnimation, and calls requestCollect. requestCollect fetches that
 * category from the server and gives the page's RecyclerView a new adapter.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.QueryCollectionPara
import com.elsavel.Weddingg.bean.mine.CollectionList
import com.elsavel.Weddingg.ui.adapter.CollectComboRcAdapter
import com.elsavel.Weddingg.ui.adapter.CollectGoodRcAdapter
import com.elsavel.Weddingg.ui.adapter.CollectShopRcAdapter
import com.elsavel.Weddingg.ui.adapter.CollectWorkRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.MyPagerAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_mine_collect.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Tapping a tab only changes the ViewPager page. The page-change listener then does the animation
 * and the network request.
 */
class MineCollectActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Each list is set in initView and filled by requestCollect. requestCollect must not run
     * before initView sets these fields, or the !! assignments in its callback throw.
     */
    var collectComboListRc: RecyclerView? = null
    var collectShopListRc: RecyclerView? = null
    var collectWorkListRc: RecyclerView? = null
    var collectGoodListRc: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_collect)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
    }

    /**
     * Asks for page 1 with 10 items of one collection type for the current user. On success it
     * replaces the whole adapter of the matching list, so a page shows only its most recent
     * response. onFailed does nothing, so a failed request leaves the previous contents in place.
     */
    private fun requestCollect(collectType: String) {
        val para = QueryCollectionPara(
            collectType, MmkvHelper.getUserId()
        )
        val json = Gson().toJson(Page(1, 10, para))
        val baseCallback = BaseCallback(this)
        baseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val typeToken = object : TypeToken<ResultBean<CollectionList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<CollectionList>>(response, typeToken)
                val listBeans = resultBean.data.list
                // The type codes do not follow page order: page 0 uses "2", page 1 uses "1", page
                // 2 uses "3" and page 3 uses "4". Any other code is parsed but ignored.
                when (collectType) {
                    "1" -> collectShopListRc!!.adapter = CollectShopRcAdapter(listBeans)
                    "2" -> collectComboListRc!!.adapter = CollectComboRcAdapter(listBeans)
                    "3" -> collectWorkListRc!!.adapter = CollectWorkRcAdapter(listBeans)
                    "4" -> collectGoodListRc!!.adapter =
                        CollectGoodRcAdapter(listBeans)
                }
            }

            override fun onFailed(response: RequestResult) {}
        }
        OkHttpUtils.postString()
            .url(RootUrlUtil().queryCollectionAll)
            .content(json)
            .mediaType(CommonParaUtil.getMediaType())
            .addHeader("token", MmkvHelper.getToken())
            .build().execute(baseCallback)
    }

    /**
     * These are the x pixel positions of the scrollbar under tabs 1, 2 and 3, set in initView. Tab
     * 0's position is offset.
     */
    private var one = 0
    private var two = 0
    private var three = 0

    /**
     * This is the tab button whose selected state is currently on, so recoverSelected can turn it
     * off before another tab is highlighted.
     */
    private var selectedIndex = 0
    /**
     * Clears the highlight on whichever tab selectedIndex names. Callers must update selectedIndex
     * afterwards, or the next call clears the wrong button.
     */
    private fun recoverSelected() {
        when (selectedIndex) {
            0 -> comboBt.setSelected(false)
            1 -> shopBt.setSelected(false)
            2 -> workBt.setSelected(false)
            3 -> goodBt.setSelected(false)
        }
    }

    fun initView() {
        title_content.text = "收藏"

        // Loads page 0's data here because the page-change listener is added later and does not
        // fire for the starting page.
        requestCollect("2")
        img_back.setOnClickListener { finish() }

        // All four pages inflate the same layout, so each page gets its own copy of
        // comm_recycleView. With a null parent, the layout's root layout params are not applied.
        val comboView = LayoutInflater.from(this).inflate(R.layout.order_dynamic_list, null)
        val shopView = LayoutInflater.from(this).inflate(R.layout.order_dynamic_list, null)
        val workView = LayoutInflater.from(this).inflate(R.layout.order_dynamic_list, null)
        val goodView = LayoutInflater.from(this).inflate(R.layout.order_dynamic_list, null)

        collectComboListRc = comboView.findViewById(R.id.comm_recycleView)
        // A one-column grid gives a single vertical list.
        collectComboListRc!!.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        collectShopListRc = shopView.findViewById(R.id.comm_recycleView)
        collectShopListRc!!.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        collectWorkListRc = workView.findViewById(R.id.comm_recycleView)
        collectWorkListRc!!.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        collectGoodListRc = goodView.findViewById(R.id.comm_recycleView)
        collectGoodListRc!!.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        val views = ArrayList<View>()
        views.add(comboView)
        views.add(shopView)
        views.add(workView)
        views.add(goodView)
        val myPagerAdapter = MyPagerAdapter(views)
        viewPager.adapter = myPagerAdapter
        viewPager.currentItem = 0
        comboBt.setSelected(true)
        viewPager.addOnPageChangeListener(MyOnPageChangeListener())
        // The bitmap is decoded only to read its width for the position maths.
        bmpW = BitmapFactory.decodeResource(resources, R.mipmap.scrollbar).width
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        // Center the indicator within each of the four tabs
        offset = (screenW / 4 - bmpW) / 2
        val offset2 = offset * 2 + bmpW
        one = offset2
        two = offset2 * 2
        three = offset2 * 3
        val matrix = Matrix()
        // The image matrix sets the scrollbar's resting spot under tab 0. The animations below
        // move the view on top of that.
        matrix.postTranslate(offset.toFloat(), 0f)
        scrollbar.imageMatrix = matrix
        comboBt.setOnClickListener(this)
        shopBt.setOnClickListener(this)
        workBt.setOnClickListener(this)
        goodBt.setOnClickListener(this)
    }

    private var currIndex = 0
    private var offset = 0
    private var bmpW = 0

    /**
     * Only onPageSelected has a body. Scroll progress is not tracked, so the scrollbar moves in
     * one 200 ms step after the page changes.
     */
    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            // The animation is built from the old currIndex before currIndex is updated, so it
            // runs from the previous tab's position to the new one.
            val animation = getTranslateAnimation(position, currIndex)
            currIndex = position
            // A view animation does not move the view itself. fillAfter keeps the scrollbar drawn
            // at the end position after the animation finishes.
            animation!!.fillAfter = true
            animation.duration = 200
            scrollbar.startAnimation(animation)

            // Every page selection fetches again, even for pages that were loaded before.
            when (position) {
                0 -> requestCollect("2")
                1 -> requestCollect("1")
                2 -> requestCollect("3")
                3 -> requestCollect("4")
            }
        }
    }

    /**
     * Returns a horizontal TranslateAnimation from currIndex's position to toIndex's position.
     * Positions are offset, one, two or three, except that a move back to tab 0 ends at 0. The
     * method also moves the tab highlight as a side effect. It returns null when toIndex equals
     * currIndex or either index falls outside 0 to 3.
     */
    fun getTranslateAnimation(toIndex: Int, currIndex: Int): Animation? {
        var animation: Animation? = null
        recoverSelected()
        selectedIndex = toIndex
        when (toIndex) {
            0 -> {
                comboBt.setSelected(true)
                when (currIndex) {
                    1 -> {
                        animation = TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
                    }
                    2 -> {
                        animation = TranslateAnimation(two.toFloat(), 0f, 0f, 0f)
                    }
                    3 -> {
                        animation = TranslateAnimation(three.toFloat(), 0f, 0f, 0f)
                    }
                }
            }
            1 -> {
                shopBt.setSelected(true)
                when (currIndex) {
                    0 -> animation = TranslateAnimation(offset.toFloat(), one.toFloat(), 0f, 0f)
                    2 -> animation = TranslateAnimation(two.toFloat(), one.toFloat(), 0f, 0f)
                    3 -> animation = TranslateAnimation(three.toFloat(), one.toFloat(), 0f, 0f)
                }
            }
            2 -> {
                workBt.setSelected(true)
                when (currIndex) {
                    0 -> animation = TranslateAnimation(offset.toFloat(), two.toFloat(), 0f, 0f)
                    1 -> animation = TranslateAnimation(one.toFloat(), two.toFloat(), 0f, 0f)
                    3 -> animation = TranslateAnimation(three.toFloat(), two.toFloat(), 0f, 0f)
                }
            }
            3 -> {
                goodBt.setSelected(true)
                when (currIndex) {
                    0 -> animation = TranslateAnimation(offset.toFloat(), three.toFloat(), 0f, 0f)
                    1 -> animation = TranslateAnimation(one.toFloat(), three.toFloat(), 0f, 0f)
                    2 -> animation = TranslateAnimation(two.toFloat(), three.toFloat(), 0f, 0f)
                }
            }
        }
        return animation
    }

    /**
     * Setting viewPager.currentItem to a different page fires onPageSelected, which sets the
     * highlight and selectedIndex the same way. Setting them here as well keeps the highlight
     * correct when the tapped tab is already the current page.
     */
    override fun onClick(v: View?) {
        when (v?.getId()) {
            R.id.comboBt -> {
                recoverSelected()
                viewPager.currentItem = 0
                comboBt.setSelected(true)
                selectedIndex = 0
            }
            R.id.shopBt -> {
                recoverSelected()
                viewPager.currentItem = 1
                shopBt.setSelected(true)


                selectedIndex = 1
            }
            R.id.workBt -> {
                recoverSelected()
                viewPager.currentItem = 2
                workBt.setSelected(true)


                selectedIndex = 2
            }
            R.id.goodBt -> {
                recoverSelected()
                viewPager.currentItem = 3
                goodBt.setSelected(true)

                selectedIndex = 3
            }
        }
    }


}
