/*
 * Drives the checkout screen for a car-team order, from the list of items passed in the intent to
 * the order submission. Opening the screen fetches coupons for those items through the view model.
 * Each coupon emission rebinds the layout, preselects the best seller and platform coupon, and
 * rebuilds both coupon dialogs. The discount amount and id fields are shared by the observer, the
 * dialog callbacks, setMoney and the submit handler. The submit handler validates name, phone and
 * service time, then hands items, contact data, pay type and both discounts to the view model.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.mine.CarTeamItem
import com.elsavel.Weddingg.core.viewmodel.mine.MineCarSubmitOrderViewModel
import com.elsavel.Weddingg.ui.adapter.mine.CarSubmitOrderItemAdapter
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.CarOrderTimeDialog
import com.elsavel.Weddingg.ui.widget.CouponDialog
import com.elsavel.wedding.ActivityMineCarSubmitOrderBinding
import com.elsavel.wedding.util.StringUtil
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_car_submit_order.*

import java.math.BigDecimal

class MineCarSubmitOrderActivity : HqhhBaseActivity<ActivityMineCarSubmitOrderBinding>() {

    /**
     * The block passed to getViewModel registers the observer on the view model's coupon LiveData.
     * Every emission replaces the chosen discounts with the best coupons, so earlier picks in a
     * dialog are overwritten.
     */
    private val mineCarSubmitOrderViewModel by getViewModel(MineCarSubmitOrderViewModel::class.java) { owner ->
        orderCouponLiveData.observe(owner) {
            viewDataBinding.orderCoupon = it
            sellerCouponNum.isSelected = it.isBestSellerSysCoupon().scoId != null
            platformCouponNum.isSelected = it.isBestPlatformSysCoupon().scoId != null
            discountMcId = it.isBestSellerSysCoupon()?.ucId ?: ""
            discountPcId = it.isBestPlatformSysCoupon()?.ucId ?: ""
            // If either cut fails to parse as a number, the exception is swallowed. The platform
            // amount is then not set, and any amount not yet assigned keeps its previous value.
            try {
                discountMcAmount = it.isBestSellerSysCoupon()?.scoCut?.toDouble() ?: 0.0
                discountPcAmount = it.isBestPlatformSysCoupon()?.scoCut?.toDouble() ?: 0.0
            } catch (e: Exception) {
            }
            // A dialog is built only when its coupon list is non-empty. A null dialog is what
            // makes a tap on that coupon row show a toast instead of opening a dialog.
            platformCouponDialog = if (it.platformSysCoupon.isNullOrEmpty()) {
                null
            } else {
                CouponDialog(
                    this@MineCarSubmitOrderActivity,
                    it.platformSysCoupon,
                    discountPcId
                )
            }
            sellerCouponDialog = if (it.sellerSysCoupon.isNullOrEmpty()) {
                null
            } else {
                CouponDialog(this@MineCarSubmitOrderActivity, it.sellerSysCoupon, discountMcId)
            }
            platformCouponDialog?.run {
                setOnItemClickListener(object : CouponDialog.OnItemClickListener {
                    override fun btnUseCoupon(coupon: ShopHomeCoupon?) {
                        // A null coupon from the dialog clears this discount to 0.0 and an empty
                        // id. setMoney then pushes the new amount to the bound price display.
                        discountPcAmount = coupon?.scoCut?.toDouble() ?: 0.0
                        discountPcId = coupon?.ucId ?: ""
                        setMoney()
                        platformCouponDialog?.cancel()
                    }

                })
            }
            sellerCouponDialog?.run {
                setOnItemClickListener(object : CouponDialog.OnItemClickListener {
                    override fun btnUseCoupon(coupon: ShopHomeCoupon?) {
                        discountMcAmount = coupon?.scoCut?.toDouble() ?: 0.0
                        discountMcId = coupon?.ucId ?: ""
                        setMoney()
                        sellerCouponDialog?.cancel()
                    }

                })
            }
        }
    }

    /**
     * Does nothing until the first coupon emission has set orderCoupon. Reassigning the same
     * object makes the binding re-evaluate its expressions.
     */
    private fun setMoney() {
        viewDataBinding.orderCoupon?.run {
            // Going through toString keeps the decimal as shown. For example, 12.5 becomes
            // BigDecimal 12.5, rather than the binary expansion the Double constructor would give.
            platformScoCut = BigDecimal(discountPcAmount.toString())
            sellerScoCut = BigDecimal(discountMcAmount.toString())
            viewDataBinding.orderCoupon = this
        }
    }

    private var itemList = arrayListOf<CarTeamItem>()
    private var timePickerDialog: CarOrderTimeDialog? = null
    private var discountMcAmount = 0.0//商家代金券使用金额
    private var discountPcAmount = 0.0//平台代金券使用金额
    private var discountMcId: String = ""//商家代金券Id
    private var discountPcId: String = ""//平台代金券Id

    private var sellerCouponDialog:CouponDialog? = null
    private var platformCouponDialog:CouponDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_mine_car_submit_order
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.red_status_bar)
            .fullScreen(false)
            .statusBarDarkFont(false)
            .init()
        title_content.text = "我的车队"
        title_content.setTextColor(ContextCompat.getColor(App.instance(),R.color.white))
        img_back.setImageResource(R.mipmap.left)

        goodsListBox.layoutManager = LinearLayoutManager(this)
        // Deposit payment is preselected. This matches the "1" fallback used for payType at submit
        // when no coupon data has arrived.
        dingPay.isSelected = true
        timePickerDialog = CarOrderTimeDialog(this)
        timePickerDialog?.setOnItemClickListener(object : CarOrderTimeDialog.OnItemClickListener {
            override fun btnConfirm(time: String) {
                serviceTimeBox.text = time
            }
        })
    }

    override fun initData() {
        // Falls back to an empty list when the extra is missing or is not an ArrayList. The
        // element type is not checked.
        itemList = intent.getSerializableExtra("itemList") as? ArrayList<CarTeamItem> ?: arrayListOf()
        // With no items, coupons are never requested. Both dialogs stay null and the discounts
        // stay at 0.0 and an empty id.
        if(itemList.isNotEmpty()){
            mineCarSubmitOrderViewModel.getCoupon(itemList)
        }
        goodsListBox.adapter = CarSubmitOrderItemAdapter(itemList)
    }

    override fun initEvent() {
        img_back.setOnClickListener(this)
        btnSelectTime.setOnClickListener(this)
        dingPay.setOnClickListener(this)
        allPay.setOnClickListener(this)
        submitButton.setOnClickListener(this)
        sellerCoupon.setOnClickListener(this)
        platformCoupon.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back -> finish()
            R.id.btnSelectTime -> {
                timePickerDialog?.show()
            }
            R.id.allPay -> {//全款支付
                dingPay.isSelected = false
                allPay.isSelected = true
                // The pay type is stored on the bound coupon object, so it is lost while
                // orderCoupon is still null. Here "3" means full payment.
                viewDataBinding.orderCoupon = viewDataBinding.orderCoupon?.apply {
                    payType = "3"
                }
            }
            R.id.dingPay -> {//定金支付
                dingPay.isSelected = true
                allPay.isSelected = false
                viewDataBinding.orderCoupon = viewDataBinding.orderCoupon?.apply {
                    payType = "1"
                }
            }
            R.id.sellerCoupon -> {
                if (sellerCouponDialog == null) {
                    ToastUtil.blackToast("暂无可选优惠券")
                } else {
                    // The current id is re-applied before showing, so the dialog highlights the
                    // coupon last chosen by the observer or a click.
                    sellerCouponDialog?.setCouponSelected(discountMcId)
                    sellerCouponDialog?.show()
                }
            }
            R.id.platformCoupon -> {
                if (platformCouponDialog == null) {
                    ToastUtil.blackToast("暂无可选平台津贴")
                } else {
                    platformCouponDialog?.setCouponSelected(discountPcId)
                    platformCouponDialog?.show()
                }
            }
            R.id.submitButton -> {
                val name = nameInputBox.text.toString().trim()
                val phone = phoneInputBox.text.toString().trim()
                val serviceTime = serviceTimeBox.text.toString().trim()
                // Defaults to deposit ("1") when no coupon data is bound.
                val payType = viewDataBinding.orderCoupon?.payType ?: "1"
                val remark = remarkInputBox.text.toString().trim()
                // Checks run in order and stop at the first failure. Only when all pass is the
                // order submitted, with the discount amounts and ids as they currently stand.
                when{
                    name.isNullOrBlank() -> ToastUtil.blackToast("请填写姓名")
                    !StringUtil.checkPhoneNum(phone) -> ToastUtil.blackToast("请检查联系方式")
                    serviceTime.isNullOrBlank() -> ToastUtil.blackToast("请填写用车时间")
                    else -> {
                        mineCarSubmitOrderViewModel.submitOrder(itemList,name,payType,remark,phone,serviceTime,
                                discountMcAmount,discountMcId,discountPcAmount,discountPcId)
                    }
                }
            }
        }
    }
}
