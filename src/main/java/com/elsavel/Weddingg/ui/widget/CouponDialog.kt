/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists coupons in a
 * single-column grid, can preselect one by id, and passes the adapter's selected coupon to a
 * registered listener when the use button is tapped. The adapter is created only in onCreate, so
 * setCouponSelected does nothing until the dialog has been created, because mAdapter is still null
 * before then.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.ui.adapter.OrderCouponRcAdapter

/**
 * ucId is an optional coupon id to preselect when the list is first built.
 */
class CouponDialog(context: Context, couponList: ArrayList<ShopHomeCoupon>, private val  ucId: String? = null): Dialog(context) {
    private val cox = context
    private var shopHomeCouponList: ArrayList<ShopHomeCoupon> = couponList
    private var mAdapter: OrderCouponRcAdapter? = null
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_dialog)

        // 优惠券列表
        findViewById<RecyclerView>(R.id.couponList).layoutManager = GridLayoutManager(cox, 1, RecyclerView.VERTICAL, false)
        mAdapter = OrderCouponRcAdapter(shopHomeCouponList)
        // The preselection is applied before the adapter is attached to the RecyclerView, so the
        // first layout already shows it.
        if (ucId != null && !ucId.isNullOrBlank()){
            mAdapter?.setSelectedItem(ucId)
        }
        findViewById<RecyclerView>(R.id.couponList).adapter = mAdapter

        val window = getWindow()
        // The padding is cleared and the background made transparent so that the MATCH_PARENT
        // width below reaches the screen edges.
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setWindowAnimations(R.style.dialogWindowAnim);
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setAttributes(attributes)
        window?.setGravity(Gravity.BOTTOM)

        findViewById<Button>(R.id.btnUseCoupon).setOnClickListener {
            // The listener gets whatever the adapter reports as selected, and the interface allows
            // that to be null.
            mOnItemClickListener?.btnUseCoupon(mAdapter?.getSelectedCoupon())
        }
    }

    /**
     * 设置监听接口
     */
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * 设置默认选择优惠券
     */
    fun setCouponSelected(ucId: String){
        // Blank or empty ids are ignored, so they cannot clear an existing selection.
        if (!ucId.isNullOrBlank()){
            mAdapter?.setSelectedItem(ucId)
        }
    }

    // 监听接口
    interface OnItemClickListener {
        fun btnUseCoupon(coupon: ShopHomeCoupon?)
    }
}
