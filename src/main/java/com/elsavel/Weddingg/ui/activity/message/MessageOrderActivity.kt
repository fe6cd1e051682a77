/*
 * Shows a two-page screen in a ViewPager, order updates on one page and system messages on the
 * other, switched by swiping or by tapping one of two tab TextViews, with a scrollbar image that
 * slides under the selected tab. onCreate styles the status bar, runs initData to fill the sample
 * lists and then initView, which builds the pages and reads those lists. Tab taps go through
 * changeCheckStatus, which moves the pager. Page changes reach MyOnPageChangeListener, which syncs
 * the tabs and animates the indicator using offset, bmpW and one, which initView sets first.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MessageSystem
import com.elsavel.Weddingg.bean.OrderDynamic
import com.elsavel.Weddingg.ui.adapter.OrderDynamicRcAdapter
import com.gyf.immersionbar.ImmersionBar

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MessageOrderActivity : SwipeBackActivity() {
    /**
     * Index of the last page reported by onPageSelected.
     */
    private var currIndex = 0
    /**
     * Horizontal start of the scrollbar indicator in pixels, computed in initView from the screen
     * and bitmap widths.
     */
    private var offset = 0
    private var bmpW = 0
    /**
     * Pixel distance the indicator slides between tabs; initView replaces this with 300 before any
     * page change can be reported.
     */
    private var one = 1
    private val orderDynamicList = ArrayList<OrderDynamic>()
    private val messageSystemList = ArrayList<MessageSystem>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_order)
        // Transparent status bar drawn with dark icons, while the layout still leaves room for the
        // bar.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        // Must run before initView, because the first page's adapter is built from
        // orderDynamicList.
        initData()
        initView()
    }

    // Fills both lists with fixed sample entries
    fun initData() {
        orderDynamicList.add(OrderDynamic(
            "昨天 10:14", "ADA5454FSS566",
            "您的订单商家已确认",
            "https://media.example/005a23a1a76c45cdaa4e64b573ee8e37.jpg",
            "【元气森林】肆意撒欢的秘密森林婚纱照撒欢的秘密森林婚纱", "￥3999"
        ))
        orderDynamicList.add(OrderDynamic(
            "昨天 10:14", "ADA5454FSS566",
            "您的订单商家已确认",
            "https://media.example/005a23a1a76c45cdaa4e64b573ee8e37.jpg",
            "【元气森林】肆意撒欢的秘密森林婚纱照撒欢的秘密森林婚纱", "￥3999"
        ))
        orderDynamicList.add(OrderDynamic(
            "昨天 10:14", "ADA5454FSS566",
            "您的订单商家已确认",
            "https://media.example/005a23a1a76c45cdaa4e64b573ee8e37.jpg",
            "【元气森林】肆意撒欢的秘密森林婚纱照撒欢的秘密森林婚纱", "￥3999"
        ))
        orderDynamicList.add(OrderDynamic(
            "昨天 10:14", "ADA5454FSS566",
            "您的订单商家已确认",
            "https://media.example/005a23a1a76c45cdaa4e64b573ee8e37.jpg",
            "【元气森林】肆意撒欢的秘密森林婚纱照撒欢的秘密森林婚纱", "￥3999"
        ))
        orderDynamicList.add(OrderDynamic(
            "昨天 10:14", "ADA5454FSS566",
            "您的订单商家已确认",
            "https://media.example/005a23a1a76c45cdaa4e64b573ee8e37.jpg",
            "【元气森林】肆意撒欢的秘密森林婚纱照撒欢的秘密森林婚纱", "￥3999"
        ))

        // The range 0..3 is inclusive, so the loop runs four times and adds 12 system messages,
        // three per pass.
        for (i in 0..3) {
            messageSystemList.add(
                MessageSystem(
                    "昨天 10:14", "平台服务升级通知",
                    "https://media.example/001fb56e697a4144aa2e649d6e2a62f7.jpg",
                    "内容内容内容内容内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..."
                )
            )
            messageSystemList.add(
                MessageSystem(
                    "昨天 10:14", "账号异常提醒",
                    "",
                    "内容内容内容内容内容内容内容内容内容内内容内容内容内容内容内容内容内容内容...内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..内容内容内容内容内容内内容内容内容内容内容内容内容内容内容.."
                )
            )
            messageSystemList.add(
                MessageSystem(
                    "昨天 10:14", "平台服务升级通知",
                    "https://media.example/001fb56e697a4144aa2e649d6e2a62f7.jpg",
                    "内容内容内容内容内容内容内容内容内容内内容内容内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..内容内容内容内容内容内内容内容内容内容内容内容内容内容内容..内容内容内容内容内容内容内容..."
                )
            )
        }

    }

    fun initView() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener { finish() }

        // Both pages inflate the same layout with no parent, so each has its own RecyclerView
        // under the id itemList; the ViewPager supplies layout params when instantiateItem adds
        // them.
        val orderDynamic =
            LayoutInflater.from(this).inflate(R.layout.order_dynamic_list, null)
        val systemMessage =
            LayoutInflater.from(this).inflate(R.layout.order_dynamic_list, null)

        val itemListOne: RecyclerView = orderDynamic.findViewById(R.id.itemList)
        val itemListTwo: RecyclerView = systemMessage.findViewById(R.id.itemList)

        // A GridLayoutManager with one span and vertical orientation lays items out as a
        // single-column list.
        itemListOne.layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        itemListOne.adapter = OrderDynamicRcAdapter(orderDynamicList)

        itemListTwo.layoutManager =
            GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        val views: MutableList<View> = ArrayList()

        views.add(orderDynamic)
        views.add(systemMessage)

        // The pages are the fixed views in the list, so instantiateItem returns the view itself
        // and isViewFromObject can compare by identity; destroyItem only detaches the view, and
        // the list keeps it for re-adding.
        val mPagerAdapter: PagerAdapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return views.size
            }

            override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
                return arg0 === arg1
            }

            override fun destroyItem(container: View, position: Int, `object`: Any) {
                (container as ViewPager).removeView(views[position])
            }

            override fun instantiateItem(container: View, position: Int): Any {

                (container as ViewPager).addView(views[position])
                return views[position]
            }

        }
        findViewById<ViewPager>(R.id.viewPager).adapter = mPagerAdapter

        // The page listener is registered after this, so the initial tab selection is set by hand
        // to match page 0.
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0

        findViewById<TextView>(R.id.orderDynamicBt).isSelected = true

        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(
            MyOnPageChangeListener()
        )

        // The bitmap is decoded only to read its pixel width for the indicator offset.
        bmpW = BitmapFactory.decodeResource(resources, R.mipmap.scrollbar).width

        val dispW = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(dispW)
        val screenW = dispW.widthPixels

        // Example: a 1080 px screen and a 20 px bitmap give 540 - 100 - 20 - 10 = 410, so the
        // indicator starts 410 px from the left.
        offset = (screenW / 2 - 100 - bmpW - bmpW / 2)

        one = 300
        val matrix = Matrix()
        matrix.postTranslate(offset.toFloat(), 0f)
        // The matrix translation moves the drawn image inside the ImageView; the
        // TranslateAnimation later moves it relative to this start.
        findViewById<ImageView>(R.id.scrollbar).imageMatrix = matrix

        findViewById<TextView>(R.id.systemMessageBt).setOnClickListener {
            changeCheckStatus(1)
        }

        findViewById<TextView>(R.id.orderDynamicBt).setOnClickListener {
            changeCheckStatus(0)
        }
    }

    /**
     * 0 selects the first page and tab; any other value selects the second. Moving the pager to a
     * different page fires onPageSelected, which calls back here with the same index and reassigns
     * the same states. ViewPager does not fire it when the page is unchanged, so the calls do not
     * loop.
     */
    fun changeCheckStatus(toIndex: Int) {
        if (toIndex == 0) {
            findViewById<ViewPager>(R.id.viewPager).currentItem = 0

            findViewById<TextView>(R.id.systemMessageBt).isSelected = false
            findViewById<TextView>(R.id.orderDynamicBt).isSelected = true
        } else {
            findViewById<ViewPager>(R.id.viewPager).currentItem = 1

            findViewById<TextView>(R.id.systemMessageBt).isSelected = true
            findViewById<TextView>(R.id.orderDynamicBt).isSelected = false
        }
    }

    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(p0: Int) {

        }

        override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {

        }

        /**
         * With one at 300, selecting page 1 slides the indicator from 0 to 300 px right of its
         * matrix position over 200 ms, and selecting page 0 slides it back. fillAfter keeps it at
         * the end position after the animation.
         */
        override fun onPageSelected(arg0: Int) {
            val animation = when (arg0) {
                0 -> {
                    changeCheckStatus(0)
                    TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
                }
                1 -> {
                    changeCheckStatus(1)
                    TranslateAnimation(0f, one.toFloat(), 0f, 0f)
                }
                else -> {
                    null
                }
            }

            currIndex = arg0
            animation!!.fillAfter = true
            animation.duration = 200
            findViewById<ImageView>(R.id.scrollbar).startAnimation(animation)
        }

    }
}
