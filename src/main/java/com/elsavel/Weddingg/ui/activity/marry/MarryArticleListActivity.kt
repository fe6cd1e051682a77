/*
 * Shows one theme's articles: a header with the theme's image, title and synopsis, fetched by
 * themeId, above a ViewPager with two MarryArticleListFragment pages. Two tab bars share that
 * pager, one in the header and one pinned under the toolbar, and updateTabView styles both alike.
 * A scroll listener fades in the toolbar and title, switches the status-bar font and back icon,
 * and shows the pinned tabs past a threshold. Pull-to-refresh reloads the header and rebuilds the
 * pager, and the add button opens the publish screen with the loaded theme.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.elsavel.Weddingg.ui.fragment.marry.MarryArticleListFragment
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ScreenUtil
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.utils.StatusBarUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_marry_article_list.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import org.json.JSONObject

class MarryArticleListActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Set only when the theme request succeeds; until then the add button passes null to the
     * publish screen.
     */
    var marryIndexCategory: MarryIndexCategory? = null

    /**
     * Stays empty when the intent carries no themeId; initData then sends no request, but the
     * fragments still get the empty id.
     */
    private var themeId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_article_list)

        ImmersionBar.with(this)
            .statusBarColor(R.color.transparent)
            .fullScreen(false)
            .statusBarDarkFont(false)
            .init()

        // initView reads themeId before it builds the pager, and initData needs the same value, so
        // these calls must stay in this order.
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        themeId = intent.getStringExtra("themeId") ?: ""

        StatusBarUtil.immersive(this)
        StatusBarUtil.setPaddingSmart(this, toolbar)

        titleText.alpha = 0f
        initViewPager()
    }

    private fun initData() {
        if (themeId.isNotBlank()) {
            // 获取感情板块信息
            runOnUiThread {
                val callback = BaseCallback(this)
                callback.setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        val token = object : TypeToken<ResultBean<MarryIndexCategory>>() {}.type
                        val resultBean = Gson().fromJson<ResultBean<MarryIndexCategory>>(response, token)
                        val data = resultBean.data
                        marryIndexCategory = data
                        // Inside run the theme fields read as plain names; themeUrl feeds both the
                        // blurred background and the logo, and themeTitle feeds both titles.
                        data.run {
                            SimpleDraweeUtil.showUrlBlur(topImage, themeUrl, 13, 13)
                            shadeImage.setImageURI("res://mipmap/2131624433")
                            categoryLogo.setImageURI(themeUrl)
                            titleText.text = themeTitle
                            topTitle.text = themeTitle
                            topSynopsis.text = themeSynopsis
                        }
                    }

                    override fun onFailed(response: RequestResult) {

                    }
                })
                // The body is the JSON object {"themeId": themeId}, sent with the stored token as
                // a header; BaseCallback passes the result to the response set above.
                val sendContent = JSONObject().put("themeId", themeId).toString()
                OkHttpUtils.postString().url(RootUrlUtil().getSysPostThemeById).content(sendContent)
                    .mediaType(CommonParaUtil.mediaType)
                    .addHeader("token", MmkvHelper.getToken()).build()
                    .execute(callback)
            }
        }
    }

    /**
     * Each page gets themeId plus a remark argument, "2" for the first fragment and "3" for the
     * second; updateTabItem labels positions 0 and 1 to match.
     */
    private fun initViewPager() {
        val hotFragment = MarryArticleListFragment()
        val args1 = Bundle()
        args1.putString("remark", "2")
        args1.putString("themeId", themeId)
        hotFragment.arguments = args1
        val newFragment = MarryArticleListFragment()
        val args2 = Bundle()
        args2.putString("remark", "3")
        args2.putString("themeId", themeId)
        newFragment.arguments = args2
        viewPager.adapter = FragmentPageAdapter(
            supportFragmentManager, arrayListOf(
                hotFragment, newFragment
            )
        )
        // The limit of 10 exceeds the two pages, so neither fragment is torn down when tabs
        // switch.
        viewPager.offscreenPageLimit = 10
        // Both tab bars take their tabs from the same pager, so tab i in one matches tab i in the
        // other, and updateTabView styles them together.
        tabBox.setupWithViewPager(viewPager)
        topTabBox.setupWithViewPager(viewPager)
        updateTabView(0)
        // post defers this until the toolbar has been laid out; the pager's height is then fixed
        // to the screen height in pixels.
        toolbar.post {
            val layoutParams = viewPager.layoutParams
            layoutParams.height = ScreenUtil.getScreenHeightPx(this)
            viewPager.layoutParams = layoutParams
        }
    }

    /**
     * 更新Tab选中状态
     */
    private fun updateTabView(currentIndex: Int) {
        // The !! on topTabBox relies on it having as many tabs as tabBox, which holds because both
        // are set up from the same pager.
        val tabCount = tabBox.tabCount
        if (tabCount > 0) {
            for (i in 0 until tabCount) {
                val tabAt = tabBox.getTabAt(i)!!
                val tabAtTop = topTabBox.getTabAt(i)!!
                // Each tab's custom view is inflated once and reused on later page changes.
                if (tabAt.customView == null) {
                    tabAt.setCustomView(R.layout.hot_new_tab_item)
                }
                if (tabAtTop.customView == null) {
                    tabAtTop.setCustomView(R.layout.hot_new_tab_item)
                }
                updateTabItem(tabAt.customView!!, i == currentIndex, i)
                updateTabItem(tabAtTop.customView!!, i == currentIndex, i)
            }
        }
    }

    /**
     * 更新TabItem选择状态
     */
    private fun updateTabItem(tabView: View, selected: Boolean, position: Int) {
        val tabBoxItem = tabView.findViewById<TextView>(R.id.tabItem)
        val tabUnderline = tabView.findViewById<View>(R.id.tabUnderline)
        when (position) {
            0 -> tabBoxItem.text = "最热"
            1 -> tabBoxItem.text = "最新"
        }
        // The selected tab is 18sp, bold and in the check color with its underline shown; the
        // others are 16sp, not bold, in the plain color, with the underline gone.
        if (selected) {
            tabBoxItem.textSize = 18f
            tabBoxItem.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color_check))
            tabBoxItem.paint.isFakeBoldText = true
        } else {
            tabBoxItem.textSize = 16f
            tabBoxItem.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
            tabBoxItem.paint.isFakeBoldText = false
        }
        tabUnderline.visibility = if (selected) View.VISIBLE else View.GONE
    }


    private fun initEvent() {
        // Refresh requests the header again and swaps in a new adapter with two new fragments,
        // then ends the refresh at once without waiting for the request.
        refreshLayout.setOnRefreshListener {
            initData()
            initViewPager()
            refreshLayout.finishRefresh()
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                updateTabView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        nestedScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            // h is 100dp in pixels, the scroll distance over which the toolbar and title fade in.
            val h = DpOrSp2PxUtil.dp2Pix(this@MarryArticleListActivity, 100f)
            // Masking with 0xffffff keeps white's RGB and clears its alpha, so a computed alpha
            // can be OR-ed into the top byte.
            val color = ContextCompat.getColor(this@MarryArticleListActivity, R.color.white) and 0xffffff
            var lastScrollY = 0

            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Updates only while the previous offset was below h, so fading stops once fully
                // opaque and resumes on the first event after scrolling back under h; clamping to
                // h gives full opacity even on a jump past it.
                if (lastScrollY < h) {
                    var scrollYA = h.coerceAtMost(scrollY)
                    if (scrollYA > h) {
                        scrollYA = h
                    }
                    titleText.alpha = scrollYA * 1f / h
                    // The infix shl and or apply left to right after the arithmetic; with h = 300
                    // and scrollY = 150 the alpha is 150*255/300 = 127, giving 0x7FFFFFFF,
                    // half-transparent white.
                    toolbar.setBackgroundColor(scrollYA * 255 / h shl 24 or color)
                }

                if (scrollY > 0) {
                    ImmersionBar.with(this@MarryArticleListActivity)
                        .statusBarDarkFont(true)
                        .init()
                    img_back.setImageResource(R.mipmap.left_no_black)
                } else {
                    ImmersionBar.with(this@MarryArticleListActivity)
                        .statusBarDarkFont(false)
                        .init()
                    img_back.setImageResource(R.mipmap.left)
                }

                // Past 200dp minus the toolbar height the pinned tab bar is shown and
                // setNeedScroll gets false; below that the bar hides and it gets true.
                val needScroll = scrollY > DpOrSp2PxUtil.dp2Pix(baseContext, 200f) - toolbar.height
                topTabBox.visibility = if (needScroll) View.VISIBLE else View.GONE
                nestedScrollView.setNeedScroll(!needScroll)
                lastScrollY = scrollY
            }
        })
        img_back.setOnClickListener(this)
        btnAdd.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btnAdd -> {
                val intent = Intent(
                    this,
                    MarryArticlePublishActivity::class.java
                )
                intent.putExtra("marryIndexCategory", marryIndexCategory)
                startActivity(intent)
            }
        }
    }
}
