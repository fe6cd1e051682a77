/*
 * Shows a two-page screen for the signed-in user: the first page lists users they recommended, and
 * the second lists order records with total and frozen amounts. onCreate styles the status bar and
 * then runs initData, which measures the scrollbar image and screen and starts both POST requests,
 * before initView, which inflates the two page views and their lists and wires the tabs. Each
 * response fills its own RecyclerView with an adapter. Tab clicks and page swipes both go through
 * changeType, and on each page change an indicator image slides between the two tab positions.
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
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.jsonPara.RecommendOrderPara
import com.elsavel.Weddingg.bean.mine.RecommendUser
import com.elsavel.Weddingg.bean.mine.RecommendUserList
import com.elsavel.Weddingg.bean.mine.RecommendUserOrderList
import com.elsavel.Weddingg.ui.adapter.InviteBillRcAdapter
import com.elsavel.Weddingg.ui.adapter.InviteGuestRcAdatper
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.MyPagerAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineInviteGuestActivity : SwipeBackActivity(), View.OnClickListener {

    private var bmpW = 0 // 滚动条图片宽度
    private var offset = 0 // 滚动条图片偏移量
    private var one = 0 // 页卡sum偏移量
    private var currIndex = 0 // 当前页卡编号
    /**
     * Assigned only in initView and read by the network callbacks, so each response must be
     * delivered after initView has run.
     */
    private var recommendRc: RecyclerView? = null
    private var billRc: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_invite_guest)
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.fullScreen(false)
        immersionBar.statusBarDarkFont(false)
        immersionBar.init()
        initData()
        initView()
    }

    /**
     * Posts the stored user id to the order-list endpoint with the saved token, then puts the
     * returned records in the second page's list and writes the two amounts into the header texts.
     */
    private fun getRecommendUserOrder() {
        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<RecommendUserOrderList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<RecommendUserOrderList>>(response, type)
                val data = resultBean.data
                billRc!!.adapter = InviteBillRcAdapter(data.userRecommendListVo)
                findViewById<TextView>(R.id.totalMoney).text = "￥${data.totalAmount}"
                findViewById<TextView>(R.id.iceMoney).text = "冻结中金额 ￥${data.iceAmount}"
            }

            override fun onFailed(response: RequestResult) {

            }
        }
        // The first argument is left empty and the stored user id is passed as the second; the
        // detail screen fills these the other way round.
        val json = Gson().toJson(RecommendOrderPara("", MmkvHelper.userId))
        OkHttpUtils.postString().url(RootUrlUtil().recommendUserOrderList)
                .content(json)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
    }

    /**
     * Posts a paging body built from the constants 1 and 10 and the stored user id, then shows the
     * returned users on the first page.
     */
    private fun getRecommendUser() {
        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<RecommendUserList>>() {}.type
                val resultBean = Gson().fromJson<ResultBean<RecommendUserList>>(response, type)
                val data = resultBean.data
                // Inserts a row whose fields hold the column labels (user, subsidy earned,
                // recommendation time) at index 0, so it is the first item given to the adapter,
                // ahead of the fetched users.
                data.list.add(0, RecommendUser("", "用户", "", "所获补贴", "推荐时间"))
                recommendRc!!.adapter = InviteGuestRcAdatper(data.list)
            }

            override fun onFailed(response: RequestResult) {

            }
        }
        val json = Gson().toJson(Page(1, 10, UserId(MmkvHelper.userId)))
        OkHttpUtils.postString().url(RootUrlUtil().recommendUserList)
                .content(json)
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
    }

    fun initData() {
        // 获取图片宽度
        bmpW = BitmapFactory.decodeResource(resources, R.mipmap.scrollbar).width
        // 获取分辩率宽度
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        // Centres the indicator inside the left half of the screen, and one is the distance to the
        // same spot in the right half. For example, a 1080 px screen and a 100 px image give
        // offset (540 - 100) / 2 = 220 and one 220 * 2 + 100 = 540.
        offset = (screenW / 2 - bmpW) / 2
        one = offset * 2 + bmpW

        // The two requests are independent, so their responses may arrive in either order.
        getRecommendUser()
        getRecommendUserOrder()
    }

    fun initView() {
        findViewById<ImageView>(R.id.img_back).setImageResource(R.mipmap.left)
        findViewById<TextView>(R.id.title_content).text = "推广补贴"
        findViewById<TextView>(R.id.title_content).setTextColor(ContextCompat.getColor(App.instance(), R.color.white))

        // viewpager
        val guestView = LayoutInflater.from(this@MineInviteGuestActivity).inflate(R.layout.order_dynamic_list, null)
        // GridLayoutManager with span count 1 and orientation 1 (vertical) gives a single-column
        // list; both pages use the same item list id inside their own inflated layouts.
        recommendRc = guestView.findViewById<RecyclerView>(R.id.itemList).apply {
            layoutManager = GridLayoutManager(this@MineInviteGuestActivity, 1, 1, false)
        }
        val billView = LayoutInflater.from(this@MineInviteGuestActivity).inflate(R.layout.invite_bill_viewpager, null)
        billRc = billView.findViewById<RecyclerView>(R.id.itemList).apply {
            layoutManager = GridLayoutManager(this@MineInviteGuestActivity, 1, 1, false)
        }

        val viewlist = ArrayList<View>()
        viewlist.add(guestView)
        viewlist.add(billView)

        // Page 0 is the recommended-users view and page 1 the order view, matching the indexes
        // used by changeType and getTranslateAnimation.
        findViewById<ViewPager>(R.id.viewPager).adapter = MyPagerAdapter(viewlist)
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(MyOnPageChangeListener())
        findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        findViewById<TextView>(R.id.btnGuest).isSelected = true

        // Puts the indicator under the first tab, using the offset that initData computed, so
        // initData must run first.
        val matrix = Matrix()
        matrix.postTranslate(offset.toFloat(), 0f)
        findViewById<ImageView>(R.id.scrollbar).imageMatrix = matrix
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btnGuest).setOnClickListener(this)
        findViewById<TextView>(R.id.btnBill).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btnBill -> changeType(1)
            R.id.btnGuest -> changeType(0)
        }
    }

    /**
     * Marks one of the two tab texts as selected and moves the pager to the matching page; values
     * other than 0 and 1 do nothing.
     */
    private fun changeType(i: Int) {
        when (i) {
            0 -> {
                findViewById<TextView>(R.id.btnGuest).isSelected = true
                findViewById<TextView>(R.id.btnBill).isSelected = false
                findViewById<ViewPager>(R.id.viewPager).currentItem = 0
            }
            1 -> {
                findViewById<TextView>(R.id.btnGuest).isSelected = false
                findViewById<TextView>(R.id.btnBill).isSelected = true
                findViewById<ViewPager>(R.id.viewPager).currentItem = 1
            }
        }
    }

    /**
     * Syncs the tabs, then builds a horizontal slide only when moving between the two different
     * pages: from offset to one when going to page 1, and from one back to 0 when going to page 0.
     * Any other pair returns null.
     */
    fun getTranslateAnimation(toIndex: Int, currIndex: Int): Animation? {
        var ta: TranslateAnimation? = null
        when (toIndex) {
            0 -> {
                changeType(0)
                if (currIndex == 1) {
                    ta = TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
                }
            }
            1 -> {
                changeType(1)
                if (currIndex == 0) {
                    ta = TranslateAnimation(offset.toFloat(), one.toFloat(), 0f, 0f)
                }
            }
        }
        return ta
    }

    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // currIndex still holds the previous page here, which getTranslateAnimation needs, so
            // it is updated only afterwards.
            val animation = getTranslateAnimation(position, currIndex)
            currIndex = position
            animation!!.run {
                // fillAfter keeps the indicator at the end position once the 200 ms slide
                // finishes.
                fillAfter = true
                duration = 200
                findViewById<ImageView>(R.id.scrollbar).startAnimation(this)
            }
        }
    }
}
