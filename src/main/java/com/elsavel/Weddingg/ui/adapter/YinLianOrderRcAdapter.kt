/*
 * Binds a growing list of YunOrderList2 orders to RecyclerView rows, each showing order number,
 * seller, time, paid amount, struck-through original amount and a status label. Rows are recycled,
 * so onBindViewHolder first hides the button bar and both buttons. It then shows only the second
 * button, labelled 去付款, for orders whose status is SUCCESS, whose payMode is POST_PAY and which
 * have no successful sub-order with payType LATER. Tapping that button runs toPay, which either
 * sends the user to the market page for com.unionpay or opens LKLPayActivity or YinLianPayActivity
 * with the seller and order ids. New pages of orders arrive through refresh, which appends them to
 * the list the adapter holds.
 */
package com.elsavel.Weddingg.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.order.YunOrderList2
import com.elsavel.Weddingg.bean.order.YunOrderSubList
import com.elsavel.Weddingg.ui.activity.YinLianPayActivity
import com.elsavel.Weddingg.ui.activity.lkl.LKLPayActivity
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.StringUtils
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.ph.tostart.utils.MarketUtils
import com.unionpay.UPPayAssistEx
import com.zhy.http.okhttp.OkHttpUtils

/**
 * The adapter keeps the caller's ArrayList itself rather than a copy, so refresh grows that same
 * list. Lint's warning on concatenated setText strings is suppressed because every label below is
 * built by concatenation.
 */
