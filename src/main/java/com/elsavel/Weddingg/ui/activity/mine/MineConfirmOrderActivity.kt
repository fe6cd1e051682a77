/*
 * Shows an order-confirmation screen for the cart items passed in through the intent, and submits
 * them as one order for the first item's seller. onCreate calls initData, which reads the
 * CartOrder and calls initView; initView wires the views, starts getCoupon and prepares the submit
 * listener. getCoupon fills in freight, the default address and coupon counts, then auto-applies
 * the recommended coupons by writing the shared discount and freight fields. setMoney turns those
 * fields into the payable total. The address views, filled by getCoupon or onActivityResult, are
 * read back by SubmitOrderListener, which posts the order with the current discount amounts and
 * ids.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.MineAddress
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.goods.Cart
import com.elsavel.Weddingg.bean.json.ByGoodsVos
import com.elsavel.Weddingg.bean.json.BySellerVo
import com.elsavel.Weddingg.bean.json.UserOrderBuyVo
import com.elsavel.Weddingg.bean.jsonPara.OrderCouponPara
import com.elsavel.Weddingg.bean.jsonPara.SkuVo
import com.elsavel.Weddingg.bean.mine.CartOrder
import com.elsavel.Weddingg.bean.shop.OrderCouponList
import com.elsavel.Weddingg.enumUtil.AfterPaySkip
import com.elsavel.Weddingg.ui.adapter.OrderCartRcAdapter
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.CouponDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineConfirmOrderActivity : SwipeBackActivity() {
    /**
     * Holds the items copied from cartOrder in initData; later code expects at least one item,
     * because the seller id is always taken from index 0.
     */
    private val mineCartList = ArrayList<Cart>()

    /**
     * Freight that setMoney adds to the total; it stays 0.0 unless the coupon response carries
     * seller express data.
     */
    private var expressMoney = 0.00;

    /**
     * Set from the intent in initData; setMoney and initData dereference it with !!, so it must be
     * present before either runs.
     */
    private var cartOrder: CartOrder? = null

    /**
     * Seller (Mc) and platform (Pc) coupon amounts that setMoney subtracts; both are also sent
     * unchanged in the submitted order.
     */
    var discountMcAmount = 0.00
    var discountPcAmount = 0.00

    /**
     * Ids of the applied coupons (ucId values); an empty string means none is applied.
     */
    var discountMcId: String = ""
    var discountPcId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_confirm_order)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initData()
    }

    /**
     * Handles the result of the address list started with request code 200; requestCode and
     * resultCode are not checked, so any returned intent with an "address" extra fills the address
     * views.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.apply {
            val address = getParcelableExtra<MineAddress>("address")
            address?.apply {
                // Swaps the "choose address" prompt for the filled box, which SubmitOrderListener
                // later reads to test whether an address is set.
                findViewById<TextView>(R.id.chooseAddressBox).visibility = View.GONE
                findViewById<LinearLayout>(R.id.addressInfoBox).visibility = View.VISIBLE
                findViewById<TextView>(R.id.userNameInfo).text = userName
                findViewById<TextView>(R.id.phoneInfo).text = phone
                findViewById<TextView>(R.id.addressInfo).text =
                    province + " " + city + " " + area + " " + this.address
            }
        }
    }

    //设置支付显示金额
    @SuppressLint("SetTextI18n")
    fun setMoney() {
        // Example: money "300", seller cut 20, platform cut 50 and freight 10 give 300 - 20 - 50 +
        // 10 = 240.
        var totalMoney =
            cartOrder!!.money.toDouble() - discountMcAmount - discountPcAmount + expressMoney
        // Clamps a negative result to zero, e.g. money 30 with a 50 cut gives -20, which shows as
        // 0.
        if (totalMoney < 0) {
            totalMoney = 0.0
        }
        val text = StringUtil.getRound2(totalMoney)
        findViewById<TextView>(R.id.actualMoney).text = "￥" + text
    }


    /**
     * Sent with the order; initData overwrites it with the intent extra, which falls back to 0
     * rather than to this default.
     */
    var afterPaySkip = AfterPaySkip.OrderList.code//支付成功后跳转

    private fun initData() {
        //先判断是否已登錄，沒有登錄侧进入登陆逻辑
        if (!MmkvHelper.isLogin()) {
            ARouter.getInstance().build("/login/OneKey").navigation()
            finish()
        }
        // Reads the extra even right after finish() in the login branch, because that branch does
        // not return.
        afterPaySkip = intent.getIntExtra(
            "afterPaySkip",
            0
        )
        // Both amount labels start at the undiscounted money; actualMoney is replaced by setMoney
        // once coupons load.
        cartOrder = intent.getParcelableExtra("cartOrder")
        mineCartList.addAll(cartOrder!!.cartList)
        findViewById<TextView>(R.id.totalMoney).text = "￥" + cartOrder!!.money
        findViewById<TextView>(R.id.actualMoney).text = "￥" + cartOrder!!.money

        initView()
    }


    /**
     * Posts the cart's goods and specs to the coupon-check endpoint, then on success updates
     * freight, address and coupon rows and applies the recommended coupons.
     */
    private fun getCoupon() {
        val url = RootUrlUtil().checkOrderCoupon
        val userId = MmkvHelper.getUserId()
        val cityId = SharedPreferUtil.getCityId(this)
        val city = SharedPreferUtil.getDateString(this, "cityName")
        val goodTypeId = ""
        val goodData = ArrayList<String>()
        val goodSpecData = ArrayList<SkuVo>()

        //组装商品id，价格等信息
        mineCartList.forEach { cart ->
            goodData.add(cart.sellerGoods.goodsId)
            // Each SkuVo carries the spec id, the quantity and the unit spec price as a string.
            goodSpecData.add(
                SkuVo(
                    cart.sellerGoodsSpecs.sgsId,
                    cart.goodsNum,
                    cart.sellerGoodsSpecs.specPrice.toString()
                )
            )
        }

        // The query is scoped to the first item's seller only.
        val sellerId = mineCartList[0].sellerId
        val para = OrderCouponPara(
            userId,
            goodData,
            city,
            goodTypeId,
            cityId,
            goodSpecData,
            sellerId,
            ""
        )
        val callback = BaseCallback(this)
        callback.response = object : BaseCallback.Response {
            @SuppressLint("SetTextI18n")
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<OrderCouponList>>() {}.type
                // The generic type token lets Gson build OrderCouponList as the data field of the
                // ResultBean.
                val data = Gson().fromJson<ResultBean<*>>(response, type).data as OrderCouponList
                val bestSellerSysCoupon = data.isBestSellerSysCoupon
                val bestPlatformSysCoupon = data.isBestPlatformSysCoupon

                //第三方店铺运费
                if (data.sellerExpress != null) {
                    // The payable freight comes from data.seFreight, while the label shows the
                    // sellerExpress freight and free-freight threshold.
                    expressMoney = data.seFreight
                    findViewById<TextView>(R.id.seFreightBox).text =
                        "运费￥" + data.sellerExpress!!.seFreight + "，满￥" + data.sellerExpress!!.seFreeFreight + "免运费"
                } else {
                    findViewById<TextView>(R.id.seFreightBox).text = "免运费"
                }

                //默认配置地址
                val defaultAddress = data.defaultAddress
                // A default address is shown only when its udId is non-blank; otherwise the prompt
                // stays and submit asks for an address.
                if (defaultAddress != null && !defaultAddress.udId.isNullOrBlank()) {
                    findViewById<TextView>(R.id.chooseAddressBox).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.addressInfoBox).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.userNameInfo).text = defaultAddress.userName
                    findViewById<TextView>(R.id.phoneInfo).text = defaultAddress.phone
                    findViewById<TextView>(R.id.addressInfo).text =
                        defaultAddress.province + " " + defaultAddress.city + " " + defaultAddress.area + " " + defaultAddress.address
                }

                val sellerCoupons = data.sellerSysCoupon
                val platformCoupons = data.platformSysCoupon
                // With no seller coupons, the row is greyed and no click listener is attached, so
                // tapping it opens nothing.
                if (sellerCoupons.size == 0) {
                    findViewById<TextView>(R.id.sellerCouponText).text = "0张券可选"
                    findViewById<TextView>(R.id.sellerCouponText).setTextColor(
                        ContextCompat.getColor(
                            App.instance(),
                            R.color.font_color_hoary
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.sellerCouponText).text =
                        "可使用" + sellerCoupons.size + "个优惠券"
                    // Opens a CouponDialog of seller coupons; the item listener receives this
                    // activity, the dialog and the recommended seller coupon.
                    findViewById<LinearLayout>(R.id.sellerCoupon).setOnClickListener { _ ->
                        val dialog =
                            CouponDialog(
                                this@MineConfirmOrderActivity,
                                data.sellerSysCoupon
                            )
                        dialog.setOnItemClickListener(
                            SellerCouponItemClickListener(
                                this@MineConfirmOrderActivity,
                                dialog,
                                bestSellerSysCoupon
                            )
                        )
                        dialog.show()
                    }
                }

                if (platformCoupons.size == 0) {
                    findViewById<TextView>(R.id.platformCouponText).text = "0张券可选"
                    findViewById<TextView>(R.id.platformCouponText).setTextColor(
                        ContextCompat.getColor(
                            App.instance(),
                            R.color.font_color_hoary
                        )
                    )
                } else {
                    findViewById<TextView>(R.id.platformCouponText).text =
                        "可使用" + platformCoupons.size + "个优惠券"
                    // Same as the seller row, but for platform coupons and the recommended
                    // platform coupon.
                    findViewById<LinearLayout>(R.id.platformCoupon).setOnClickListener { _ ->
                        val dialog =
                            CouponDialog(
                                this@MineConfirmOrderActivity,
                                data.platformSysCoupon
                            )
                        dialog.setOnItemClickListener(
                            PlatformCouponItemClickListener(
                                this@MineConfirmOrderActivity,
                                dialog,
                                bestPlatformSysCoupon
                            )
                        )
                        dialog.show()
                    }
                }

                // Auto-applies the recommended seller coupon: for example, scoCut "15" sets
                // discountMcAmount to 15.0, and its ucId, not scoId, is stored for submission.
                if (bestSellerSysCoupon != null && !bestSellerSysCoupon.scoId.isNullOrBlank()) {
                    discountMcAmount = bestSellerSysCoupon.scoCut!!.toDouble()
                    discountMcId = bestSellerSysCoupon.ucId!!
                    findViewById<TextView>(R.id.sellerCouponText).text =
                        "-" + bestSellerSysCoupon.scoCut
                    findViewById<TextView>(R.id.sellerRecommend).visibility = View.VISIBLE
                    setMoney()
                }
                if (bestPlatformSysCoupon != null && !bestPlatformSysCoupon.scoId.isNullOrBlank()) {
                    // When the type equals "47", only the id is stored and discountPcAmount is
                    // left unchanged; the seller coupon row is hidden and any seller discount just
                    // applied is cleared.
                    if (bestPlatformSysCoupon.scoType == "47") {
                        discountPcId = bestPlatformSysCoupon.ucId!!
                        findViewById<TextView>(R.id.platformCouponText).text = "免单券"
                        findViewById<LinearLayout>(R.id.sellerCoupon).visibility = View.GONE
                        discountMcAmount = 0.0
                        discountMcId = ""
                    } else {
                        // Otherwise the platform cut is applied like the seller one, e.g. scoCut
                        // "30" gives discountPcAmount 30.0.
                        discountPcAmount = bestPlatformSysCoupon.scoCut!!.toDouble()
                        discountPcId = bestPlatformSysCoupon.ucId!!
                        findViewById<TextView>(R.id.platformCouponText).text =
                            "-" + bestPlatformSysCoupon.scoCut
                        setMoney()
                    }
                    findViewById<TextView>(R.id.platformRecommend).visibility = View.VISIBLE
                }
                // Runs after every branch, so freight alone or a cleared seller discount still
                // reaches the displayed total.
                setMoney()
            }

            // On failure, both coupon rows show zero greyed coupons with no click listeners, the
            // discount fields keep their values and the freight label defers to the final order
            // amount.
            override fun onFailed(response: RequestResult) {
                ToastUtil.newToast(this@MineConfirmOrderActivity, response.message)
                findViewById<TextView>(R.id.sellerCouponText).text = "0张券可选"
                findViewById<TextView>(R.id.sellerCouponText).setTextColor(
                    ContextCompat.getColor(App.instance(), R.color.font_color_hoary)
                )
                findViewById<TextView>(R.id.platformCouponText).text = "0张券可选"
                findViewById<TextView>(R.id.platformCouponText).setTextColor(
                    ContextCompat.getColor(App.instance(), R.color.font_color_hoary)
                )
                findViewById<TextView>(R.id.seFreightBox).text = "以订单实际金额为准"
            }
        }
        // The JSON body is sent with the saved login token as a "token" header; the callback runs
        // the handlers above.
        OkHttpUtils.postString().url(url).content(Gson().toJson(para))
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }


    //初始化视图
    private fun initView() {
        // Sets up the title bar, the goods list, the coupon request, the submit button and the
        // address picker.
        findViewById<ImageView>(R.id.img_back).setImageResource(R.mipmap.left)
        findViewById<ImageView>(R.id.img_back).setOnClickListener { _ -> finish() }
        findViewById<TextView>(R.id.title_content).text = "确认订单"
        findViewById<TextView>(R.id.title_content)
            .setTextColor(ContextCompat.getColor(App.instance(), R.color.white))

        //商品列表
        findViewById<RecyclerView>(R.id.goodList).layoutManager =
            GridLayoutManager(this, 1, RecyclerView.VERTICAL, false)
        // The adapter gets mineCartList itself, which initData has already filled.
        findViewById<RecyclerView>(R.id.goodList).adapter = OrderCartRcAdapter(mineCartList)

        //检查订单优惠券
        getCoupon()

        // The order's goods are built once here, each with its spec id, quantity and unit price;
        // later changes to mineCartList do not reach the submit listener.
        val byGoodsVoList = ArrayList<ByGoodsVos>()
        //将商品加入到list
        mineCartList.forEach { cart ->
            byGoodsVoList.add(
                ByGoodsVos(
                    cart.sellerGoodsSpecs.sgsId,
                    "",
                    "",
                    cart.goodsNum, "", cart.sellerGoodsSpecs.specPrice.toString()
                )
            )
        }
        //为按钮设置点击事件
        findViewById<Button>(R.id.submitOrder).setOnClickListener(SubmitOrderListener(byGoodsVoList))


        // Request code 200 starts the address list; its result arrives in onActivityResult.
        findViewById<LinearLayout>(R.id.addressBox).setOnClickListener { _ ->
            startActivityForResult(Intent(this, MineAddressListActivity::class.java), 200)
        }
    }


    /**
     * Posts the order when the submit button is clicked; it keeps its own copy of the goods built
     * in initView.
     */
    inner class SubmitOrderListener(goods: List<ByGoodsVos>) : View.OnClickListener {

        private val byGoodsVoList = ArrayList<ByGoodsVos>()

        init {
            byGoodsVoList.addAll(goods)
        }

        override fun onClick(v: View?) {
            val userName = findViewById<TextView>(R.id.userNameInfo).text.toString()
            val address = findViewById<TextView>(R.id.addressInfo).text.toString()
            val orderRemark = findViewById<EditText>(R.id.orderRemark).text.toString()
            val phone = findViewById<TextView>(R.id.phoneInfo).text.toString()
            // A blank receiver name means no address was filled in by getCoupon or
            // onActivityResult, so only a toast is shown.
            if (userName.isBlank()) {
                Toast.makeText(baseContext, "请选择地址！", Toast.LENGTH_SHORT).show()
            } else {
                //向接口发起付款
                WaitDialog.show("请稍候")

                // The wait dialog is shown first; the request is built and sent only when
                // ButtonClickUtil.isFastClick() returns true.
                if (ButtonClickUtil.isFastClick()) {
                    val url: String = RootUrlUtil().generateSetMealOrder

                    val uoAddress: String = address
                    val userOrderSourceType = "3"
                    val userOrderPayType: String = "2"
                    // udId is sent as the receiver name text read from the view.
                    val udId: String = userName
                    val couponId = ""
                    // The whole order goes to a single BySellerVo for the first item's seller,
                    // holding all the goods.
                    val sellerId: String = mineCartList[0].sellerId
                    val sellerName: String = mineCartList[0].sellerGoods.sellerName.orEmpty()
                    val bySellerVoList =
                        arrayListOf(
                            BySellerVo(
                                byGoodsVoList,
                                sellerId,
                                sellerName
                            )
                        )
                    val uoRemark = orderRemark//留言
                    val userId = MmkvHelper.getUserId()

                    // The discount amounts and ids are whatever getCoupon or the coupon dialogs
                    // last wrote into the activity fields.
                    val para = UserOrderBuyVo(uoAddress, bySellerVoList, discountMcAmount, discountMcId,
                        discountPcAmount, discountPcId,
                        userOrderPayType, udId, couponId, userOrderSourceType, uoRemark, phone, userId,
                        "", afterPaySkip)

                    val context = this@MineConfirmOrderActivity.baseContext
                    val callback = BaseCallback(context)
                    // SubmitOrderResponse handles the result; onAfter first runs its parent logic,
                    // then dismisses the wait dialog shown before the request.
                    callback.response = object : SubmitOrderResponse(this@MineConfirmOrderActivity) {
                        override fun onAfter() {
                            super.onAfter()
                            WaitDialog.dismiss()
                        }
                    }
                    OkHttpUtils.postString()
                        .url(url)
                        .content(Gson().toJson(para))
                        .mediaType(CommonParaUtil.mediaType)
                        .addHeader("token", MmkvHelper.getToken())
                        .build()
                        .execute(callback)
                }
            }
        }
    }
}
