/*
 * Shows one topic page: a header filled from a server query, a pager with two
 * MarryTopicDetailListFragment pages keyed by scId, and a toolbar that fades in while scrolling.
 * onCreate runs initView, initData and initEvent in that order, because initView reads scId before
 * initData puts it in the request body. The category field is state shared between the query
 * callback, which sets it, and the add button, which hands it to MarryTopicPublishActivity. While
 * scrolling, a pinned copy of the tab strip replaces the inline one, and pull-to-refresh reruns
 * the query and rebuilds the pager.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.MarryTopicListPara
import com.elsavel.Weddingg.ui.fragment.marry.MarryTopicDetailListFragment
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ScreenUtil
import com.elsavel.Weddingg.ui.utils.StatusBarUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_marry_topic_list.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import java.io.Serializable

class MarryTopicListActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Falls back to an empty string when the extra is absent; it is sent both as each fragment's
     * themeId and in the query body.
     */
    private var scId: String = ""
    /**
     * Stays null until a query response with at least one item arrives, and the add button ignores
     * taps while it is null.
     */
    var category: ComboCategory? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_topic_list)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, toolbar)

        titleText.alpha = 0f
        toolbar.setBackgroundColor(Color.TRANSPARENT)

        scId = intent.getStringExtra("scId") ?: ""

        initViewPager()
    }

    private fun initViewPager() {
        // Every call builds new fragment instances and a new adapter, so a refresh replaces both
        // pages instead of reloading them.
        val fragments = mutableListOf<MarryTopicDetailListFragment>()
        fragments.add(MarryTopicDetailListFragment().apply {
            arguments = Bundle().apply {
                putString("remark", "2")//热门
                putString("themeId",scId)
            }
        })
        fragments.add(MarryTopicDetailListFragment().apply {
            arguments = Bundle().apply {
                putString("remark", "3")//新
                putString("themeId",scId)
            }
        })
        viewPager.adapter = FragmentPageAdapter(
            supportFragmentManager,
            fragments
        )
        // The limit is larger than the two pages, so neither fragment is destroyed when switching
        // tabs.
        viewPager.offscreenPageLimit = 10
        // setupWithViewPager rebuilds each strip's tabs from the adapter, so the custom tab views
        // are applied afterwards by updateTabView.
        tabBox.setupWithViewPager(viewPager)
        topTabBox.setupWithViewPager(viewPager)
        updateTabView(0)//默认选中第一个

        // Posted so it runs after layout; the pager inside the scroll view then gets a fixed
        // height equal to the screen height.
        toolbar.post {
            val viewParams = viewPager.layoutParams
            viewParams.height = ScreenUtil.getScreenHeightPx(this)
            viewPager.layoutParams = viewParams
        }
    }

    /**
     * Restyles both strips with the same index, so the pinned strip always mirrors the inline one;
     * the code expects topTabBox to have at least as many tabs as tabBox.
     */
    private fun updateTabView(index: Int) {
        val tabCount = tabBox.tabCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tabItem = tabBox.getTabAt(i)!!
                val tabItemTop = topTabBox.getTabAt(i)!!
                // The custom layout is inflated only the first time, and later calls only restyle
                // it.
                if (tabItem.customView == null) {
                    tabItem.setCustomView(R.layout.hot_new_tab_item)
                }
                if (tabItemTop.customView == null) {
                    tabItemTop.setCustomView(R.layout.hot_new_tab_item)
                }
                updateTabItem(tabItem.customView!!, i == index, i)
                updateTabItem(tabItemTop.customView!!, i == index, i)
            }
        }
    }

    /**
     * p picks the label: index 0 and 1 get the two fixed titles, and any other index keeps the
     * layout's own text.
     */
    private fun updateTabItem(view: View, select: Boolean, p:Int) {
        val tabItem: TextView = view.findViewById(R.id.tabItem)
        val sperator: View = view.findViewById(R.id.tabSperator)
        when(p){
            0-> {
                tabItem.text = "最热"
            }
            1->{
                tabItem.text = "最新"
            }
        }

        // The selected tab grows from 16 to 18 text size, turns bold and shows its separator, and
        // every other tab reverts.
        if (select) {
            //选中
            tabItem.textSize = 18f
            tabItem.setTextColor(
                ContextCompat.getColor(
                    App.instance(),
                    R.color.font_color_check
                )
            )
            tabItem.paint.isFakeBoldText = true
            sperator.visibility = View.VISIBLE
        } else {
            //不选中
            tabItem.textSize = 16f
            tabItem.setTextColor(
                ContextCompat.getColor(
                    App.instance(),
                    R.color.font_color
                )
            )
            tabItem.paint.isFakeBoldText = false
            sperator.visibility = View.GONE
        }
    }

    private fun initData() {
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    // The TypeToken keeps the generic type, so Gson builds a list of ComboCategory
                    // objects rather than untyped maps.
                    val type =
                        object :
                            TypeToken<ResultBean<ArrayList<ComboCategory>>>() {}.type
                    val topicList = Gson().fromJson<ResultBean<ArrayList<ComboCategory>>>(
                        response,
                        type
                    ).data
                    // Only the first category is used; a null or empty list leaves the header and
                    // category unchanged. level is shown as the discussion count.
                    if (null != topicList && topicList.isNotEmpty()) {
                        category = topicList[0]
                        titleText.text = "#${category?.parentName}#"
                        topicTitle.text = "#${category?.parentName}#"
                        topicNum.text = "讨论：${category?.level}条"
                        topicRemark.text = category?.remark.toString()
                        topicLogo.setImageURI(category?.icon)
                    }
                }

                // Failures are ignored, so the header keeps its old content and category stays
                // null if it never loaded.
                override fun onFailed(response: RequestResult) {

                }
            })
            // The body carries scId, and the token from MmkvHelper goes in the header.
            val json = Gson().toJson(MarryTopicListPara("", "4", scId))
            OkHttpUtils.postString().url(RootUrlUtil().queryZiSysClassificationList).content(json)
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
                .build().execute(callback)
        }
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
        // finishRefresh runs right after the calls are issued, not when the response arrives.
        refreshLayout.setOnRefreshListener {
            initData()
            initViewPager()
            refreshLayout.finishRefresh()
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Keeps the tab styling in step with swipes as well as tab taps.
            override fun onPageSelected(position: Int) {
                updateTabView(position)
            }
        })
        nestedScrollView.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            // The fade is only recomputed while the previous position was inside the fade distance
            // h, so scrolling well past h does not repaint the toolbar on every event.
            var lastScrollY = 0//记录上次滚动的距离
            val h = DpOrSp2PxUtil.dp2Pix(this@MarryTopicListActivity, 100f)//标题栏渐变的距离
            // White with its alpha byte cleared, so the alpha computed in onScrollChange can be
            // ORed into the top byte.
            val color = ContextCompat.getColor(
                this@MarryTopicListActivity,
                R.color.white
            ) and 0x00ffffff
            override fun onScrollChange(
                v: NestedScrollView?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                if (lastScrollY < h) {
                    // Example with h = 300 px: at scrollY 150 the title alpha is 0.5 and the
                    // background alpha is 150 * 255 / 300 = 127 over white; at scrollY 400 the
                    // value is capped at 300, giving full opacity.
                    var scrolly = h.coerceAtMost(scrollY)
                    scrolly = if (scrolly > h) h else scrolly
                    titleText.alpha = 1f * scrolly / h
                    toolbar.setBackgroundColor(scrolly * 255 / h shl 24 or color)//设置背景
                }
                lastScrollY = scrollY

                //滚过tab后显示置顶的tab
                val show = scrollY > tabBox.top + sperator.height
                topTabBox.visibility = if (show) View.VISIBLE else View.GONE
                nestedScrollView.setNeedScroll(!show)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btnAdd -> {
                // Passes the loaded category as a Serializable, so the publish screen starts with
                // this topic selected.
                category?.let {
                    val intent = Intent(this,MarryTopicPublishActivity::class.java)
                    intent.putExtra("category", it as Serializable)
                    startActivity(intent)
                }
            }
        }
    }
}
