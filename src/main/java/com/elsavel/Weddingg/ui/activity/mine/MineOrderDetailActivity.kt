/*
 * Shows the details of one order. onCreate styles the status bar and then calls initData and
 * initView. initData reads an OrderDetailPara from the launching Intent, posts it as JSON with the
 * stored token, and fills the screen from the OrderDetailVo in the response. The success callback
 * branches on uodOrderType, where "1", "2" and "3" each reveal their own boxes and use their own
 * status enum. It then fills the shared sections (goods list, remark, coupons, order info, pay
 * time, pay type and action buttons) for every type. initView sets the title, the back button and
 * the copy-order-number button.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.Weddingg.bean.mine.OrderDetailVo
import com.elsavel.Weddingg.bean.mine.OrderSuborder
import com.elsavel.Weddingg.bean.order.OrderGood
import com.elsavel.Weddingg.enumUtil.ComboOrderStatusEnum
import com.elsavel.Weddingg.enumUtil.GoodOrderStatusEnum
import com.elsavel.Weddingg.enumUtil.HotelOrderStatusEnum
import com.elsavel.wedding.enumUtil.OrderTypeEnum
import com.elsavel.wedding.bean.hotel.HotelMenuDishes
import com.elsavel.Weddingg.ui.adapter.HotelOrderDishesAdapter
import com.elsavel.Weddingg.ui.adapter.OrderItemRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.TimestampUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_mine_order_detail.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Layout views are reached through Kotlin synthetic properties imported from
 * activity_mine_order_detail, so they can be used only after setContentView has run.
 */
