/*
 * Earnings screen for a referral officer. initView asks the view model for order data. Its
 * observer puts the result into the layout binding and builds a ViewPager with two tabs: a user
 * list fragment, and a money fragment that receives yunOrderList as "param1". The selected tab's
 * title is shown in bold. The header buttons open the profile route and the QR code route.
 */
package com.elsavel.Weddingg.ui.referralOfficer

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.BaseActivity
import com.elsavel.Weddingg.core.viewmodel.mine.ReferralOfficerEarnViewModel
import com.elsavel.Weddingg.ui.fragment.mine.MineEarnMoneyFragment
import com.elsavel.Weddingg.ui.fragment.mine.MineEarnUserFragment
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.elsavel.wedding.ActivityReferralOfficerEarnBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_referral_officer_earn.*
import java.io.Serializable

class ReferralOfficerEarnActivity : BaseActivity(), View.OnClickListener {


    /**
     * Assigned in onCreate before initView starts loading, because the observer writes to it.
     */
    private lateinit var binding: ActivityReferralOfficerEarnBinding

    /**
     * Each emitted value rebuilds both fragments and the adapter, and registers another
     * page-change listener.
     */
    private val earnViewModel: ReferralOfficerEarnViewModel by getViewModel(ReferralOfficerEarnViewModel::class.java) { owner ->

        userOrderMutableLiveData.observe(owner) {
            binding.orderList = it
            /**
             * fragment viewpager
             */

            val fragmentList: ArrayList<Fragment> = ArrayList<Fragment>()
            fragmentList.add(MineEarnUserFragment())
            val bundle1 = Bundle()
            val mineEarnMoneyFragment = MineEarnMoneyFragment()
            // The cast throws a ClassCastException at runtime if the list's actual type is not
            // Serializable. The money fragment reads it under the key "param1".
            bundle1.putSerializable("param1", it.yunOrderList as Serializable)
            mineEarnMoneyFragment.arguments = bundle1
            fragmentList.add(mineEarnMoneyFragment)

            viewPager.adapter = FragmentPageAdapter(supportFragmentManager, fragmentList)
            // The title order must match fragmentList: index 0 is the users fragment and index 1
            // is the subsidy fragment.
            tabBox.setViewPager(viewPager, arrayOf("我推荐的用户", "补贴明细"))
            // 默认选中
            tabBox.getTitleView(0).typeface = Typeface.DEFAULT_BOLD
            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The range 0..1 is tied to the two tabs added above.
                    for (i in 0..1) {
                        val textView = tabBox.getTitleView(i)
                        if (i == position) {
                            // 粗体
                            textView.typeface = Typeface.DEFAULT_BOLD
                        } else {
                            textView.typeface = Typeface.DEFAULT
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LiveData only delivers values once the owner has started, so the binding is in place
        // before the first emission.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral_officer_earn)

        // Unlike the introduction screen, this one uses a dark status bar font.
        ImmersionBar.with(this).apply {
            this.transparentStatusBar()
            this.fullScreen(false)
            this.statusBarDarkFont(true)
            this.init()
        }
        initView()
    }

    private fun initView() {

        // The result arrives through the observer on userOrderMutableLiveData.
        earnViewModel.getRecommendUserOrder()

        title_content.text = "推荐官收益"
        right_title.text = "我的资料"

        img_back.setOnClickListener(this)
        right_title.setOnClickListener(this)
        btnCode.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.right_title -> {
                // 跳 转 我的资料 页面
                ARouter.getInstance().build("/referralOfficer/profile").navigation()
            }
            R.id.img_back -> finish()
            R.id.btnCode -> {
                ARouter.getInstance().build("/mine/newQrCode").navigation()
            }
        }
    }


}
