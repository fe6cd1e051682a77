/*
 * Shows the wedding insurance detail page: two segmented tab bars, a looping image banner, links
 * that open policy PDFs, and collapsible FAQ entries. onCreate runs initData, then initView, then
 * initEvent. initData posts the stored user id and passes the raw reply to ShopInsuranceCallback.
 * A single scroll listener does several jobs: it fades in the title bar, shows or hides the pinned
 * copy of the tabs, and keeps the highlighted tab in step with the scroll position. Tapping a tab
 * scrolls back to the matching section, so the tab bars and the scroll view drive each other.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.mine.InsuranceDetail
import com.elsavel.Weddingg.ui.activity.index.PdfViewActivity
import com.elsavel.Weddingg.ui.activity.mine.MineClaimFlowActivity
import com.elsavel.Weddingg.ui.activity.mine.MineInsuranceOrderActivity
import com.elsavel.Weddingg.ui.adapter.banner.InsuranceImageAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_shop_insurance.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 婚庆保险详情
 */
class ShopInsuranceActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_insurance)
        // The status bar stays transparent and not full screen, with light icons, so the
        // dark-header look matches the transparent title bar that the scroll listener sets at the
        // top of the page.
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(false)
            init()
        }

        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        // Both bars get the same three titles in the same order, because index 0, 1 and 2 stand
        // for the same section in scrollJump and in the scroll listener.
        tabBox.setTabData(arrayOf("产品特点", "理赔流程", "常见问题"))
        topTabBox.setTabData(arrayOf("产品特点", "理赔流程", "常见问题"))
        // Only the first tab is styled as selected at start, since the page opens scrolled to the
        // top.
        updateTabItem(true, tabBox.getTitleView(0))
        updateTabItem(true, topTabBox.getTitleView(0))

        val page3 = R.mipmap.shop_insurance_4
        val page4 = R.mipmap.shop_insurance_5

        // The cast is needed for setAdapter to accept the adapter's generic type. The banner
        // cycles two local images every 4000 ms, starting at index 0. The lifecycle observer lets
        // the banner follow the activity's lifecycle.
        banner.run {
            (this as Banner<Int, InsuranceImageAdapter>).setAdapter(InsuranceImageAdapter(arrayListOf(page3, page4)))
            setStartPosition(0)
            isAutoLoop(true)
            setLoopTime(4000L)
            setIndicator(CircleIndicator(this@ShopInsuranceActivity))
            addBannerLifecycleObserver(this@ShopInsuranceActivity)
        }

        // Span offsets in the steps below count UTF-16 chars of this text. The four-char prefix
        // takes indices 0–3. The first bracketed title takes 4–20, so the span is [4, 21). The
        // second title takes 21–30, so the span is [21, 31), ending at the string length of 31.
        val pdfStr =
            SpannableString("详情查看《公众责任保险条款（1999版）》《意外伤害保险条款》")
        // Each title gets its own ClickableSpan plus a colour span over the same range. If the
        // prefix text changes, all four offset pairs must change with it.
        pdfStr.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Underline is turned off so the link looks only coloured, as set by the
                // ForegroundColorSpans.
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                Intent(this@ShopInsuranceActivity, PdfViewActivity::class.java).run {
                    putExtra("title", "《公众责任保险条款（1999版）》")
                    putExtra("url", "https://static.files.example/中国人民财产保险股份有限公司公众责任保险条款.pdf")
                    startActivity(this)
                }
            }
        }, 4, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        pdfStr.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                Intent(this@ShopInsuranceActivity, PdfViewActivity::class.java).run {
                    putExtra("title", "《意外伤害保险条款》")
                    // The host for this PDF comes from the JVM system property wedding.fileUrl,
                    // with a fixed fallback when the property is not set.
                    putExtra("url", "${System.getProperty("wedding.fileUrl", "http://203.0.113.10:90")}/意外伤害保险条款.pdf")
                    startActivity(this)
                }
            }
        }, 21, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        pdfStr.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF5539")),
            4,
            21,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        pdfStr.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF5539")),
            21,
            31,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        btnPdf.text = pdfStr
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, so
        // neither PDF would open.
        btnPdf.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initData() {
        runOnUiThread {
            // The callback sends both success and failure on to a new ShopInsuranceCallback bound
            // to this activity.
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val typeOf = InsuranceDetailTypeToken().type
                    // The reply is parsed through InsuranceDetailTypeToken, which keeps the
                    // generic type ResultBean<InsuranceDetail> at runtime for Gson.
                    Gson().fromJson<ResultBean<InsuranceDetail>>(response, typeOf)
                    ShopInsuranceCallback(this@ShopInsuranceActivity).onSuccess(response)
                }
                override fun onFailed(response: RequestResult) = ShopInsuranceCallback(this@ShopInsuranceActivity).onFailed(response)
            })

            // The request body is a JSON UserId built from the id stored in MmkvHelper, posted to
            // the getOrderNumber endpoint.
            OkHttpUtils.postString()
                .url(RootUrlUtil().getOrderNumber)
                .content(Gson().toJson(UserId(MmkvHelper.getUserId())))
                .mediaType(CommonParaUtil.mediaType)
                .build()
                .execute(callback)
        }
    }

    /**
     * A selected tab is 15 sp with fake bold. Any other tab is 14 sp with normal weight.
     */
    private fun updateTabItem(isSelected: Boolean, tabItem: TextView) {
        if (isSelected) {
            tabItem.textSize = 15f
            tabItem.paint.isFakeBoldText = true
        } else {
            tabItem.textSize = 14f
            tabItem.paint.isFakeBoldText = false
        }
    }

    private fun scrollJump(position: Int) {
        // Subtracting the title bar and pinned tab bar heights lands each section just below those
        // overlays. For example, with jump2.top 1200, titleBox 150 and topTabBox 100, the view
        // scrolls to 1050.
        val scrollHeight = titleBox.height + topTabBox.height
        when (position) {
            0 -> {
                nestedScrollView.scrollTo(
                    0,
                    jump1.getTop() - scrollHeight
                )
            }

            1 -> {
                nestedScrollView.scrollTo(
                    0,
                    jump2.getTop() - scrollHeight
                )
            }

            2 -> {
                nestedScrollView.scrollTo(
                    0,
                    questionBox.getTop() - scrollHeight
                )
            }
        }
    }

    private fun updateTabLayout(position: Int, tabLayout: SegmentTabLayout) {
        val tabCount = tabLayout.tabCount
        if (tabCount > 0) {
            // Every tab is restyled, so exactly one index ends up selected. A position outside 0
            // until tabCount leaves all tabs unselected.
            for (i in 0 until tabCount) {
                updateTabItem(i == position, tabLayout.getTitleView(i))
            }
        }
    }

    private fun initEvent() {
        // 滑动处理
        nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY < 5) {
                // Below 5 px the bar is fully transparent and shows the light back icon.
                title_content.alpha = 0f
                titleBox.background.alpha = 0
                img_back.setImageResource(R.mipmap.fanhui)
            } else {
                title_content.text = "婚庆保险"
                titleBox.setBackgroundColor(ContextCompat.getColor(App.instance(), R.color.white))
                img_back.setImageResource(R.mipmap.left_black)
                if (scrollY < titleBox.height) {
                    // The fade is linear over the bar's height. With height 200 and scrollY 50,
                    // title alpha is 0.25 and background alpha is (0.25 × 255).toInt() = 63.
                    title_content.alpha = scrollY.toFloat() / titleBox.height
                    titleBox.background.alpha =
                        (scrollY.toFloat() / titleBox.height * 255).toInt()
                } else {
                    title_content.alpha = 1f
                    titleBox.background.alpha = 255
                }
            }

            // The inline tabBox resets to the first tab only while the page is above the tab row.
            // Further down, it keeps whatever was last selected.
            if (scrollY < (tabLy.top - titleBox.height)) {
                tabBox.currentTab = 0
                updateTabLayout(0, tabBox)
            }

            // The pinned copy appears once the inline tab row has scrolled past the bottom of the
            // title bar. At exactly that offset neither condition holds, so it stays hidden.
            topBox.visibility =
                if (scrollY > (tabLy.top - titleBox.height)) View.VISIBLE else View.GONE
            // These thresholds use the same offset as scrollJump. A tap that scrolls to a section
            // therefore also selects that section's tab in this listener.
            val jump2Position =
                (jump2.getTop() - titleBox.height) - topTabBox.height
            val questionPosition =
                (questionBox.getTop() - titleBox.height) - topTabBox.height
            if (scrollY < jump2Position) {
                topTabBox.currentTab = 0
                updateTabLayout(0, topTabBox)
            } else if (scrollY < questionPosition) {
                topTabBox.currentTab = 1
                updateTabLayout(1, topTabBox)
            } else {
                topTabBox.currentTab = 2
                updateTabLayout(2, topTabBox)
            }
        })

        tabBox.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The scroll itself also fires the scroll listener, which may restyle the bars
                // again from the new offset.
                scrollJump(position)
                updateTabLayout(position, tabBox)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        topTabBox.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                scrollJump(position)
                updateTabLayout(position, topTabBox)
            }

            override fun onTabReselect(position: Int) {
            }
        })

        btnService.setOnClickListener(this)
        orderBox.setOnClickListener(this)
        img_back.setOnClickListener(this)
        btnMineIns.setOnClickListener(this)
        btnClaimFlow.setOnClickListener(this)
        questionTitle1.setOnClickListener(this)
        questionTitle2.setOnClickListener(this)
    }

    private fun setQuestionBg() {
        // The four checks cover every visible/not-visible combination of the two answers, and each
        // picks one background image for the shared FAQ box.
        if (questionContent1.visibility == View.VISIBLE && questionContent2.visibility == View.VISIBLE) {
            questionContent.setBackgroundResource(R.mipmap.insurance_common_bg_1)
        }
        if (questionContent1.visibility == View.VISIBLE && questionContent2.visibility != View.VISIBLE) {
            questionContent.setBackgroundResource(R.mipmap.insurance_common_bg)
        }
        if (questionContent1.visibility != View.VISIBLE && questionContent2.visibility == View.VISIBLE) {
            questionContent.setBackgroundResource(R.mipmap.insurance_common_bg_3)
        }
        if (questionContent1.visibility != View.VISIBLE && questionContent2.visibility != View.VISIBLE) {
            questionContent.setBackgroundResource(R.mipmap.insurance_common_bg_2)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }

            R.id.btnMineIns -> {
                startActivity(Intent(this, MineInsuranceOrderActivity::class.java))
            }

            R.id.btnClaimFlow -> {
                startActivity(Intent(this, MineClaimFlowActivity::class.java))
            }

            R.id.orderBox -> {
                startActivity(Intent(this, AllShopSecondActivity::class.java))
            }

            R.id.questionTitle1 -> {
                // Tapping a question toggles its answer, flips its arrow to match, and then
                // refreshes the shared background.
                questionContent1.visibility =
                    if (questionContent1.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                indicator1.setImageResource(if (questionContent1.visibility == View.VISIBLE) R.mipmap.insurance_arrow_top else R.mipmap.insurance_arrow_bottom)
                setQuestionBg()
            }

            R.id.questionTitle2 -> {
                questionContent2.visibility =
                    if (questionContent2.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                indicator2.setImageResource(if (questionContent2.visibility == View.VISIBLE) R.mipmap.insurance_arrow_top else R.mipmap.insurance_arrow_bottom)
                setQuestionBg()
            }

            R.id.btnService -> {
                // The service button calls skipRule with the fixed code "103" and a preset message
                // asking about wedding insurance.
                GetIntentUtil.skipRule("103", this, "你好，我想咨询下婚庆保险问题。", "")
            }
        }
    }
}
