/*
 * Shows a two-page bill screen with an expense list and an income list, each a one-column
 * RecyclerView in its own inflated page inside a ViewPager. onCreate styles the status bar, fills
 * both lists with fixed rows, then builds the pages and tabs. Tab taps and page swipes both go
 * through changeCheckStatus, which keeps the pager position and the two buttons' selected state in
 * step. Page changes also slide the scrollbar indicator between the tabs.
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
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MineBill
import com.elsavel.Weddingg.bean.mine.BalanceOrder
import com.elsavel.Weddingg.ui.adapter.MineBillRcAdapter
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_bill.*
import kotlinx.android.synthetic.main.mine_bill_viewpager.view.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineBillActivity : SwipeBackActivity(), View.OnClickListener {
    private val expendMineBillList = ArrayList<MineBill>()
    private val incomeMineBillList = ArrayList<MineBill>()
    /**
     * Pixel width of the scrollbar image; used only to work out offset.
     */
    private var bmpW = 0
    private var offset = 0
    private var currIndex = 0
    /**
     * Distance in pixels the indicator slides between tabs; set to 300 in initView.
     */
    private var one = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_bill)
        val mImmersionBar: ImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.fullScreen(false).statusBarDarkFont(true).init();
        // initData must run first, because initView builds the adapters from the lists as they
        // stand at that moment.
        initData()
        initView()
    }


    fun initData() {
        // The first row holds column labels and is shown by the same adapter as the data rows, so
        // the expense list has 1 + 10 × 4 = 41 rows and the income list has 5.
        expendMineBillList.add(MineBill("类型", "时间", "支付方式", "金额"))
        for (i in 0..9) {
            expendMineBillList.add(MineBill("订单退款", "2020-06-21 16:26:47", "支付宝", "-10.00"))
            expendMineBillList.add(MineBill("佣金", "2020-06-21 16:26:47", "支付宝", "-10.00"))
            expendMineBillList.add(MineBill("返现", "2020-06-21 16:26:47", "支付宝", "-10.00"))
            expendMineBillList.add(MineBill("订单退款", "2020-06-21 16:26:47", "支付宝", "-1800.00"))
        }

        incomeMineBillList.add(MineBill("类型", "时间", "收款方式", "金额"))
        incomeMineBillList.add(MineBill("订单退款", "2020-06-21 16:26:47", "支付宝", "+10.00"))
        incomeMineBillList.add(MineBill("佣金", "2020-06-21 16:26:47", "支付宝", "+10.00"))
        incomeMineBillList.add(MineBill("返现", "2020-06-21 16:26:47", "支付宝", "+10.00"))
        incomeMineBillList.add(MineBill("订单退款", "2020-06-21 16:26:47", "支付宝", "+1800.00"))
    }

    fun initView() {
        title_content.text = "我的账单"
        img_back.setOnClickListener { finish() }
        val pageView1 = LayoutInflater.from(this).inflate(R.layout.mine_bill_viewpager, null)
        val billRc1 = pageView1.billRc
        val timePickFirst = pageView1.timePickFirst
        // Only the first page's time picker view gets a click listener.
        timePickFirst.setOnClickListener {
            TimePickerBuilder(
                this@MineBillActivity
            ) { date, v ->

            }.build()
                .show();
        }
        // A grid with span count 1 lays the rows out as a plain vertical list.
        billRc1.layoutManager = GridLayoutManager(
            this,
            1,
            RecyclerView.VERTICAL, false
        )
        // map builds a new list of BalanceOrder, so rows added to expendMineBillList later never
        // reach this adapter.
        billRc1.adapter = MineBillRcAdapter(expendMineBillList.map { BalanceOrder(it.type, it.time, it.way, it.money) })
        val pageView2 = LayoutInflater.from(this).inflate(R.layout.mine_bill_viewpager, null)
        val billRc2 = pageView2.billRc
        billRc2.layoutManager = GridLayoutManager(
            this,
            1,
            RecyclerView.VERTICAL, false
        )
        billRc2.adapter = MineBillRcAdapter(incomeMineBillList.map { BalanceOrder(it.type, it.time, it.way, it.money) })
        val list = ArrayList<View>()
        list.add(pageView1)
        list.add(pageView2)
        // Both page views already exist. instantiateItem attaches one and returns the view itself
        // as the page key, so isViewFromObject only has to compare the two.
        val adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                return list.size
            }

            override fun destroyItem(arg0: View, arg1: Int, arg2: Any) {
                (arg0 as ViewPager).removeView(list[arg1])
            }

            override fun instantiateItem(arg0: View, arg1: Int): Any {
                (arg0 as ViewPager).addView(list[arg1])
                return list[arg1]
            }

            override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
                return arg0 == arg1
            }
        }
        viewPager.adapter = adapter
        viewPager.currentItem = 0
        // The pager opens on page 0, so the expense tab starts selected to match.
        expendBt.isSelected = true
        viewPager.addOnPageChangeListener(MyOnPageChangeListener())
        bmpW = BitmapFactory.decodeResource(
            resources,
            R.mipmap.scrollbar
        ).width//取得图片的宽度
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels

        //让游标刚好夹在两个按钮中间，计算偏移量
        offset = ((screenW / 2 - 100) - bmpW - bmpW / 2)
        one = 300
        val matrix = Matrix()
        matrix.postTranslate(offset.toFloat(), 0f)
        // The matrix shifts the drawn image right by offset, and the slide animations move the
        // whole view on top of that.
        scrollbar.imageMatrix = matrix
        expendBt.setOnClickListener(this)
        incomeBt.setOnClickListener(this)
    }

    /**
     * Any index other than 0 is treated as page 1. Setting currentItem to a new page fires
     * onPageSelected, so a tap also reaches the indicator animation that way.
     */
    fun changeCheckStatus(toIndex: Int) {
        if (toIndex == 0) {
            viewPager.currentItem = 0
            incomeBt.isSelected = false
            expendBt.isSelected = true
        } else {
            viewPager.currentItem = 1
            incomeBt.isSelected = true
            expendBt.isSelected = false
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.expendBt -> {//按钮1
                changeCheckStatus(0)
            }

            R.id.incomeBt -> {//按钮2
                changeCheckStatus(1)
            }
        }
    }

    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(arg0: Int) {}
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
        /**
         * Page 0 slides the indicator from one back to 0 and page 1 slides it from 0 to one, so
         * with one = 300 it moves 300 px right. setFillAfter keeps it at the end position once the
         * 200 ms animation finishes.
         */
        override fun onPageSelected(arg0: Int) {
            when (arg0) {
                0 -> {
                    changeCheckStatus(0)
                    var anim: Animation = TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
                    // Records the page now selected.
                    currIndex = 0
                    anim.setFillAfter(true)

                    anim.duration = 200
                    scrollbar.startAnimation(anim)
                }
                1 -> {
                    changeCheckStatus(1)
                    var anim: Animation = TranslateAnimation(0f, one.toFloat(), 0f, 0f)
                    currIndex = 1
                    anim.setFillAfter(true)

                    anim.duration = 200
                    scrollbar.startAnimation(anim)
                }
            }
        }
    }
}
