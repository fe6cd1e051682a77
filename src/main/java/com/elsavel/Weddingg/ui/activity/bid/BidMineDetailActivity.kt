/*
 * Shows the details of one of the user's own bids, fetched by the id passed in the intent, and
 * lets the user act on it according to its status. onCreate sets up the views, sends the detail
 * request and wires the listeners. The response goes through setData, which fills the screen and
 * stores sbId, biddingStatus, shopList and payDialog for onClick to read later. Each child screen
 * that returns RESULT_OK, and a successful Alipay payment, calls autoRefresh, which runs initData
 * again so the whole screen is redrawn from fresh data.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.bid.BidDetail
import com.elsavel.Weddingg.bean.bid.BidShop
import com.elsavel.Weddingg.bean.jsonPara.BidDetailPara
import com.elsavel.Weddingg.bean.jsonPara.PayBiddingPara
import com.elsavel.Weddingg.enumUtil.BidStatusEnum
import com.elsavel.Weddingg.ui.activity.index.PdfViewActivity
import com.elsavel.Weddingg.ui.adapter.bid.BidDetailAddDemandRcAdapter
import com.elsavel.Weddingg.ui.adapter.bid.BidDetailShopRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.PayForBidDialog
import com.elsavel.Weddingg.utils.AliPayCallback
import com.elsavel.Weddingg.utils.AliPayUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.WepayUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_bid_mine_detail.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * Implements View.OnClickListener so the five views registered in initEvent all route their clicks
 * through onClick.
 */
class BidMineDetailActivity : SwipeBackActivity(), View.OnClickListener {
    // 招标编号
    private var sbId: String = ""
    // 招标状态
    private var biddingStatus = "0"
    // 报名商家
    private var shopList: ArrayList<BidShop> = arrayListOf()
    // 支付对话框
    private var payDialog: PayForBidDialog? = null

