/*
 * Shows the user's coupons as three swipeable tabs, each backed by its own MineCouponFragment. A
 * header action opens a usage-rules dialog, and a back button closes the screen. onCreate sets the
 * layout before initView runs, because initView looks views up by id. Every click is routed
 * through onClick, which branches on the clicked view's id.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.fragment.mine.MineCouponFragment
import com.elsavel.Weddingg.ui.widget.ForceDialog
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineCouponActivity : SwipeBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_coupon)

        // Makes the status bar transparent with dark icons while keeping the layout out of
        // full-screen, so the header stays readable under it.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initView()
    }


    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Builds a fresh list of three fragments on each read. mapIndexed yields indices 0 to 2, so
     * the fragments receive status 1, 2 and 3 in that order.
     */
    private val fragmentList: List<Fragment>
        get() = (1..3).mapIndexed { index, _ ->
            MineCouponFragment().apply {
                arguments = Bundle().apply {
                    putInt("status", index + 1)
                }
            }
        }

    fun initView() {
        findViewById<TextView>(R.id.title_content).text = "我的优惠券"
        findViewById<TextView>(R.id.right_title).text = "使用说明"
        val titles = arrayOf("未使用", "已使用", "已过期")

        findViewById<ViewPager>(R.id.viewPager).adapter = FragmentPageAdapter(supportFragmentManager, fragmentList)
        // The tab strip is bound after the adapter is set, and titles pair with pages by position,
        // so the first title labels the status 1 fragment.
        findViewById<SlidingTabLayout>(R.id.tabBox).setViewPager(findViewById<ViewPager>(R.id.viewPager), titles)

        findViewById<TextView>(R.id.right_title).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.right_title -> {
                val dialog = ForceDialog(
                    this,
                    """1、优惠券是仅限在婚前婚后平台使用，按面值总额减免支付的优惠。
2、优惠券分两种：平台津贴、商家优惠券。
3、优惠券获取方式：通过婚前婚后的赠送、活动领取等形式获取。
4、只能用于线上购物，不可用于减免运费，亦不可用于兑换现金和找赎。
5、使用优惠券的订单退货，优惠券不予返还。
6、本规则由婚前婚后依据国家相关法律法规及规章制度予以解释。"""
                )
                // Taps outside the dialog do not dismiss it; the confirm callback cancels it
                // instead.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnItemClickListener(object : ForceDialog.OnItemClickListener {
                    override fun onConfirmClick() {
                        dialog.cancel()
                    }
                })
                dialog.show()
            }
            R.id.img_back -> {
                finish()
            }

        }

    }
}
