/*
 * Hosts two swipeable lists, comments and likes, under a tab bar whose tabs use a custom layout
 * holding a badge-capable text view. initView attaches the fragments to the pager, links the tabs
 * to it, labels each custom tab, and hands the likes tab's text view to MarryInteractionUtil.
 * updateTabView then recolors every tab so the selected one stands out; it runs once for tab 0 at
 * start and again on each selection.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import cn.bingoogolapple.badgeview.BGABadgeTextView

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.NewLazyFragment
import com.elsavel.Weddingg.ui.fragment.marry.MarryMineCommentFragment
import com.elsavel.Weddingg.ui.fragment.marry.MarryMineZanFragment
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_marry_mine_interact.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 我的互动列表页
 */
class MarryMineInteractActivity : SwipeBackActivity(),View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_mine_interact)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
        initData()
        initEvent()
    }

    private fun initView(){
        // Fragment order fixes tab order: position 0 is comments and position 1 is likes, matching
        // the labels set below.
        viewPager.adapter = FragmentPageAdapter(supportFragmentManager, arrayListOf<NewLazyFragment>(
            MarryMineCommentFragment(),
            MarryMineZanFragment()
        ))
        viewPager.offscreenPageLimit = 0
        // Tabs are created from the pager's adapter, so tabCount follows the number of fragments
        // above.
        tabBox.setupWithViewPager(viewPager)
        var tabCount = tabBox.tabCount
        if (tabCount > 0) {
            var index = 0
            // Each tab gets the custom layout before its text view is looked up; the !! calls rely
            // on that layout being set here.
            do {
                val tabAt = tabBox.getTabAt(index)!!
                tabAt.setCustomView(R.layout.marry_mine_interact_tab)
                val customTabView = tabAt.customView!!
                val tabText: BGABadgeTextView = customTabView.findViewById(R.id.tabText)
                when (index){
                    0 -> {
                        tabText.text = "评论"
                    }
                    1-> {
                        tabText.text = "赞"
                        // Only the likes tab is passed to MarryInteractionUtil; the comments tab
                        // gets just its label.
                        MarryInteractionUtil().setInteractCount(this, null, tabText, false)
                    }
                }
                index++
            } while (index < tabCount)
        }
        tabBox.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selection is the only event that restyles tabs; reselecting or unselecting does
                // nothing.
                updateTabView(tab?.position!!)
            }
        })
        // Styles the first tab as selected at start, since no selection event fires for it.
        updateTabView(0)
    }
    private fun initData(){
    }
    private fun initEvent(){
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }
    /**
     * Recolors every tab for the given selected index and hides the badge on each one, including
     * any badge set while building the tabs.
     */
    private fun updateTabView(index: Int){
        val tabCount = tabBox.tabCount
        if (tabCount > 0) {
            var position = 0
            do {
                val tabAt = tabBox.getTabAt(position)!!
                val customTabView = tabAt.customView!!
                val tabText: BGABadgeTextView = customTabView.findViewById(R.id.tabText)
                tabText.hiddenBadge()
                // Compares the selected index against each position: for index 1, tab 0 turns gray
                // and tab 1 gets the normal font color.
                when(index){
                    position->{
                        tabText.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
                    }
                    else -> {
                        tabText.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color_gray))
                    }
                }
                position++
            } while (position < tabCount)
        }
    }
}
