/*
 * Shows order lists in three tabs, served by OrderServiceFragment, OrderGoodFragment and
 * OrderHotelFragment. getFragmentList gives each fragment its "uodOrderType" argument, and
 * initView binds the pages to the tab strip and opens the tab named by the "position" extra. Both
 * the system back action and the back icon navigate to the "/index/main" route through ARouter;
 * only the system back also finishes this activity through super.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.fragment.order.OrderGoodFragment
import com.elsavel.Weddingg.ui.fragment.order.OrderHotelFragment
import com.elsavel.Weddingg.ui.fragment.order.OrderServiceFragment
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_new_order_list.*

class MineNewOrderListActivity : AppCompatActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_new_order_list)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initView()
    }

    // The loop value picks both the fragment and its type string, so 1, 2 and 3 map to service,
    // goods and hotel in tab order. The range holds only 1 to 3, so the null branch is never
    // reached and the !! below cannot throw.
    private fun getFragmentList(): ArrayList<Fragment>{
        val fragmentList = arrayListOf<Fragment>()
        (1..3).forEach {
            val bundle = Bundle()
            val fragment: Fragment? = when (it) {
                1 -> {
                    bundle.putString("uodOrderType", "1")
                    OrderServiceFragment()
                }
                2 -> {
                    bundle.putString("uodOrderType", "2")
                    OrderGoodFragment()
                }
                3 -> {
                    bundle.putString("uodOrderType", "3")
                    OrderHotelFragment()
                }
                else -> null
            }
            fragment!!.arguments = bundle
            fragmentList.add(fragment)
        }
        return fragmentList
    }


    private fun initView(){
        val position = intent.getIntExtra("position", 0)

        val titles = arrayOf("服务","婚品","酒店")
        viewPager.adapter = FragmentPageAdapter(supportFragmentManager, getFragmentList())
        tabBox.setViewPager(viewPager, titles)
        // Must follow setViewPager; for example, position 2 opens the hotel tab, and a missing
        // extra opens the first tab.
        tabBox.setCurrentTab(position)

        img_back.setOnClickListener(this)
    }

    override fun onBackPressed() {
        // Opens the main route before super finishes this activity.
        ARouter.getInstance().build("/index/main").navigation()
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {

                ARouter.getInstance().build("/index/main").navigation()

            }
        }
    }


}
