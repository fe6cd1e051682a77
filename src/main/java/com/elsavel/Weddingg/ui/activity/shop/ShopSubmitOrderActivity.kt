package com.elsavel.Weddingg.ui.activity.shop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeCoupon
import com.elsavel.Weddingg.bean.combo.ComboDetail
import com.elsavel.Weddingg.bean.json.ByGoodsVos
import com.elsavel.Weddingg.bean.json.BySellerVo
import com.elsavel.Weddingg.bean.json.UserOrderBuyVo
import com.elsavel.Weddingg.bean.jsonPara.OrderCouponPara
import com.elsavel.Weddingg.bean.jsonPara.SkuVo
import com.elsavel.Weddingg.bean.shop.OrderCouponList
import com.elsavel.Weddingg.ui.activity.hotel.HotelChooseDateActivity
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.ui.widget.CouponDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

@SuppressLint("NonConstantResourceId", "SetTextI18n")
class ShopSubmitOrderActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Request code for the date picker; onActivityResult only reads the result when it carries
     * this code together with RESULT_OK.
     */
    private val requestCodeChooseTime = 2
    /**
     * Set to this activity in initData; the submit callback, the coupon dialogs and the failure
     * toast dereference it with !!, so they rely on initData having run first.
     */
    var cox: Context? = null
    private var coverPathImage: String? = null
    private var totalMoney: String? = null
    private var actualMoney: String? = null
    /**
     * Holds "￥" plus the deposit, or an empty string when the deposit is null or 0.0; initView
     * treats a blank value as no deposit option and hides the checkBox row.
     */
    private var depositMoney: String? = ""
    private var leftMoney: String? = null
    /**
     * Payment mode sent with the order: "3" comes from the full-pay row and is the default, "1"
     * from the deposit row; when it is "1", setMoney shows only the deposit as the amount to pay
     * now.
     */
    private var payType = "3"
    /**
     * Package read from the intent; nearly every method dereferences it with !!, so the activity
     * needs the "good" extra to be present.
     */
    private var good: ComboDetail? = null
    /**
     * Numeric active price, kept apart from the display strings so that setMoney can subtract
     * discounts from it.
     */
    private var goodsPrice = 0.0

    //使用商家打折卷的优惠金额
    var discountMcAmount: Double = 0.0
    /**
     * ucId of the seller coupon currently applied, sent next to discountMcAmount; it stays empty
     * while no seller coupon is chosen.
     */
    var discountMcId: String = ""

    //使用平台代金卷的优惠金额
    var discountPcAmount: Double = 0.0
    /**
     * ucId of the platform coupon currently applied, sent next to discountPcAmount; it stays empty
     * while no platform coupon is chosen.
     */
    var discountPcId: String = ""

    /**
     * initData must run before initView, because initView reads good, totalMoney and the other
     * strings that initData fills.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_submit_order)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.red_status_bar)
            fullScreen(false)
            statusBarDarkFont(false)
            init()
        }
        initData()
        initView()
    }

    /**
     * Only copies the picked time text into serviceTimeBox; the submit handler reads that text
     * back as the service time.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == requestCodeChooseTime && data !== null) {
            val time = data.getStringExtra("time")
            if (time !== null) {
                findViewById<TextView?>(R.id.serviceTimeBox).text = time
            }
        }
    }

    /**
     * Derives the display strings from good and attaches the time-picker and submit listeners; it
     * does not render the prices, which initView does afterwards.
     */
    fun initData() {
        cox = this
        val bundle = intent
        good = bundle.getParcelableExtra("good")
        totalMoney = "￥" + good!!.sellerGoods.goodsActivePrice
        goodsPrice = good!!.sellerGoods.goodsActivePrice!!
        // A deposit of 0.0 is treated the same as no deposit, so the deposit option stays hidden
        // for it.
        depositMoney = if (good?.sellerGoods?.goodsDeposit !== null && good?.sellerGoods?.goodsDeposit != 0.0) {
            "￥" + good!!.sellerGoods.goodsDeposit
        } else {
            ""
        }
        actualMoney = totalMoney
        // Remaining balance before coupons, computed in Float. Example: price 1000 and deposit 200
        // give "￥800.0"; a deposit of 1200 gives "￥0"; with no deposit the result is "￥1000.0".
        leftMoney =
            if (good!!.sellerGoods.goodsDeposit !== null) {
                if (good!!.sellerGoods.goodsDeposit!!.toFloat() > good!!.sellerGoods.goodsActivePrice!!.toFloat()) "￥0"
                else "￥" + (good!!.sellerGoods.goodsActivePrice!!.toFloat() - good!!.sellerGoods.goodsDeposit!!.toFloat())
            } else "￥" + good!!.sellerGoods.goodsActivePrice!!.toFloat()
        // The first carousel picture becomes the cover; a null or empty list leaves coverPathImage
        // null.
        val pics = good!!.lunboList
        if (!pics.isNullOrEmpty()) {
            coverPathImage = pics[0].url
        }
        val classId = good?.seller?.classId
        var isFourClass = false
        if (!classId.isNullOrBlank()) {
            // Only these four seller class ids show the service-time picker and make a service
            // time mandatory at submit.
            if (classId == "13" || classId == "14" || classId == "15" || classId == "16") {
                isFourClass = true
                findViewById<LinearLayout?>(R.id.btnSelectTime).visibility =
                    View.VISIBLE
                findViewById<LinearLayout?>(R.id.btnSelectTime).setOnClickListener {
                    // The date activity receives type 0 plus the seller and package ids, and its
                    // reply comes back through onActivityResult under requestCodeChooseTime.
                    val intent = Intent(this, HotelChooseDateActivity::class.java)
                    intent.putExtra("type", 0)
                    intent.putExtra("sellerId", good!!.seller.sellerId)
                    intent.putExtra("packageId", good?.sellerGoods?.goodsId)
                    startActivityForResult(intent, requestCodeChooseTime)
                }
            }
        }
        findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val trueName = findViewById<EditText?>(R.id.inputName).text.toString()
            val phone = findViewById<EditText?>(R.id.inputPhone).text.toString()
            val serviceTime = findViewById<TextView?>(R.id.serviceTimeBox).text.toString()
            // Checks run in this order: name and phone, then the service time for the four
            // classes, then the fast-click guard, so the guard only drops clicks that are already
            // valid.
            if (trueName.isBlank() || phone.isBlank()) {
                Toast.makeText(this, "请填写联系人或手机号！", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (isFourClass) {
                if (serviceTime.isBlank()) {
                    Toast.makeText(this, "请点击选择服务时间", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }
            // When isFastClick returns false, the click is dropped before the wait dialog opens
            // and before any request is sent.
            if (!ButtonClickUtil.isFastClick()) return@setOnClickListener
            WaitDialog.show(this, "请稍候")
            // One seller holding a single goods line with quantity 1 at the active price, sent as
            // a string.
            val bySellerVos = arrayOf(
                BySellerVo(
                    arrayListOf(
                        ByGoodsVos(
                            good!!.sellerGoods.goodsId,
                            "",
                            "",
                            1,
                            "",
                            good!!.sellerGoods.goodsActivePrice.toString()
                        )
                    ), good!!.seller.sellerId, ""
                )
            )
            // The discount amounts and ids are read at click time, so whichever coupons are
            // selected at that moment go with the order, together with payType, the remark, the
            // phone, the stored user id and the service time.
            val parameter = UserOrderBuyVo(
                "",
                arrayListOf(*bySellerVos),
                discountMcAmount,
                discountMcId,
                discountPcAmount,
                discountPcId,
                "1",
                trueName,
                "",
                payType,
                findViewById<EditText?>(R.id.inputRemark).text.toString(),
                phone,
                MmkvHelper.getUserId(),
                serviceTime
            )
            // SubmitOrderResponse handles the server reply; this handler does not dismiss the wait
            // dialog itself.
            val callback = BaseCallback(cox!!)
            callback.response = SubmitOrderResponse(this)
            // Posts the JSON body with the stored token as a header to the set-meal order
            // endpoint.
            OkHttpUtils.postString()
                .url(RootUrlUtil().generateSetMealOrder)
                .content(Gson().toJson(parameter))
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(callback)
        }

    }

    /**
     * Asks the server which seller and platform coupons apply to this one-item purchase, builds
     * one dialog per coupon kind, pre-applies the best coupon of each kind and prefills empty
     * contact fields.
     */
    private fun getCoupon() {
        val goodId: String = good!!.sellerGoods.goodsId
        val userId = MmkvHelper.getUserId()
        val cityName = SharedPreferUtil.getDateString(this, "cityName")
        val cityId = SharedPreferUtil.getCityId(this)
        val goodId2: String = good!!.sellerGoods.goodsId
        val price = good!!.sellerGoods.goodsActivePrice.toString()
        // A single SKU of quantity 1 at the active price; both the goods-id list and the SKU list
        // hold the same goods id.
        val sku = SkuVo(goodId2, 1, price)
        val orderCouponPara = OrderCouponPara(
            userId,
            arrayListOf(goodId),
            cityName,
            "",
            cityId,
            arrayListOf(sku),
            good!!.seller.sellerId,
            good!!.seller.classId
        )
        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                // The response is parsed with a TypeToken for ResultBean<OrderCouponList> and its
                // data is cast to OrderCouponList, so a reply with a different data type fails at
                // the cast.
                val result =
                    Gson().fromJson<ResultBean<*>>(response, object : TypeToken<ResultBean<OrderCouponList>>() {}.type)
                val couponList = result.data as OrderCouponList
                val sellerSysCoupon = couponList.sellerSysCoupon
                val platformSysCoupon = couponList.platformSysCoupon
                val isBestSellerSysCoupon = couponList.isBestSellerSysCoupon
                val isBestPlatformSysCoupon = couponList.isBestPlatformSysCoupon

                //商家打折卷选择
                if (sellerSysCoupon.isNullOrEmpty()) {
                    findViewById<TextView?>(R.id.sellerCouponNum).text = "0张券可选"
                    findViewById<TextView?>(R.id.sellerCouponNum).setTextColor(
                        ContextCompat.getColor(
                            App.instance(),
                            R.color.font_color_hoary
                        )
                    )
                } else {
                    findViewById<TextView?>(R.id.sellerCouponNum).text =
                        "可使用" + couponList.sellerSysCoupon.size + "个优惠券"
                    // The dialog is built once per response; a tap on the row only shows it again.
                    val sellerCouponDialog = CouponDialog(cox!!, couponList.sellerSysCoupon)
                    sellerCouponDialog.setOnItemClickListener(object : CouponDialog.OnItemClickListener {
                        // A pick replaces the previous seller discount rather than adding to it
                        // and then recomputes the totals; the recommend badge shows only when the
                        // pick matches the server's best coupon.
                        override fun btnUseCoupon(coupon: ShopHomeCoupon?) { if (coupon == null) return
                            discountMcAmount = coupon.scoCut!!.toDouble()
                            discountMcId = coupon.ucId!!
                            findViewById<TextView?>(R.id.sellerCouponNum).text = "-" + coupon.scoCut
                            findViewById<TextView?>(R.id.sellerRecommend).visibility =
                                if (coupon.ucId == isBestSellerSysCoupon?.ucId) View.VISIBLE else View.GONE
                            setMoney()
                            sellerCouponDialog.dismiss()
                        }
                    })
                    findViewById<LinearLayout?>(R.id.sellerCoupon).setOnClickListener {
                        sellerCouponDialog.show()
                    }
                }
                //平台代金券选择
                if (platformSysCoupon.isNullOrEmpty()) {
                    findViewById<TextView?>(R.id.platformCouponNum).text = "0张券可选"
                    findViewById<TextView?>(R.id.platformCouponNum).setTextColor(
                        ContextCompat.getColor(
                            App.instance(),
                            R.color.font_color_hoary
                        )
                    )
                } else {
                    findViewById<TextView?>(R.id.platformCouponNum).text =
                        "可使用" + couponList.platformSysCoupon.size + "个平台津贴"
                    val platformCouponDialog =
                        CouponDialog(cox!!, couponList.platformSysCoupon)
                    platformCouponDialog.setOnItemClickListener(object : CouponDialog.OnItemClickListener {
                        // Same as the seller dialog: the platform kind holds at most one coupon at
                        // a time, and setMoney adds it to any seller discount.
                        override fun btnUseCoupon(coupon: ShopHomeCoupon?) { if (coupon == null) return
                            discountPcAmount = coupon.scoCut!!.toDouble()
                            discountPcId = coupon.ucId!!
                            findViewById<TextView?>(R.id.platformCouponNum).text = "-" + coupon.scoCut
                            findViewById<TextView?>(R.id.platformRecommend).visibility =
                                if (coupon.ucId == isBestPlatformSysCoupon?.ucId) View.VISIBLE else View.GONE
                            setMoney()
                            platformCouponDialog.dismiss()
                        }
                    })
                    findViewById<LinearLayout?>(R.id.platformCoupon).setOnClickListener {
                        platformCouponDialog.show()
                    }
                }
                //商家打折券最优券
                if (couponList.isBestSellerSysCoupon != null) {
                    if (!couponList.isBestSellerSysCoupon!!.scoId.isNullOrBlank()) {
                        discountMcAmount = couponList.isBestSellerSysCoupon!!.scoCut!!.toDouble()
                        discountMcId = couponList.isBestSellerSysCoupon!!.ucId!!
                        findViewById<TextView?>(R.id.sellerCouponNum).text =
                            "-" + couponList.isBestSellerSysCoupon!!.scoCut
                        findViewById<TextView?>(R.id.sellerRecommend).visibility =
                            View.VISIBLE
                        setMoney()
                    }
                }
                //平台代金卷最优券
                if (couponList.isBestPlatformSysCoupon != null) {
                    if (!couponList.isBestPlatformSysCoupon!!.scoId.isNullOrBlank()) {
                        discountPcAmount = couponList.isBestPlatformSysCoupon!!.scoCut!!.toDouble()
                        discountPcId = couponList.isBestPlatformSysCoupon!!.ucId!!
                        findViewById<TextView?>(R.id.platformCouponNum).text =
                            "-" + couponList.isBestPlatformSysCoupon!!.scoCut
                        findViewById<TextView?>(R.id.platformRecommend).visibility =
                            View.VISIBLE
                        setMoney()
                    }
                }
                //设置默认的用户名和手机号
                if (!couponList.userName.isNullOrBlank()) {
                    if (findViewById<EditText?>(R.id.inputName).text.isNullOrBlank()) {
                        findViewById<EditText?>(R.id.inputName).setText(couponList.userName)
                    }
                }
                // When the server sends no phone number, the username from the stored user info is
                // used instead.
                if (findViewById<EditText?>(R.id.inputPhone).text.isNullOrBlank()) {
                    if (couponList.userTel.isNullOrBlank()) {
                        findViewById<EditText?>(R.id.inputPhone).setText(MmkvHelper.getUserInfo()?.username)
                    } else {
                        findViewById<EditText?>(R.id.inputPhone).setText(couponList.userTel)
                    }
                }
            }

            // On failure only the message is shown; the discounts stay at 0.0 and the coupon rows
            // keep their layout defaults.
            override fun onFailed(response: RequestResult) {
                Toast.makeText(cox!!, response.message, Toast.LENGTH_SHORT).show()
            }
        }
        OkHttpUtils.postString().url(RootUrlUtil().checkOrderCoupon)
            .content(Gson().toJson(orderCouponPara))
            .mediaType(CommonParaUtil.getMediaType()).addHeader(
            "token", MmkvHelper.getToken()
        ).build().execute(callback)
    }

    /**
     * Recomputes the money views from goodsPrice, the deposit and both discounts. Example: price
     * 1000, deposit 200, seller 50 and platform 30 give a cut of 80, a remaining balance of 720
     * and, with payType "3", 920 to pay now.
     */
    fun setMoney() {
        val cutPrice = UtilsBigDecimal.add(discountMcAmount, discountPcAmount)
        if (good!!.sellerGoods.goodsDeposit !== null) {
            val leftPrice =
                UtilsBigDecimal.sub(goodsPrice, UtilsBigDecimal.add(good!!.sellerGoods.goodsDeposit!!, cutPrice))
            // A negative remaining balance, for example when the coupons exceed price minus
            // deposit, is shown as 0.0.
            findViewById<TextView?>(R.id.leftPrice).text = (if (leftPrice < 0) 0.0 else leftPrice).toString()
        }
        var nowPay = UtilsBigDecimal.sub(goodsPrice, cutPrice)
        if (payType == "1") {
            // In deposit mode the amount to pay now is the bare deposit, whatever coupons are
            // applied.
            nowPay = good!!.sellerGoods.goodsDeposit!!
        }
        findViewById<TextView?>(R.id.nowPrice).text = "￥" + (if (nowPay < 0) 0.0 else nowPay)
        // The commission is computed from the clamped amount to pay now, with 2 as the second
        // argument.
        findViewById<TextView?>(R.id.commissionPrice).text =
            "(支付立返约￥" + UtilsBigDecimal.getCommission(
                (if (nowPay < 0) 0.0 else nowPay),
                2
        ) + ")"
        findViewById<TextView?>(R.id.totalPrice2).text = "￥" + (if (nowPay < 0) 0.0 else nowPay)
    }

    /**
     * When the user is not logged in it opens the login route and calls finish(); finish() does
     * not return, so the rest of this method still runs in this call.
     */
    fun initView() {
        if (!MmkvHelper.isLogin()) {
            ARouter.getInstance().build("/login/OneKey").navigation()
            finish()
        }
        findViewById<ImageView?>(R.id.img_back).setImageResource(R.mipmap.left)
        findViewById<TextView?>(R.id.title_content).text = "填写订单"
        findViewById<TextView?>(R.id.title_content)
            .setTextColor(ContextCompat.getColor(App.instance(), R.color.white))
        // Before any coupon is applied, the total, the amount to pay now and totalPrice2 all show
        // the full active price, and the commission is based on goodsPrice.
        findViewById<TextView?>(R.id.comboPrice).text = totalMoney
        findViewById<SimpleDraweeView?>(R.id.comboImage).setImageURI(coverPathImage)
        findViewById<TextView?>(R.id.shopName).text = good!!.seller.sellerName
        findViewById<TextView?>(R.id.comboName).text = good!!.sellerGoods.goodsName
        findViewById<TextView?>(R.id.comboPrice).text = totalMoney
        findViewById<TextView?>(R.id.totalPrice).text = totalMoney
        findViewById<TextView?>(R.id.totalPrice2).text = totalMoney
        findViewById<TextView?>(R.id.nowPrice).text = actualMoney
        findViewById<TextView?>(R.id.commissionPrice).text =
            "(支付立返约￥" + UtilsBigDecimal.getCommission(
                goodsPrice,
                2
        ) + ")"
        // The deposit row gets a click listener only when a deposit exists; otherwise the whole
        // checkBox row is hidden.
        if (depositMoney.isNullOrBlank()) {
            findViewById<RelativeLayout?>(R.id.checkBox).visibility = View.GONE
        } else {
            findViewById<TextView?>(R.id.dingPayText2).text = "需先付" + depositMoney + "元"
            findViewById<LinearLayout?>(R.id.dingPay).setOnClickListener(this)
        }
        findViewById<TextView?>(R.id.depositPrice).text = depositMoney
        findViewById<TextView?>(R.id.leftPrice).text = leftMoney
        //获取优惠卷等
        getCoupon()
        findViewById<RelativeLayout?>(R.id.allPay).setOnClickListener(this)
        findViewById<ImageView?>(R.id.img_back).setOnClickListener(this)
    }

    /**
     * Swaps the highlight backgrounds and text colours between the two pay-mode rows, sets payType
     * and recomputes through setMoney; the back button finishes the activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.allPay -> {
                findViewById<RelativeLayout?>(R.id.allPay).setBackgroundResource(R.drawable.submit_order_all_bg)
                findViewById<TextView?>(R.id.allPayText).setTextColor(
                    ContextCompat.getColor(
                        App.instance(),
                        R.color.font_color_pink
                    )
                )
                findViewById<LinearLayout?>(R.id.dingPay).setBackgroundResource(R.drawable.submit_order_ding_bg)
                findViewById<TextView?>(R.id.dingPayText1).setTextColor(
                    ContextCompat.getColor(
                        App.instance(),
                        R.color.font_color
                    )
                )
                findViewById<TextView?>(R.id.dingPayText2).setTextColor(
                    ContextCompat.getColor(
                        App.instance(),
                        R.color.font_color_hoary
                    )
                )
                findViewById<LinearLayout?>(R.id.allBox).visibility =
                    View.VISIBLE
                findViewById<LinearLayout?>(R.id.dingBox).visibility =
                    View.GONE
                // Full-payment mode; setMoney then shows the price minus both discounts.
                payType = "3"
                setMoney()
            }
            R.id.dingPay -> {
                findViewById<RelativeLayout?>(R.id.allPay).setBackgroundResource(R.drawable.submit_order_ding_bg)
                findViewById<TextView?>(R.id.allPayText).setTextColor(
                    ContextCompat.getColor(
                        App.instance(),
                        R.color.font_color
                    )
                )
                findViewById<LinearLayout?>(R.id.dingPay).setBackgroundResource(R.drawable.submit_order_all_bg)
                findViewById<TextView?>(R.id.dingPayText1).setTextColor(
                    ContextCompat.getColor(
                        App.instance(),
                        R.color.font_color_pink
                    )
                )
                findViewById<TextView?>(R.id.dingPayText2).setTextColor(
                    ContextCompat.getColor(
                        App.instance(),
                        R.color.font_color_pink
                    )
                )
                findViewById<LinearLayout?>(R.id.dingBox).visibility =
                    View.VISIBLE
                // Deposit mode; this branch can only run when initView attached the dingPay
                // listener, that is, when a deposit exists.
                payType = "1"
                setMoney()
            }
            R.id.img_back -> finish()
        }
    }
}
