/*
 * Shows one ring appointment. The id extra drives a detail request on each resume; the result is
 * kept in detail and drawn by show, and the comment button hands that same object to the comment
 * page. Loading in onResume rather than onCreate means that returning from the comment page
 * fetches the record again, so its rated state is current.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.BaseActivity
import com.elsavel.Weddingg.core.bean.RequestBodyPara
import com.elsavel.Weddingg.core.http.SelfRemoteDataSource
import com.elsavel.Weddingg.enumUtil.AppointmentRingTypeEnum
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.ImmersionBar

/**
 * 对戒预约详情 (route /shop/appointmentRingDetail, extra "id"): the appointment as the server has
 * it (userAppointmentAbstain/selectOne). A received ring not yet rated can be rated
 * (/mine/appointmentRingComment).
 */
class ShopAppointmentRingDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * lazy defers creating the data source until the first request in onResume.
     */
    private val remoteDataSource by lazy { SelfRemoteDataSource(this) }
    /**
     * Null until the first reply arrives; the comment button does nothing before then.
     */
    private var detail: ShopAppointmentRingDetail? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_ring_detail)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        findViewById<TextView>(R.id.title_content).text = "预约详情"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.btnComment).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Without an id extra no request is sent, and the page keeps its layout's defaults.
        val id = intent.getStringExtra("id") ?: return
        remoteDataSource.enqueue({
            appointmentRingDetail(RequestBodyPara(abId = id))
        }) {
            onSuccess {
                detail = it
                show(it)
            }
        }
    }

    private fun show(item: ShopAppointmentRingDetail) {
        findViewById<SimpleDraweeView>(R.id.logoImage).setImageURI(item.logoUrl)
        findViewById<TextView>(R.id.sellerName).text = item.sellerName ?: ""
        findViewById<TextView>(R.id.statusText).text = item.getShowType() ?: ""
        findViewById<TextView>(R.id.nameText).text = "姓名：${item.nickName ?: ""}"
        findViewById<TextView>(R.id.phoneText).text = "电话：${item.phone ?: ""}"
        findViewById<TextView>(R.id.sizeText).text = "男款：${item.manSize ?: ""}  女款：${item.womenSize ?: ""}"
        findViewById<TextView>(R.id.codeText).text = "邀请码：${item.vsCode ?: ""}"
        findViewById<TextView>(R.id.timeText).text = "预约时间：${item.createTime ?: ""}"
        findViewById<TextView>(R.id.cancelReason).apply {
            // The cancel reason row appears only in the cancelled state, though its text is set in
            // every state.
            visibility = if (item.type == AppointmentRingTypeEnum.HasCancel.code) View.VISIBLE else View.GONE
            text = "取消原因：${item.cancelReason ?: ""}"
        }
        // Rating is offered only for a received ring whose isEvaluate isn't "1"; a null isEvaluate
        // counts as not rated.
        findViewById<Button>(R.id.btnComment).visibility =
            if (item.type == AppointmentRingTypeEnum.HasReceive.code && item.isEvaluate != "1") View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            // detail?.let ignores taps that come before the detail has loaded.
            R.id.btnComment -> detail?.let {
                ARouter.getInstance().build("/mine/appointmentRingComment")
                    .withObject("appointmentDetail", it)
                    .navigation()
            }
        }
    }
}