    /**
     * The layout must be inflated before any synthetic view is touched, and initView sets the
     * layout managers before setData can assign adapters from the network response.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_mine_detail)
        ImmersionBar.with(this).statusBarColor(R.color.transparent).fullScreen(false)
                .statusBarDarkFont(false).init()
        initView()
        initData()
        initEvent()
    }

    // 跳转回调
    private var requestCodeAddDemand = 1
    /**
     * These codes must differ from one another so onActivityResult can tell the returning screens
     * apart.
     */
    private var requestCodeChoosePlan = 2
    private var requestCodeCancel = 3
    /**
     * Any of the three codes with RESULT_OK reloads the detail through autoRefresh. A cancelled
     * result or an unknown code only reaches super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 追加需求回调
        if (resultCode == RESULT_OK && requestCode == requestCodeAddDemand) {
            refreshLayout.autoRefresh()
        }
        // 选择方案回调
        if (resultCode == RESULT_OK && requestCode == requestCodeChoosePlan) {
            refreshLayout.autoRefresh()
        }
        // 取消招标回调
        if (resultCode == RESULT_OK && requestCode == requestCodeCancel) {
            refreshLayout.autoRefresh()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun initView() {
        title_content.text = "招标榜"
        title_content.setTextColor(ContextCompat.getColor(this@BidMineDetailActivity, R.color.white))
        img_back.setImageResource(R.mipmap.left)
        // 添加下划线
        btnCancel.apply { paintFlags = Paint.UNDERLINE_TEXT_FLAG }
        bidDetailAddDemandRc.layoutManager = LinearLayoutManager(this@BidMineDetailActivity)
        bidDetailShopListRc.layoutManager = LinearLayoutManager(this@BidMineDetailActivity)
    }

    private fun initData() {
        // If the "id" extra is missing, sbId becomes "" and the method returns before any request
        // is sent, so the screen keeps its inflated defaults.
        sbId = intent.getStringExtra("id") ?: ""
        if (sbId.isNullOrBlank()) return
        // Both callers already run on the main thread, and Activity.runOnUiThread runs the block
        // at once in that case.
        runOnUiThread {
            val baseCallback = BaseCallback(this@BidMineDetailActivity).apply {
                // Only a successful response updates the views. finishRefresh runs on success and
                // on failure so the refresh indicator stops either way.
                setResponse { response, tag ->
                    if (response?.isSuccess() == true) {
                        // The generic model is written back to JSON and parsed again to get a
                        // typed BidDetail.
                        val bidDetail = Gson().fromJson(Gson().toJson(response.getModel()), BidDetail::class.java)
                        setData(bidDetail)
                    }
                    refreshLayout?.finishRefresh()
                }
            }
            // bidDetail
            val jsonPara = Gson().toJson(BidDetailPara("", sbId))
            // The body is the JSON of BidDetailPara, and the stored token is sent as the "token"
            // header.
            OkHttpUtils.postString().url(RootUrlUtil().bidDetail).content(jsonPara)
                .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
                .build().execute(baseCallback)
        }
    }

    /**
     * Everything the screen shows, including both adapters and the pay dialog, is rebuilt from one
     * BidDetail. For example, a Type4 bid gets the "选择方案" button, a visible bottom bar with
     * bottomTop, "已交押金金额：" and a visible status-change box.
     */
    fun setData(bidDetail: BidDetail) {
        val isPublish = bidDetail.biddingStatus == BidStatusEnum.Type0.code
        val isEndPublish = bidDetail.biddingStatus == BidStatusEnum.Type4.code

        // These fields are kept so onClick can later decide what btnSubmit does and which bidders
        // to pass on.
        biddingStatus = bidDetail.biddingStatus
        shopList = bidDetail.biddersList

        // 头部
        bidStatusDesc.text = bidDetail.statusDesc

        btnSubmit.text = if (isPublish) { "立即发布" } else { "选择方案" }

        // 模型数据
        bidDetailDemandTitle.text = bidDetail.title
        // 是否有联系方式
        bidDetailDemandTel.visibility = if (bidDetail.phone?.isNullOrBlank() == false) View.VISIBLE else View.GONE
        // The phone text is set even when the view is hidden. The view is visible only when phone
        // is non-null and not blank.
        bidDetailDemandTel.text = "联系方式：${bidDetail.phone}"
        // 是否有预算
        bidDetailDemandPrice.visibility = if (bidDetail.bondMoney?.isNullOrBlank() == false) View.VISIBLE else View.GONE
        bidDetailDemandPrice.text = "预算：¥${bidDetail.bondMoney}"
        bidDetailDemandContent.text = bidDetail.biddingDesc
        bidDetailDemandCity.text = bidDetail.cityName
        bidDetailDemandImage.apply {
            // The gallery is hidden when mediaList is null or empty, and it then still gets an
            // empty list so old photos are cleared.
            visibility = if (bidDetail.mediaList?.isNullOrEmpty() == false) { View.VISIBLE } else { View.GONE }
            val photos = arrayListOf<String>()
            if (bidDetail.mediaList?.isNullOrEmpty() == false) {
                bidDetail.mediaList.forEach { sysMedia ->
                    photos.add(sysMedia.url)
                }
            }
            setData(photos)
        }

        bidMoneyTitle.text = if (isPublish) "待交押金金额：" else "已交押金金额："
        // The amount comes from budget, not bondMoney. The Type2 branch below overwrites this text
        // with a refund note.
        bidMoneyPrice.text = "￥" + StringUtil.dealPrice(bidDetail.budget)
        bidMoneyStatusChangeBox.visibility = if (isPublish) View.GONE else View.VISIBLE
        // The bottom bar is shown only for Type0 and Type4, and bottomTop only for Type4.
        bottom.visibility = if (isPublish || isEndPublish) View.VISIBLE else View.GONE

        bottomTop.visibility = if (isEndPublish) View.VISIBLE else View.GONE

        // 发布日期
        userInfoHeadImage.setImageURI(bidDetail.imgUrl)
        userInfoName.text = bidDetail.nickname
        userInfoTime.text = bidDetail.createTime
        // 已选中商家时隐藏状态提示
        bidEndTime.visibility = if (bidDetail.biddingStatus == BidStatusEnum.Type5.code) View.GONE else View.VISIBLE
        bidDetailTopIcon.visibility = if (
                bidDetail.biddingStatus == BidStatusEnum.Type2.code ||
                bidDetail.biddingStatus == BidStatusEnum.Type5.code ||
                bidDetail.biddingStatus == BidStatusEnum.Type6.code ||
                bidDetail.biddingStatus == BidStatusEnum.Type7.code
        ) View.GONE else View.VISIBLE
        topShop.visibility = if (bidDetail.biddingStatus == BidStatusEnum.Type5.code) View.VISIBLE else View.GONE

        // right_title is set only for Type0 to Type3, and the icon only for Type0, Type1, Type3
        // and Type4. Any other status keeps whatever text the view already had.
        when (bidDetail.biddingStatus) {
            BidStatusEnum.Type0.code -> {
                right_title.text = "补充需求"
                bidEndTime.text = "请尽快支付哦～"
                bidDetailTopIcon.setImageResource(R.mipmap.bid_status_icon_4)
            }
            BidStatusEnum.Type1.code -> {
                right_title.text = "补充需求"
                bidEndTime.text = "平台正在审核，请耐心等待～"
                bidDetailTopIcon.setImageResource(R.mipmap.bid_status_icon_3)
            }
            BidStatusEnum.Type2.code -> {
                right_title.text = "补充需求"
                bidEndTime.text = "因为您这边的招标需求不符合平台审核要求，希望重新发起提交～"
                bidMoneyPrice.text = "￥" + StringUtil.dealPrice(bidDetail.budget) + "（已退还)"
            }
            BidStatusEnum.Type3.code -> {
                right_title.text = "补充需求"
                bidDetailTopIcon.setImageResource(R.mipmap.bid_status_icon_1)
                bidEndTime.text = "结束时间：" + bidDetail.biddingEndTime
            }
            BidStatusEnum.Type4.code -> {
                bidDetailTopIcon.setImageResource(R.mipmap.bid_status_icon_2)
                bidEndTime.text = "请尽快选择方案，有问题请联系您的婚礼统筹师"
            }
            BidStatusEnum.Type5.code -> {
                bidStatusDesc.text = "我选中的商家："
                topShop.apply {
                    // The chosen shop is read from sysBidders and used without a null check.
                    val shop = bidDetail.sysBidders
                    bidDetailTopShopLogo.setImageURI(shop.logoUrl)
                    bidDetailTopShopName.text = shop.sellerName
                    bidDetailTopShopStar.setStar(shop.sellerEvaluateStar)
                    bidDetailTopShopScore.text = shop.sellerEvaluateStar.toString()
                    // The button opens PdfViewActivity with the shop's biddingData as "url" and
                    // the shop name plus "竞标方案" as "title".
                    btnBidDetailTopShop.setOnClickListener {
                        val intent = Intent(this@BidMineDetailActivity, PdfViewActivity::class.java)
                        intent.putExtra("title", shop.sellerName + "竞标方案")
                        intent.putExtra("url", shop.biddingData)
                        startActivity(intent)
                    }
                }
            }
            BidStatusEnum.Type6.code -> {
                bidEndTime.text = "申请原因：" + bidDetail.cancelReason
            }
            BidStatusEnum.Type7.code -> {
                bidEndTime.text = "平台已同意您的“取消招标”申请。押金已原路退还，已实际退还的押金为准"
            }
        }

        // A new dialog is built on each setData call, so after a refresh the dialog shows the
        // latest budget.
        payDialog = PayForBidDialog(this, StringUtil.dealPrice(bidDetail.budget))
        payDialog?.setOnItemClickListener(object : PayForBidDialog.OnItemClickListener {
            override fun payClick(payType: String) {
                // A payType of "0" means no payment method was picked, so an error tip is shown
                // and no request is sent.
                if (payType.equals("0")) {
                    TipDialog.show("请选择支付方式", WaitDialog.TYPE.ERROR)
                } else {
                    // The order number, the chosen type and the bid's own sbId are passed to the
                    // payment request.
                    payForBidding(bidDetail.orderNo, payType, bidDetail.sbId)
                }
            }
        })

        // 追标需求
        addDemandBox.visibility = if (bidDetail.supplementList?.isEmpty() == false) View.VISIBLE else View.GONE
        // 报名商家
        joinShopListBox.visibility = if (bidDetail.biddersList?.isEmpty() == false) View.VISIBLE else View.GONE
        // Rc追标需求
        bidDetailAddDemandRc.adapter = BidDetailAddDemandRcAdapter(R.layout.bid_detail_add_demand_rc_item, bidDetail.supplementList)
        // Rc报名商家
        bidDetailShopListTitle.text = "已参与商家（${bidDetail.biddersList.size}）"
        // Both adapters are replaced on every load rather than updated in place.
        bidDetailShopListRc.adapter = BidDetailShopRcAdapter(R.layout.bid_detail_shop_rc_item, bidDetail.biddersList, 1)
    }

