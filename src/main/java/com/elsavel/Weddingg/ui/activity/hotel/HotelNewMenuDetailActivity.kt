/*
 * Shows a seller's menus as swipeable pages under a tab strip, with a bottom bar for contacting
 * the seller. initView reads the seller id and the starting page from the intent, and initData
 * asks the view model for the menu details. The hallMenuLiveData observer then builds one fragment
 * per menu, links the ViewPager with the TabLayout and selects the starting page. updateTabView
 * restyles every tab from menuList, so menuList has to be filled before any tab exists. A second
 * observer shows a dismissible consult banner when the seller has consulting text.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.core.viewmodel.hotel.HotelMenuViewModel
import com.elsavel.Weddingg.ui.fragment.hotel.HotelMenuFragment
import com.elsavel.Weddingg.ui.fragment.hotel.HotelNewMenuFragment
import com.elsavel.Weddingg.ui.utils.BitmapUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.AppointmentDialog
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToHotelOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityHotelNewMenuDetailBinding
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout

class HotelNewMenuDetailActivity : HqhhBaseActivity<ActivityHotelNewMenuDetailBinding>(), View.OnClickListener {

    private val hotelMenuViewModel by getViewModel(HotelMenuViewModel::class.java) { owner ->
        hallMenuLiveData.observe(owner, {
            // Filled before the adapter and tabs are set up, because updateTabView looks up
            // menuList by tab index.
            menuList.addAll(it)
            val fragmentList = arrayListOf<Fragment>()
            it.forEach { menu ->
                val fragment = if (menu.dishesList.isNullOrEmpty()) {
                    val json = menu.bhmMenuJson
                    if (json?.contains("请升级版本") != true) {
                        HotelMenuFragment()
                    } else {
                        HotelNewMenuFragment()
                    }
                } else {
                    HotelNewMenuFragment()
                }
                // Each page fragment receives its own menu under the key "hallMenu".
                fragment.arguments = Bundle().apply {
                    putSerializable("hallMenu", menu)
                }
                fragmentList.add(fragment)
            }
            viewBind<ViewPager>(R.id.viewPager).adapter = FragmentPageAdapter(supportFragmentManager, fragmentList)
            //添加tablayout和viewpager的联动，写在设置adapter之后
            viewBind<TabLayout>(R.id.tabBox).setupWithViewPager(viewBind<ViewPager>(R.id.viewPager))
            // Jumps to the page index passed in the intent, which defaults to 0.
            viewBind<ViewPager>(R.id.viewPager).currentItem = position
            // Called directly because setting currentItem to the page already shown, such as 0,
            // does not trigger onPageSelected, so the first tab would stay unstyled.
            updateTabView(position)
        })
        hotelDetailLiveData.observe(owner, {
            // The banner is shown only for non-blank consulting text. Otherwise its visibility
            // stays as the layout defines it.
            val top = it.seller.consultingStar
            if (!top.isNullOrBlank()) {
                viewBind<RelativeLayout>(R.id.bottomConsultBox).isVisible = true
                viewBind<TextView>(R.id.consultContent).text = it.seller.consultingStar
                viewBind<ImageView>(R.id.consultClose).setOnClickListener {
                    viewBind<RelativeLayout>(R.id.bottomConsultBox).isVisible = false
                }
                // The chat listener captures sellerId as it is when the detail data arrives.
                viewBind<LinearLayout>(R.id.comboConsult).setOnClickListener(WayToChatOnClickListener(this@HotelNewMenuDetailActivity, "3", sellerId))
            }
        })
    }
    private var position = 0
    /**
     * Stays empty if the intent has no "bhmSellerId" extra. That empty value is then passed to
     * every seller listener.
     */
    private var sellerId: String = ""
    private val menuList = arrayListOf<HotelMenu>()

    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_new_menu_detail
    }


    override fun initView() {
        sellerId = intent.getStringExtra("bhmSellerId") ?: ""
        position = intent.getIntExtra("position", 0)
        viewBind<TextView>(R.id.title_content).text = "菜单详情"
        BitmapUtil.setBitmap(viewBind<ImageView>(R.id.thirdIcon), R.mipmap.tixing)
    }

    override fun initData() {
        hotelMenuViewModel.getMenuDetail(sellerId)
    }

    override fun initEvent() {
        viewBind<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Moves the selected-tab styling to the page the user swiped to.
            override fun onPageSelected(position: Int) {
                updateTabView(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        viewBind<ImageView>(R.id.img_back).setOnClickListener(this)
        viewBind<Button>(R.id.btnAppointment).setOnClickListener(this)
        viewBind<ImageView>(R.id.thirdIcon).setOnClickListener(this)
        // These listeners capture sellerId when initEvent runs, so initView must already have read
        // it from the intent.
        viewBind<LinearLayout>(R.id.btnShop).setOnClickListener(WayToHotelOnClickListener(this, sellerId))
        // The phone listener also receives the current user id from MmkvHelper.
        viewBind<LinearLayout>(R.id.btnPhone).setOnClickListener(PhoneClickListener(this, sellerId, MmkvHelper.getUserId()))
        viewBind<LinearLayout>(R.id.btnMessage).setOnClickListener(WayToChatOnClickListener(this, "3", sellerId))
    }

    @SuppressLint("SetTextI18n")
    private fun updateTabView(position: Int) {
        val count = viewBind<TabLayout>(R.id.tabBox).tabCount
        // With no tabs yet, nothing is styled and menuList is not touched.
        if (count > 0) {
            var index = 0
            while (true) {
                val menu = menuList[index]
                val tabAt = viewBind<TabLayout>(R.id.tabBox).getTabAt(index)
                // The custom layout is inflated only once per tab, so later calls reuse it and
                // just restyle it.
                if (tabAt?.customView == null) {
                    tabAt?.setCustomView(R.layout.hotel_menu_tab)
                }
                val titleText = tabAt?.customView?.findViewById<TextView>(R.id.tabTitle)
                val priceText = tabAt?.customView?.findViewById<TextView>(R.id.tabPrice)
                titleText?.text = menu.bhmMenuName
                // The price is formatted by StringUtil.dealDecimalNoPoint, with a yuan sign before
                // it and a per-table unit after it.
                priceText?.text = "￥" + StringUtil.dealDecimalNoPoint(menu.bhmMenuPrice) + "/桌"
                if (index == position) {
                    titleText?.textSize = 16F
                    titleText?.typeface = Typeface.DEFAULT_BOLD
                    priceText?.textSize = 13F
                    priceText?.setTextColor(Color.parseColor("#FF4242"))
                } else {
                    titleText?.textSize = 14F
                    titleText?.typeface = Typeface.DEFAULT
                    priceText?.textSize = 12F
                    priceText?.setTextColor(Color.parseColor("#999999"))
                }
                // Stops after the last tab index, count-1, so every tab is visited exactly once.
                if (index + 1 >= count) {
                    break
                }
                index++
            }
        }
    }


    override fun onClick(v: View?) {
        // A null view matches no branch and is ignored.
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btnAppointment -> {
                AppointmentDialog(this, sellerId).show()
            }
            R.id.thirdIcon -> {

                // Opens the message home screen through the ARouter path "/message/messageHome".
                ARouter.getInstance().build("/message/messageHome").navigation()
            }
        }
    }

}