@SuppressLint("SetTextI18n")
class YinLianOrderRcAdapter(
    private val orderVoList: ArrayList<YunOrderList2>,
) :
    RecyclerView.Adapter<YinLianOrderRcAdapter.ViewHolder>() {

    private var onItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.yin_lian_order_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orderVoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val cox = holder.itemView.context
        // Despite its name, this is a single order: the one at the position RecyclerView asks for,
        // which lies between 0 and orderVoList.size - 1.
        val list = orderVoList[position]
        holder.orderId.text = "订单号：" + list.waterNo
        holder.shopName.text = list.sellerName
        holder.orderTime.text = list.createTime
        // The currency sign comes after the number, built from the field's toString, so a
        // payAmount of 88.5 would show as 88.5￥.
        holder.orderMoney.text = list.payAmount.toString() + "￥"
        holder.oldMoney.text = list.amount.toString() + "￥"
        // Every bind ORs the strike-through flag in, so the original amount is struck through on
        // every row, including recycled ones.
        holder.oldMoney.paintFlags = holder.oldMoney.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        // Holders are reused, so these resets are needed. Without them, a button made visible for
        // one POST_PAY row would stay visible when the holder is bound to an order with another
        // status.
        holder.buttonList.visibility = View.GONE
        holder.firstButton.visibility = View.GONE
        holder.secondButton.visibility = View.GONE
        // Status strings are matched exactly, and only the SUCCESS branch can reveal a button;
        // REFUND, CANCEL and FAILED just repeat the hidden state set above.
        when (list.status) {
            "REFUND" -> {
                holder.orderStatus.text = "已退款"
                holder.buttonList.visibility = View.GONE
            }
            "SUCCESS" -> {
                holder.orderStatus.text = "已完成"
                val orderItemList: Collection<YunOrderSubList>? = list.yunOrderSubList
                var isLater = false
                // With a null or empty sub-order list, the button depends only on payMode being
                // POST_PAY.
                if (orderItemList == null || orderItemList.isEmpty()) {
                    if (list.payMode != null) {
                        //用户选择去支付，请调起第三方支付
                        if (list.payMode == "POST_PAY") {
                            holder.secondButton.text = "去付款"
                            holder.buttonList.visibility = View.VISIBLE
                            holder.secondButton.visibility = View.VISIBLE
                            // The listener captures this row's context and order and is set again
                            // on each bind that shows the button. A recycled button therefore
                            // always pays for the order now bound to it, and a hidden (GONE)
                            // button receives no taps.
                            holder.secondButton.setOnClickListener {
                                toPay(cox, list)
                            }
                        }
                    }
                } else {
                    // 已有支付成功的后付子订单时不再显示付款按钮
                    for (cabinetItem in orderItemList) {
                        // A sub-order counts only when both its status is SUCCESS and its payType
                        // is LATER. For example, one successful LATER sub-order sets isLater and
                        // hides the button, while a FAILED one with payType LATER leaves it false,
                        // so a POST_PAY order still shows 去付款.
                        if (cabinetItem.status == "SUCCESS") {
                            if (cabinetItem.payType == "LATER") {
                                isLater = true
                            }
                        }
                    }
                    if (list.payMode != null) {
                        //用户选择去支付，请调起第三方支付
                        if (list.payMode == "POST_PAY" && isLater == false) {
                            holder.secondButton.text = "去付款"
                            holder.buttonList.visibility = View.VISIBLE
                            holder.secondButton.visibility = View.VISIBLE
                            holder.secondButton.setOnClickListener {
                                toPay(cox, list)
                            }
                        }
                    }
                }
            }
            "WAIT" ->
                holder.orderStatus.text = "待支付"
            "CANCEL" -> {
                holder.orderStatus.text = "已取消"
                holder.buttonList.visibility = View.GONE
            }
            "FAILED" -> {
                holder.orderStatus.text = "支付失败"
                holder.buttonList.visibility = View.GONE
            }
        }
    }

    /**
     * Appends rather than replaces, then reports only the new range. With 10 rows and 5 new items,
     * addAll gives 15, and the insertion is reported from index 15 - 5 = 10 with count 5. An empty
     * page reports a zero-length range and changes nothing.
     */
    fun refresh(itemList: List<YunOrderList2>) {
        // 更新数据
        orderVoList.addAll(itemList)
        // 刷新列表
        notifyItemRangeInserted(orderVoList.size - itemList.size, itemList.size)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.onItemClickListener = onItemClickListener
    }

    /**
     * Each view is looked up once when the holder is created, so binding a recycled row needs no
     * further findViewById calls.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val buttonList: LinearLayout = view.findViewById(R.id.buttonList)
        val firstButton: Button = view.findViewById(R.id.firstButton)
        val secondButton: Button = view.findViewById(R.id.secondButton)
        val orderId: TextView = view.findViewById(R.id.orderId)
        val shopName: TextView = view.findViewById(R.id.shopName)
        val orderTime: TextView = view.findViewById(R.id.orderTime)
        val orderMoney: TextView = view.findViewById(R.id.orderMoney)
        val oldMoney: TextView = view.findViewById(R.id.oldMoney)
        val orderStatus: TextView = view.findViewById(R.id.orderStatus)
    }


    interface OnItemClickListener {
        fun onItemClick()
    }


    /**
     *   取消订单
     */
    private fun cancelOrder(cox: Context, cId: String) {
        val callback = BaseCallback(cox)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                Toast.makeText(cox, "取消成功", Toast.LENGTH_SHORT).show()
                onItemClickListener?.onItemClick()
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(cox, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        OkHttpUtils.postString().url(RootUrlUtil().cancelYunOrderById).content(
            "{\n" +
                    "  \"cId\": $cId\n" +
                    "}"
        ).mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build().execute(callback)
    }

    /**
     *   退款
     */
    private fun refundOrder(cox: Context, cId: String) {
        val callback = BaseCallback(cox)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                Toast.makeText(cox, "退款成功", Toast.LENGTH_SHORT).show()
                onItemClickListener?.onItemClick()
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(cox, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        OkHttpUtils.postString().url(RootUrlUtil().refundYunOrderById).content(
            "{\n" +
                    "  \"cId\": $cId\n" +
                    "}"
        ).mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.getToken())
            .build().execute(callback)
    }

    /**
     * For tradeType UNION, if the package com.unionpay is not installed, the user is sent to its
     * market page and the method returns without opening a payment screen. Otherwise a type that
     * StringUtils.isNotEmpty rejects opens nothing, type LKL opens LKLPayActivity, and any other
     * non-empty type opens YinLianPayActivity.
     */
    private fun toPay(context: Context, item: YunOrderList2) {
        if (item.tradeType == "UNION") {
            if (!AppUtils.isInstalled("com.unionpay", context)) {
                MarketUtils.launchAppDetail(context, "com.unionpay", "")
                return
            }
        }
        if (StringUtils.isNotEmpty(item.type)) {
            if (item.type == "LKL") {
                // Both payment screens receive the same three extras: sellerId and orderId from
                // the order, and the fixed integer 1 under the key type, which replaces the
                // order's own type string here.
                val intent = Intent(context, LKLPayActivity::class.java)
                intent.putExtra("sellerId", item.sellerId)
                intent.putExtra("type", 1)
                intent.putExtra("orderId", item.orderId)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, YinLianPayActivity::class.java)
                intent.putExtra("sellerId", item.sellerId)
                intent.putExtra("type", 1)
                intent.putExtra("orderId", item.orderId)
                context.startActivity(intent)
            }
        }
    }


    private fun payWX(appPayRequest: String, context: Context) {
        val payRequest = UnifyPayRequest()
        // 微信支付
        payRequest.payChannel = "05"
        payRequest.payData = appPayRequest
        // 支付请求接口
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest)
    }

    private fun payZFB(appPayRequest: String, context: Context) {
        val payRequest = UnifyPayRequest()
        // 支付宝支付
        payRequest.payChannel = "02"
        payRequest.payData = appPayRequest
        // 支付请求接口
        UnifyPayPlugin.getInstance(context).sendPayRequest(payRequest)
    }

    private fun payYLF(tn: String, context: Context) {
        UPPayAssistEx.startPay(context, null, null, tn, "00")
    }
}