    /**
     * Sends the payment request, and on success hands the returned model to the matching payment
     * SDK. A failed response only reloads the detail.
     */
    private fun payForBidding(orderId: String, payType: String, uoId: String) {
        val baseCallback = BaseCallback(this@BidMineDetailActivity).apply {
            setResponse{ response, tag ->
                if (response?.isSuccess() == true) {
                    // Only "2" (Alipay) and "1" (WeChat) are handled; any other payType does
                    // nothing after a successful response.
                    when (payType) {
                        "2" -> { // 支付宝
                            // The model is turned into Alipay parameters. Only a successful
                            // payment reloads the screen; an error just shows its message.
                            val data = AliPayUtil.getAliPara(response.getModel())
                            AliPayUtil.pay(this@BidMineDetailActivity, data, object : AliPayCallback {
                                override fun onPayError(message: String) {
                                    TipDialog.show(message, WaitDialog.TYPE.WARNING)
                                }
                                override fun onPaySuccess(message: String) {
                                    TipDialog.show("支付成功", WaitDialog.TYPE.SUCCESS)
                                    refreshLayout.autoRefresh()
                                }
                            })
                        }
                        "1" -> { // 微信
                            // The WeChat path passes the model as JSON and does not reload the
                            // screen here.
                            WepayUtil.wxPay(Gson().toJson(response.getModel()))
                        }
                    }
                } else {
                    refreshLayout.autoRefresh()
                }
            }
        }
        // The uoId parameter carries the bid's sbId from setData.
        val payPara = PayBiddingPara(orderId, payType, uoId)
        val jsonPara = Gson().toJson(payPara)
        OkHttpUtils.postString().url(RootUrlUtil().toBiddingPay).content(jsonPara)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build().execute(baseCallback)
    }