class MineOrderDetailActivity : SwipeBackActivity() {
    /**
     * The content view must be set before initData and initView, because both touch synthetic
     * views; the views that initData fills are written later, from the network callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_order_detail)
        // Sets a transparent status bar with dark font, not full screen; nothing takes effect
        // until init is called.
        var bar = ImmersionBar.with(this)
        bar.transparentStatusBar()
        bar.fullScreen(false)
        bar.statusBarDarkFont(true)
        bar.init()
        initData()
        initView()
    }

    fun initData() {
        // The extra is cast without a null check, so starting this screen without
        // "orderDetailPara" throws here before any request is sent.
        val orderDetailPara = intent.getSerializableExtra("orderDetailPara") as OrderDetailPara
        WaitDialog.show("加载中")
        // The Response handlers are attached before the request below is executed, so they are in
        // place when the result is delivered.
        val callback = BaseCallback(this)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<OrderDetailVo>>() {}.type
                // The TypeToken lets Gson build the generic OrderDetailVo inside ResultBean; only
                // its data field is used afterwards.
                val data = Gson().fromJson<ResultBean<OrderDetailVo>>(response, type).data
                shopName.text = data.uodSellerName
                // type_ is passed to OrderItemRcAdapter: 2 for order type "3" and 0 for every
                // other type.
                var type_ = 0
                when (data.uodOrderType) {
                    "1" -> {
                        // Only the "1" branch shows the bottom box.
                        bottom.visibility = View.VISIBLE
                        // Both texts start as the status description; orderPayTimeText is
                        // overwritten below for some statuses.
                        orderStatusText.text = ComboOrderStatusEnum.getOrderDescByCode(data.uodStatus)
                        orderPayTimeText.text = ComboOrderStatusEnum.getOrderDescByCode(data.uodStatus)
                        //校验到店时间是否为空，空不显示，不空显示
                        if (!data.uodServiceTime.isNullOrBlank()) {
                            serviceTimeBox.visibility = View.VISIBLE
                            serviceTimeText.text = data.uodServiceTime
                        }
                        //待付款表示定金未付，提示支付截止时间
                        if (data.uodStatus == ComboOrderStatusEnum.Order1.code || data.uodStatus == ComboOrderStatusEnum.Order2.code) {
                            orderPayTimeText.text = String.format("请在 %s 前完成支付\n超时订单将自动关闭", TimestampUtil.transByFormat(data.orderExpireTime, "yyyy-MM-dd HH:mm:ss"))
                        } else {
                            //定金已支付，尾款待支付和已支付
                            if (data.uodStatus == ComboOrderStatusEnum.Order3.code) {
                                dingText.text = "定金：已支付"
                            } else if (data.uodStatus == ComboOrderStatusEnum.Order4.code) {
                                dingText.text = "定金：已支付"
                                leftText.text = "尾款：待支付"
                            } else if (data.uodStatus == ComboOrderStatusEnum.Order10.code || data.uodStatus == ComboOrderStatusEnum.Order11.code) {
                                dingText.text = "定金：未支付"
                                leftText.text = "尾款：未支付"
                            } else {
                                dingText.text = "定金：已支付"
                                leftText.text = "尾款：已支付"
                            }
                        }
                        type_ = 0
                    }
                    "2" -> {
                        // Goods orders take their descriptions from GoodOrderStatusEnum instead of
                        // the combo enum.
                        orderStatusText.text = GoodOrderStatusEnum.getOrderDescByCode(data.uodStatus)
                        orderPayTimeText.text = GoodOrderStatusEnum.getOrderDescByCode(data.uodStatus)
                        //电商领域，运费和收货地址字断显示和隐藏的展示
                        expressAmountBox.visibility = View.VISIBLE
                        expressAmountText.text = data.expressAmount
                        addressBox.visibility = View.VISIBLE
                        addressText.text = data.uoExpressAddress
                        //待付款时提示支付截止时间
                        if (data.uodStatus == GoodOrderStatusEnum.Order1.code) {
                            orderRemind.visibility = View.VISIBLE
                            orderPayTimeText.text = String.format("请在 %s 前完成支付\n超时订单将自动关闭", TimestampUtil.transByFormat(data.orderExpireTime, "yyyy-MM-dd HH:mm:ss"))
                        } else if (data.uodStatus == GoodOrderStatusEnum.Order7.code) {
                            orderRemind.visibility = View.VISIBLE
                            orderPayTimeText.text = "用户未付款，订单自动关闭"
                        }
                        type_ = 0
                    }
                    "3" -> {
                        // Hotel orders are the only case that gives the goods adapter mode 2.
                        type_ = 2
                        orderStatusText.text = HotelOrderStatusEnum.getOrderDescByCode(data.uodStatus)
                        orderPayTimeText.text = HotelOrderStatusEnum.getOrderDescByCode(data.uodStatus)
                        //校验到店时间是否为空，空不显示，不空显示
                        if (!data.uodServiceTime.isNullOrBlank()) {
                            serviceTimeBox.visibility = View.VISIBLE
                            serviceTimeText.text = data.uodServiceTime
                        }
                        //菜品模块的展示逻辑，先判空，然后默认展示三道，超过三道可伸缩，否则不可伸缩加图片
                        val list = data.userOrderBanquetMenuList
                        if (!list.isNullOrEmpty()) {
                            dishesBox.visibility = View.VISIBLE
                            dishesTitle.text = "包含菜品（" + list.size + "）"
                            dishesList.layoutManager = LinearLayoutManager(this@MineOrderDetailActivity)
                            // With more than three dishes, only the first three are copied into a
                            // new list and the expand controls stay visible. For example, 5 dishes
                            // show "（5）" in the title but 3 rows until expanded. With three or
                            // fewer, the full list is shown and the controls are hidden.
                            if (list.size > 3) {
                                val listNew: ArrayList<HotelMenuDishes> = java.util.ArrayList()
                                val list1 = list.subList(0, 3)
                                listNew.addAll(list1)
                                dishesList.adapter = HotelOrderDishesAdapter(listNew)
                            } else {
                                dishesRemark.visibility = View.GONE
                                dishesImage.visibility = View.GONE
                                dishesList.adapter = HotelOrderDishesAdapter(list)
                            }
                            dishesListExpand.setOnClickListener(View.OnClickListener {
                                // The visibility check means lists of three or fewer never toggle,
                                // so subList(0, 3) is only reached when the list has more than
                                // three items. The current label decides the direction: "收起"
                                // collapses, and any other label expands to the full list.
                                if (dishesRemark.visibility == View.VISIBLE) {
                                    if (dishesRemark.text.toString() == "收起") {
                                        dishesRemark.text = "展开"
                                        dishesImage.setImageResource(R.mipmap.hotel_menu_down)
                                        // A fresh ArrayList copy is given to the adapter instead
                                        // of the subList view.
                                        val list1 = java.util.ArrayList<HotelMenuDishes>()
                                        //截取list.subList(0,3)，赋值给dishesList
                                        list1.addAll(list.subList(0, 3))
                                        dishesList.adapter = HotelOrderDishesAdapter(list1)
                                    } else {
                                        dishesRemark.text = "收起"
                                        dishesImage.setImageResource(R.mipmap.hotel_menu_up)
                                        dishesList.adapter = HotelOrderDishesAdapter(list)
                                    }
                                }
                            })
                        }
                        // Order5 is the hotel status that shows the auto-closed notice.
                        if (data.uodStatus == HotelOrderStatusEnum.Order5.code) {
                            orderRemind.visibility = View.VISIBLE
                            orderPayTimeText.text = "用户未付款，订单自动关闭"
                        }
                        menuBox.visibility = View.VISIBLE
                        // The first entry of userOrderGoodsVoList is used as the banquet menu
                        // header; the same list also feeds the goods adapter below.
                        val orderMenu = data.userOrderGoodsVoList[0] as OrderGood
                        menuImage.setImageURI(orderMenu.specImage)
                        menuName.text = orderMenu.ogGoodsMenuName
                        // For example, a total of 8888 and 10 tables gives "￥ 8888  共10桌".
                        menuPrice.text = "￥ " + orderMenu.ogTotal + "  共" + orderMenu.ogGoodsNum + "桌"
                        orderStatusText.text = HotelOrderStatusEnum.getOrderDescByCode(data.uodStatus)
                    }
                    else -> type_ = 0
                }
                // A one-column vertical GridLayoutManager lays the items out as a single list.
                goodsListBox.layoutManager = GridLayoutManager(baseContext, 1, GridLayoutManager.VERTICAL, false)
                // The adapter receives a blank OrderDetailPara and the type_ chosen in the branch
                // above.
                goodsListBox.adapter = OrderItemRcAdapter(data.userOrderGoodsVoList, OrderDetailPara("", "", ""), type_)
                //订单留言
                if (data.uoRemark.isNullOrBlank()) {
                    orderRemarkText.text = "订单留言：无"
                } else {
                    orderRemarkText.text = "订单留言：" + data.uoRemark
                }
                //优惠金额（平台券和商家券）
                if (data.uodDiscountPcAmount == null) {
                    pCouponBox.visibility = View.GONE
                } else {
                    pCouponAmount.text = data.uodDiscountPcAmount.toPlainString()
                }
                if (data.uodDiscountMcAmount == null) {
                    mCouponBox.visibility = View.GONE
                } else {
                    mCouponAmount.text = data.uodDiscountMcAmount.toPlainString()
                }
                //订单号、下单时间及用户信息
                orderIdText.text = data.uoOrderNo
                orderTimeText.text = data.uoCreateTime
                userNameText.text = data.uoUserName
                userPhoneText.text = data.uoUserTel
                //支付金额
                comboPriceText.text = data.uodPayAmount
                //付款时间
                if ((data.userOrderSuborderList[0] as OrderSuborder).uosPayTime.isNullOrBlank()) {
                    payTimeBox.visibility = View.GONE
                } else {
                    payTimeText.text = (data.userOrderSuborderList[0] as OrderSuborder).uosPayTime
                }
                //支付方式
                if (data.uoType == OrderTypeEnum.Order3.code) {
                    payTypeText.text = "全款支付"
                    //当支付方式为全款时，定金模块不显示
                    dingjinBox.visibility = View.GONE
                } else {
                    //展示定金和尾款金额
                    dingMoney.text = data.uodDeposit.toPlainString()
                    leftMoney.text = data.uodBalance
                    payTypeText.text = "定金支付"
                }
                // The refund screen receives the order number and paid amount. This screen
                // finishes before the refund screen starts, so leaving the refund screen does not
                // come back here.
                btnRefund.setOnClickListener {
                    val intent = Intent(baseContext, MineApplyRefundActivity::class.java)
                    intent.putExtra("orderNo", data.uoOrderNo)
                    intent.putExtra("payMoney", data.uodPayAmount)
                    finish()
                    startActivity(intent)
                }

                // The chat listener gets this activity, the fixed "3" and the seller id.
                btnMessage.setOnClickListener(
                    WayToChatOnClickListener(
                        this@MineOrderDetailActivity,
                        "3",
                        data.uodSellerId
                    )
                )
                // The phone listener gets the seller id and the current user id from MmkvHelper.
                btnPhone.setOnClickListener(
                    PhoneClickListener(
                        baseContext,
                        data.uodSellerId,
                        MmkvHelper.userId
                    )
                )
                // The dialog stays up until every view above has been filled.
                WaitDialog.dismiss()
            }

            // On failure, the server message is shown and the views keep their layout defaults.
            override fun onFailed(response: RequestResult) {
                WaitDialog.dismiss()
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        // The body is the Gson JSON of orderDetailPara, sent with CommonParaUtil.mediaType and the
        // stored token in a "token" header; the result goes to callback.
        OkHttpUtils.postString().url(
            RootUrlUtil().getUserOrderDetail
        ).content(
            Gson().toJson(orderDetailPara)
        ).mediaType(
            CommonParaUtil.mediaType
        ).addHeader(
            "token",
            MmkvHelper.token
        ).build().execute(callback)
    }

    /**
     * initView runs right after initData has sent the request, so the title, back button and copy
     * button are set up while the order loads.
     */
    fun initView() {
        title_content.text = "订单详情"
        img_back.setOnClickListener { finish() }
        // Copies whatever orderIdText holds when tapped; before the response arrives, that is the
        // layout's default text.
        copyButton.setOnClickListener {
            val cm =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // 将文本内容放到系统剪贴板里。
            cm.text = orderIdText.text
            Toast.makeText(this, "复制订单号成功，快去查询吧", Toast.LENGTH_SHORT).show()
        }
    }
}
