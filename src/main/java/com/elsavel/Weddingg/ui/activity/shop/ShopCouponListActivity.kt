/*
 * Shows a fixed list of coupon goods built in code, in a two-column staggered grid, with no
 * network request. onCreate hides the action bar, sets the title and fills couponGoodsList through
 * initCouponGoodsList. Only then does it attach a CouponGoodAdapter over that list, so the adapter
 * sees every entry from the start.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.CouponGood
import com.elsavel.Weddingg.ui.adapter.CouponGoodAdapter

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_shop_coupon_list.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopCouponListActivity : SwipeBackActivity() {
    /**
     * Backing list for the adapter, filled once in onCreate before the adapter is created.
     */
    private val couponGoodsList = ArrayList<CouponGood>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_coupon_list)

        // With ?., nothing happens when the activity has no action bar.
        supportActionBar?.hide()
        title_content.text = "套餐"
        initCouponGoodsList()

        // Two columns; orientation 1 is StaggeredGridLayoutManager's vertical.
        val layoutManager = StaggeredGridLayoutManager(2,1)
        shop_coupon_list.layoutManager = layoutManager

        val adapter = CouponGoodAdapter(couponGoodsList)
        shop_coupon_list.adapter = adapter
    }

    private fun initCouponGoodsList(){
        // 0..3 is inclusive, so the loop runs four times and adds four items each pass: sixteen
        // entries in all, four of each name in repeating order.
        for (i in 0..3) {
            couponGoodsList.add(
                CouponGood(
                    R.color.purple,
                    "第一个商品第一个商品第一个商品",
                    "icon 1",
                    "icon 2",
                    2.55,
                    5
                )
            )
            couponGoodsList.add(
                CouponGood(
                    R.color.purple,
                    "第二个商品",
                    "icon 1",
                    "icon 2",
                    2.55,
                    5
                )
            )
            couponGoodsList.add(
                CouponGood(
                    R.color.purple,
                    "第三个商品",
                    "icon 1",
                    "icon 2",
                    2.55,
                    5
                )
            )
            couponGoodsList.add(
                CouponGood(
                    R.color.purple,
                    "第四个商品",
                    "icon 1",
                    "icon 2",
                    2.55,
                    5
                )
            )
        }
    }

}
