/*
 * Shows browsing history in three swipeable tabs and lets the user clear the history of the tab in
 * view. Each tab is a MineFootprintListFragment that gets its category from a footType argument.
 * The clear request uses the same tab-to-footType mapping, so the two must stay in step. Clearing
 * goes through a confirmation dialog and then HttpRequestUtil, and on success the pager is rebuilt
 * with new fragments. currentIndex carries the selected page across that rebuild.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.fragment.mine.MineFootprintListFragment
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.ConfirmDialog
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_foot_print.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 我的足迹，浏览记录
 */
class MineFootPrintActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Holds the pager's fragments; initViewPager empties and refills it on each build.
     */
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Last page the user selected, used to return to the same tab after the pager is rebuilt.
     */
    private var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_foot_print)
        val barConfig = ImmersionBar.with(this)
        barConfig.transparentStatusBar()
        barConfig.fullScreen(false)
        barConfig.statusBarDarkFont(true)
        barConfig.init()
        initView()
    }

    private fun initView() {
        right_title.text = "清空"
        title_content.text = "足迹"
        initViewPager()
        img_back.setOnClickListener(this)
        right_title.setOnClickListener(this)
    }


    private fun initViewPager() {
        fragmentList.clear()
        for (ii in 0..2) {
            val listFragment = MineFootprintListFragment()
            val bundle = Bundle()
            // Tab position maps to footType as 0 to 2, 1 to 4 and 2 to 3, in the same order as the
            // titles below; clearFootprint repeats this mapping.
            bundle.putString("footType", when (ii) {
                1 -> "4"
                2 -> "3"
                else -> "2"
            })
            listFragment.arguments = bundle
            fragmentList.add(listFragment)
        }
        viewPager.adapter = FragmentPageAdapter(supportFragmentManager, fragmentList)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                currentIndex = position
            }
        })
        val mTitles = arrayOf("套餐", "婚品", "案例")
        // The titles array has one entry per fragment, three here, in the same order as the
        // footType mapping.
        tabBox.setViewPager(viewPager, mTitles)
        // On the first build currentIndex is 0; after a clear it reselects the tab the user was
        // on.
        viewPager.setCurrentItem(currentIndex, true)
    }


    private fun clearFootprint() {
        val httpRequestUtil = HttpRequestUtil()
        httpRequestUtil.setResponse(object : HttpRequestUtil.Response {
            override fun onSuccess(data: Any?) {
                ToastUtil.newToast(this@MineFootPrintActivity, "清空成功")
                // Rebuilds the pager with new fragment instances and keeps the current tab.
                initViewPager()
            }

            override fun onFailed(message: String?) {
                ToastUtil.newToast(this@MineFootPrintActivity, message)
            }
        })
        // Sends the footType of the tab now shown, so clearing on the second tab sends type 4.
        httpRequestUtil.deleteUserBrowsingFoot(
            this, when (tabBox.currentTab) {
                1 -> "4"
                2 -> "3"
                else -> "2"
            }
        )
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.right_title -> {
                val confirmDialog = ConfirmDialog(this, "是否清空足迹")
                confirmDialog.setOnItemClickListener(object : ConfirmDialog.OnItemClickListener {
                    // clearFootprint runs only after the user confirms, and the dialog closes
                    // without waiting for the request result.
                    override fun onItemClick() {
                        clearFootprint()
                        confirmDialog.cancel()
                    }
                    override fun onCancelClick() {
                        confirmDialog.cancel()
                    }
                })
                confirmDialog.show()
            }
        }
    }
}
