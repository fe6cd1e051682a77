/*
 * Shows a form for booking a ring appointment for a shop detail passed in at launch, and submits
 * it through a view model. onCreate binds the detail and the view model to the layout, first
 * filling in nickname and phone from stored user info. The view model's form LiveData decides
 * whether the bottom button can be used. Its result LiveData opens a dialog that cannot be
 * dismissed; the dialog's button goes to the appointment list and closes this screen.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityShopAppointmentRingBinding
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import com.elsavel.wedding.viewmodel.ShopAppointmentRingViewModel
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

/**
 * 预约对戒页面
 */

@Route(path = "/shop/appointmentRing")
class ShopAppointmentRingActivity : HqhhBaseActivity<ActivityShopAppointmentRingBinding>() {

    /**
     * Filled in from the "shop" launch extra, and must be set before onCreate binds it, since
     * reading an unset lateinit property throws.
     */
    @Autowired(name = "shop")
    lateinit var shopAppointmentRingDetail: ShopAppointmentRingDetail

    /**
     * The trailing block registers both observers on the view model's LiveData, passing it as the
     * lifecycle owner.
     */
    private val shopAppointmentRingViewModel: ShopAppointmentRingViewModel by getViewModel(
        ShopAppointmentRingViewModel::class.java
    ) {
        shopAppointmentLiveData.observe(it, Observer { detail ->
            // The submit button stays disabled until every required field is filled in
            val incomplete = detail.nickName.isNullOrBlank() || detail.phone.isNullOrBlank() ||
                detail.manSize.isNullOrBlank() || detail.womenSize.isNullOrBlank()
            findViewById<Button>(R.id.bottomButton).isEnabled = !incomplete
            // The shade covers the button while the form is incomplete; for example, a blank phone
            // leaves the button disabled and the shade visible.
            findViewById<View>(R.id.bottomButtonShade).visibility =
                if (!incomplete) View.GONE else View.VISIBLE
        })

        // Only a successful result is handled, so after a failure the form stays on screen and can
        // be submitted again.
        resultLiveData.observe(it, Observer { result ->
            if (result.isSuccess) {
                CustomDialog.build()
                    .setCustomView(object : OnBindView<CustomDialog>(R.layout.appointment_ring_dialog) {
                        override fun onBind(dialog: CustomDialog?, v: View?) {
                            // The view is nullable, so the click handler is attached only when the
                            // dialog supplies a view.
                            v?.findViewById<Button>(R.id.dialogBtn)?.setOnClickListener {
                                ARouter.getInstance().build("/mine/newAppointment")
                                    .withInt("index", 1)
                                    .navigation()
                                // Because the dialog cannot be cancelled, this button is its only
                                // way out, and finishing here removes the submitted form from the
                                // back stack.
                                this@ShopAppointmentRingActivity.finish()
                            }
                        }
                    })
                    .setMaskColor(
                        ContextCompat.getColor(
                            App.instance(),
                            R.color.custom_dialog_bg_color
                        )
                    )
                    .setCancelable(false)
                    .show(this@ShopAppointmentRingActivity)
            }
        })
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        viewDataBinding.shop = shopAppointmentRingDetail
        // Only non-blank stored values replace the view model's fields, and this happens before
        // the view model is bound to the layout.
        MmkvHelper.getUserInfo()?.run {
            if (!nickname.isNullOrBlank()) {
                shopAppointmentRingViewModel.nickName = nickname ?: ""
            }
            if (!username.isNullOrBlank()) {
                shopAppointmentRingViewModel.phone = username ?: ""
            }
        }
        viewDataBinding.ringViewModel = shopAppointmentRingViewModel
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }

            R.id.bottomButton -> {
                // The result of the submission comes back through resultLiveData, which the
                // observer above watches.
                shopAppointmentRingViewModel.submitAppointment(shopAppointmentRingDetail)
            }
        }
    }

    override fun initView() {
        findViewById<TextView>(R.id.title_content).text = "预约对戒"
        findViewById<Button>(R.id.bottomButton).text = "提交预约"
        // The button starts disabled and shaded, so nothing can be submitted before the form
        // LiveData first reports a complete form.
        findViewById<Button>(R.id.bottomButton).isEnabled = false
        findViewById<View>(R.id.bottomButtonShade).visibility = View.VISIBLE
    }

    override fun initData() {
    }

    override fun initEvent() {
        // Both listeners go to onClick, which picks the action by view id.
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.bottomButton).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_appointment_ring
    }

}