    private fun initEvent() {
        // The listener re-requests the detail and ends the refresh indicator at once. The request
        // callback calls finishRefresh again when the response arrives.
        refreshLayout.setOnRefreshListener {
            initData()
            refreshLayout.finishRefresh()
        }
        img_back.setOnClickListener(this)
        right_title.setOnClickListener(this)
        bidMoneyStatusChangeBox.setOnClickListener(this)
        btnSubmit.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
    }

    /**
     * Views without a branch here are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // 返回
            R.id.img_back -> finish()
            // 追加需求
            R.id.right_title -> {
                val intent = Intent(this@BidMineDetailActivity, BidAddDemandActivity::class.java)
                // The add-demand screen and the status-change screen both receive the bid id under
                // the key "sbId".
                intent.putExtra("sbId", sbId)
                startActivityForResult(intent, requestCodeAddDemand)
            }
            // 交易状态
            R.id.bidMoneyStatusChangeBox -> {
                val intent = Intent(this@BidMineDetailActivity, BidStatusChangeActivity::class.java)
                intent.putExtra("sbId", sbId)
                startActivity(intent)
            }
            // 提交
            R.id.btnSubmit -> {
                // When the stored status is "0", this empty branch runs and the click does
                // nothing. Otherwise Type0 opens the pay dialog and Type4 opens plan selection.
                if (biddingStatus == "0") {

                } else {
                    when (biddingStatus) {
                        // 立即支付
                        BidStatusEnum.Type0.code -> {
                            // payDialog stays null until a response has reached setData, so a
                            // click before that does nothing.
                            payDialog?.show()
                        }
                        // 选择方案
                        BidStatusEnum.Type4.code -> {
                            val intent = Intent(this@BidMineDetailActivity, BidChoosePlanActivity::class.java)
                            // shopList is the ArrayList kept by setData, and it is passed as a
                            // Serializable extra so the plan screen gets the same bidders.
                            intent.putExtra("biddersList", shopList as Serializable)
                            startActivityForResult(intent, requestCodeChoosePlan)
                        }
                    }
                }
            }
            // 取消招标
            R.id.btnCancel -> {
                // Returning RESULT_OK from the cancel screen reloads the detail through
                // onActivityResult.
                val intent = Intent(this@BidMineDetailActivity, BidCancleActivity::class.java)
                intent.putExtra("sbId", sbId)
                startActivityForResult(intent, requestCodeCancel)
            }
        }
    }
}
