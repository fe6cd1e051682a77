/*
 * Shows a two-page screen: a two-column grid of system invitation templates and a one-column list
 * of the user's own invitations, switched by two buttons or by swiping. initView inflates both
 * pages and keeps their RecyclerViews in fields, so it must run before initData, whose network
 * callbacks set adapters on those fields. Templates load once on creation, while the user's list
 * loads on creation and again on every onResume. A scrollbar image under the buttons slides 300
 * pixels between them on each page change, and a browse record is written on destroy.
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
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.mine.InvitationTemplateList
import com.elsavel.Weddingg.enumUtil.FootprintToolTypeEnum
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.adapter.InvitationTemplateRcAdapter
import com.elsavel.Weddingg.ui.adapter.MineInvitationCardRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.MyPagerAdapter
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_mine_invitation_card.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 我的电子请帖
 */
class MineInvitationCardActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Starting x translation of the scrollbar image, computed in initView from screen and bitmap
     * width.
     */
    private var offset = 0
    /**
     * Index of the last page reported to onPageSelected.
     */
    private var currIndex = 0
    /**
     * Distance in pixels the scrollbar animates between the two buttons, fixed at 300 in initView.
     */
    private var one = 0
    private var bmpW = 0
    /**
     * Nullable because these views live in the inflated pager pages, not in the activity layout,
     * and are only set in initView.
     */
    private var templateRc:RecyclerView? = null
    private var mineRc:RecyclerView? = null
    private var blankPage:LinearLayout? = null

    /**
     * Captured when the activity object is built and passed to insertBrowse in onDestroy as the
     * visit's start time.
     */
    private val inTime = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_invitation_card)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
        initData()
    }

    override fun onDestroy() {
        HttpUtil.insertBrowse(IndexTypeEnum.Type8.code, FootprintToolTypeEnum.Type1.code,inTime)
        super.onDestroy()
    }

    override fun onResume() {
        // Reloads the user's invitations each time the screen comes back to the foreground, so
        // changes made on other screens show up.
        getUserInvitation()
        super.onResume()
    }

    private fun getUserInvitation(){
        val callback = BaseCallback(this)
        callback.setResponse(object :BaseCallback.Response{
            override fun onSuccess(response: String) {
                // The TypeToken keeps the generic arguments so Gson can build
                // ResultBean<InvitationTemplateList> instead of raw maps.
                val type = object : TypeToken<ResultBean<InvitationTemplateList>>() {}.type
                val data = Gson().fromJson<ResultBean<InvitationTemplateList>>(response, type).data
                val list = data.list
                // Relies on initView having set mineRc; each response replaces the adapter rather
                // than updating the old one.
                mineRc!!.adapter = MineInvitationCardRcAdapter(list)
                // The blank placeholder shows for both a null and an empty list.
                blankPage?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
            }
        })
        // Body carries page 1, size 100 and the user id read from MmkvHelper.
        val request = Gson().toJson(Page(1,100,UserId(MmkvHelper.userId)))
        OkHttpUtils.postString()
            .url(RootUrlUtil().userInvitationList)
            .content(request)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    private fun getTemplate(){
        val callback = BaseCallback(this)
        callback.setResponse(object :BaseCallback.Response{
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<InvitationTemplateList>>() {}.type
                val data = Gson().fromJson<ResultBean<InvitationTemplateList>>(response, type).data
                val list = data.list
                templateRc!!.adapter = InvitationTemplateRcAdapter(list)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
            }
        })
        OkHttpUtils.postString()
            .url(RootUrlUtil().querySysInvitationList)
            .content("{\"pageNum\": 1,\"pageSize\": 100,\"t\": {}}")
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    fun initData() {
        getTemplate()
        getUserInvitation()
    }

    fun initView() {
        img_back.setOnClickListener { finish() }

        //初始化ViewPager
        val views: MutableList<View> = ArrayList()
        val context = this
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because MyPagerAdapter, not a layout, holds the page views.
        val template = inflater.inflate(R.layout.invitation_template_viewpager, null)
        templateRc = template.findViewById(R.id.rc)
        templateRc?.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        val mine = inflater.inflate(R.layout.order_dynamic_list, null)
        mineRc = mine.findViewById(R.id.rc)
        blankPage = mine.findViewById(R.id.blankPage)
        mineRc?.layoutManager = GridLayoutManager(context,1,RecyclerView.VERTICAL,false)
        views.add(template)
        views.add(mine)
        viewPager.adapter = MyPagerAdapter(views)
        viewPager.currentItem = 0
        // Marks the template button so the tab state matches page 0 before any swipe.
        templateBt.isSelected = true
        viewPager.addOnPageChangeListener(MyOnPageChangeListener())

        //初始化动画
        bmpW = BitmapFactory.decodeResource(resources, R.mipmap.scrollbar).width
        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)
        val screenW = dm.widthPixels
        // Example: screenW 1080 and bmpW 40 give 540 - 100 - 40 - 20 = 380 pixels.
        offset = screenW / 2 - 100 - bmpW - (bmpW / 2)
        one = 300
        val matrix = Matrix()
        // The matrix places the bar at offset; later TranslateAnimations move it relative to this
        // position.
        matrix.postTranslate(offset.toFloat(), 0f)
        scrollbar.imageMatrix = matrix

        templateBt.setOnClickListener(this)
        mineBt.setOnClickListener(this)
    }

    /**
     * Any index other than 0 selects page 1. Setting currentItem from a button fires
     * onPageSelected, which calls this again with the same index; that second assignment does not
     * change the page, so no further callback follows.
     */
    fun changeCheckStatus(toIndex: Int) {
        if (toIndex == 0) {
            viewPager.currentItem = 0
            templateBt.isSelected = true
            mineBt.isSelected = false
        } else {
            viewPager.currentItem = 1
            templateBt.isSelected = false
            mineBt.isSelected = true
        }
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.templateBt-> changeCheckStatus(0)
            R.id.mineBt->changeCheckStatus(1)
        }
    }

    inner class MyOnPageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageSelected(arg0: Int) {
            var animation: Animation? = null
            when (arg0) {
                0 -> {
                    changeCheckStatus(0)
                    // Moves the bar from 300 pixels back to its matrix position under the template
                    // button.
                    animation = TranslateAnimation(one.toFloat(), 0f, 0f, 0f)
                }
                1 -> {
                    changeCheckStatus(1)
                    animation = TranslateAnimation(0f, one.toFloat(), 0f, 0f)
                }
            }
            currIndex = arg0
            // Only two pages are added in initView, so arg0 is 0 or 1 and animation is set;
            // fillAfter keeps the bar where the animation ends.
            animation!!.fillAfter = true
            animation.duration = 200
            scrollbar.startAnimation(animation)
        }

        /**
         * Empty bodies required by the OnPageChangeListener interface; only page selection drives
         * the UI.
         */
        override fun onPageScrollStateChanged(arg0: Int) {}
        override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {}
    }

}
