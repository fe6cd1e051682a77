/*
 * Binds each order row in a paged order list: the header text, a status label, up to two action
 * buttons chosen by order type and status, a nested list of the order's goods, and a row click
 * that opens the detail screen. Button actions post JSON through OkHttpUtils with the stored
 * token. Status changes go through updateOrder and payments through payEndOrder. A successful
 * status change shows the server message and calls the listener registered with
 * setOnItemClickListener so the host can reload, while a successful payment request opens the
 * cashier screen built by GetIntentUtil. Because rows are recycled, convert first makes every
 * control visible and then hides what the current status does not need.
 */
package com.elsavel.Weddingg.ui.adapter.new_

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.CancelOrderPara
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.Weddingg.bean.jsonPara.PayEndOrderPara
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.elsavel.Weddingg.bean.order.OrderVo
import com.elsavel.Weddingg.enumUtil.ComboOrderStatusEnum
import com.elsavel.Weddingg.enumUtil.GoodOrderStatusEnum
import com.elsavel.Weddingg.enumUtil.HotelOrderStatusEnum
import com.elsavel.Weddingg.ui.activity.mine.MinePublishCommentActivity
import com.elsavel.Weddingg.ui.adapter.OrderItemRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToExpressOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToOrderDetailClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils
import java.lang.reflect.Type

/**
 * Keeps no list state of its own beyond the optional callback; the data list and paging support
 * come from BaseQuickAdapter and its LoadMoreModule.
 */
class OrderListRcAdapter(layoutResId: Int, data: MutableList<OrderVo>) :
    BaseQuickAdapter<OrderVo, BaseViewHolder>(
        layoutResId, data
    ), LoadMoreModule {
    protected override fun convert(holder: BaseViewHolder, item: OrderVo) {
        val context = holder.itemView.context

        val buttonList: LinearLayout = holder.getView(R.id.buttonList)
        val firstButton: Button = holder.getView(R.id.firstButton)
        val secondButton: Button = holder.getView(R.id.secondButton)
        // Views are reused across rows, so a row bound earlier may have hidden the button bar,
        // either button or homeBox. Resetting all four to VISIBLE here lets each branch below hide
        // only what its own status needs.
        buttonList.visibility = View.VISIBLE
        firstButton.visibility = View.VISIBLE
        secondButton.visibility = View.VISIBLE
        holder.getView<LinearLayout>(R.id.homeBox).visibility = View.VISIBLE

        holder
            .setText(R.id.orderId, "订单号：" + item.uodOrderId)
            .setText(R.id.merchantName, item.uodSellerName)
            .setText(R.id.orderTime, item.uodCreateTime)
            .setText(R.id.orderMoney, item.uodPayAmount)
        // "1", "2" and "3" are read with the combo, goods and hotel status enums in turn. For any
        // other type, the status text and button labels and actions are left as the layout or an
        // earlier binding set them, and all controls are shown.
        when (item.uodOrderType) {
            "1" -> {
                holder.setText(
                    R.id.orderStatus,
                    ComboOrderStatusEnum.getOrderDescByCode(item.uodStatus)
                )

                // Combo statuses Order1 and Order2 both offer cancel and pay. Cancel posts the
                // combo Order10 code as the new status. Pay calls payEndOrder with type 2, which
                // targets getSetMealOrder with a bare orderId body built from uoId.
                if (item.uodStatus == ComboOrderStatusEnum.Order1.code || item.uodStatus == ComboOrderStatusEnum.Order2.code) {
                    firstButton.setText("取消订单")
                    secondButton.setText("付款")
                    // The status request names the order by both uodOrderId and uodId, and its
                    // last field is sent as an empty string.
                    firstButton.setOnClickListener { v: View? ->
                        updateOrder(
                                context,
                            CancelOrderPara(
                                item.uodOrderId,
                                status = ComboOrderStatusEnum.Order10.code,
                                item.uodId,
                                ""
                            )
                        )
                    }
                    secondButton.setOnClickListener { v: View? ->
                        payEndOrder(context, item.uoId, 2)
                    }
                } else if (item.uodStatus == ComboOrderStatusEnum.Order4.code) {
                    // Order4 keeps only the second button, which pays the balance: type 1 targets
                    // getEndSetMealOrder with PayEndOrderPara(uoId, "2").
                    firstButton.visibility = View.GONE
                    secondButton.setText("支付尾款")
                    secondButton.setOnClickListener { v: View? ->
                        payEndOrder(context, item.uoId, 1)

                    }
                } else if (item.uodStatus == ComboOrderStatusEnum.Order6.code || item.uodStatus == ComboOrderStatusEnum.Order7.code) {
                    // Order6 and Order7 offer a single confirmation that moves the order to
                    // Order8. Once the order is at Order8, the next branch offers the review
                    // screen, which receives the whole OrderVo under the "orderVo" extra.
                    firstButton.visibility = View.GONE
                    secondButton.setText("确认已服务")
                    secondButton.setOnClickListener { v: View? ->
                        updateOrder(
                            context,
                            CancelOrderPara(
                                item.uodOrderId,
                                status = ComboOrderStatusEnum.Order8.code,
                                item.uodId,
                                ""
                            )
                        )
                    }
                } else if (item.uodStatus == ComboOrderStatusEnum.Order8.code) {
                    firstButton.visibility = View.GONE
                    secondButton.setText("评价")
                    secondButton.setOnClickListener { v: View? ->
                        context.startActivity(
                            Intent(
                                context,
                                MinePublishCommentActivity::class.java
                            ).putExtra("orderVo", item)
                        )
                    }
                } else if (item.uodStatus == ComboOrderStatusEnum.Order3.code || item.uodStatus == ComboOrderStatusEnum.Order5.code || item.uodStatus == ComboOrderStatusEnum.Order9.code || item.uodStatus == ComboOrderStatusEnum.Order10.code || item.uodStatus == ComboOrderStatusEnum.Order11.code) {
                    // The listed codes and any unlisted code both hide the whole button bar, so
                    // these two branches behave the same.
                    buttonList.visibility = View.GONE
                } else {
                    buttonList.visibility = View.GONE
                }
            }

            "2" -> {
                holder.setText(
                    R.id.orderStatus,
                    GoodOrderStatusEnum.getOrderDescByCode(item.uodStatus)
                )

                // Goods orders hide homeBox, while combo and hotel rows keep it visible from the
                // reset above.
                holder.getView<LinearLayout>(R.id.homeBox).visibility = View.GONE
                // Goods Order1 cancels by posting the goods Order6 code. It pays through
                // payEndOrder type 1, the same balance endpoint that combo Order4 uses.
                if (item.uodStatus == GoodOrderStatusEnum.Order1.code) {
                    firstButton.setText("取消订单")
                    secondButton.setText("付款")
                    firstButton.setOnClickListener { v: View? ->
                        updateOrder(
                            context,
                            CancelOrderPara(
                                item.uodOrderId,
                                status = GoodOrderStatusEnum.Order6.code,
                                item.uodId,
                                ""
                            )
                        )
                    }
                    secondButton.setOnClickListener { v: View? ->
                        payEndOrder(context, item.uoId, 1)
                    }
                } else if (item.uodStatus == GoodOrderStatusEnum.Order3.code) {
                    // Order3 and Order4 both open logistics through WayToExpressOnClickListener
                    // keyed by uodId. Their second button either confirms receipt by posting
                    // Order4, or opens the review screen.
                    firstButton.setText("查看物流")
                    secondButton.setText("确认收货")
                    firstButton.setOnClickListener(WayToExpressOnClickListener(context, item.uodId))
                    secondButton.setOnClickListener { v: View? ->
                        updateOrder(
                            context,
                            CancelOrderPara(
                                item.uodOrderId,
                                status = GoodOrderStatusEnum.Order4.code,
                                item.uodId,
                                ""
                            )
                        )
                    }
                } else if (item.uodStatus == GoodOrderStatusEnum.Order4.code) {
                    firstButton.setText("查看物流")
                    secondButton.setText("评价")
                    firstButton.setOnClickListener(WayToExpressOnClickListener(context, item.uodId))
                    secondButton.setOnClickListener { v: View? ->
                        context.startActivity(
                            Intent(
                                context,
                                MinePublishCommentActivity::class.java
                            ).putExtra("orderVo", item)
                        )
                    }
                } else if (item.uodStatus == GoodOrderStatusEnum.Order5.code) {
                    // Order5 shows only the logistics button.
                    firstButton.setText("查看物流")
                    secondButton.visibility = View.GONE
                    firstButton.setOnClickListener(WayToExpressOnClickListener(context, item.uodId))
                } else if (item.uodStatus == GoodOrderStatusEnum.Order2.code || item.uodStatus == GoodOrderStatusEnum.Order5.code || item.uodStatus == GoodOrderStatusEnum.Order6.code || item.uodStatus == GoodOrderStatusEnum.Order7.code) {
                    // Here and in the fallback below, the row is left with no buttons at all.
                    buttonList.visibility = View.GONE
                } else {
                    buttonList.visibility = View.GONE
                }
            }

            "3" -> {
                holder.setText(
                    R.id.orderStatus,
                    HotelOrderStatusEnum.getOrderDescByCode(item.uodStatus)
                )
                // Hotel Order1 offers only cancel, which posts the code of
                // ComboOrderStatusEnum.Order10 as the new status. No hotel status gets a payment
                // button.
                if (item.uodStatus == HotelOrderStatusEnum.Order1.code) {
                    firstButton.setText("取消订单")
                    secondButton.visibility = View.GONE
                    firstButton.setOnClickListener { v: View? ->
                        updateOrder(
                            context,
                            CancelOrderPara(
                                item.uodOrderId,
                                status = ComboOrderStatusEnum.Order10.code,
                                item.uodId,
                                ""
                            )
                        )
                    }
                } else if (item.uodStatus == HotelOrderStatusEnum.Order2.code) {
                    // Hotel Order2 offers only the review screen.
                    firstButton.visibility = View.GONE
                    secondButton.setText("评价")
                    secondButton.setOnClickListener { v: View? ->
                        context.startActivity(
                            Intent(
                                context,
                                MinePublishCommentActivity::class.java
                            ).putExtra("orderVo", item)
                        )
                    }
                } else if (item.uodStatus == HotelOrderStatusEnum.Order3.code || item.uodStatus == HotelOrderStatusEnum.Order4.code || item.uodStatus == HotelOrderStatusEnum.Order5.code) {
                    buttonList.visibility = View.GONE
                } else {
                    buttonList.visibility = View.GONE
                }
            }
        }

        //订单子项列表
        val uoId = item.uoId
        // The detail request is keyed by uoId, not uodId. The same OrderDetailPara object is
        // passed to both the nested item adapter and the row click listener.
        val orderType = item.uodOrderType
        // The user id is read from MMKV storage when the row is bound, so it reflects whatever is
        // stored at that moment.
        val userId = MmkvHelper.userId
        val orderDetailPara = OrderDetailPara(uoId, orderType, userId)

        val rOrderItem = holder.getView<RecyclerView>(R.id.recyclerView)
        // A one-column vertical GridLayoutManager lays the goods out as a vertical list. A new
        // manager and a new adapter are set on every bind, replacing whatever the recycled view
        // held.
        rOrderItem.setLayoutManager(GridLayoutManager(context, 1, RecyclerView.VERTICAL, false))
        rOrderItem.setAdapter(
            OrderItemRcAdapter(
                item.userOrderGoodList,
                orderDetailPara,
                LinearLayout.VERTICAL
            )
        )
        // Clicking the row outside its buttons opens the detail screen with the same parameters
        // passed to the nested list.
        holder.itemView.setOnClickListener(WayToOrderDetailClickListener(context, orderDetailPara))
    }

    /**
     * Posts a status change as JSON to the cancelOrder endpoint whatever the target status is,
     * whether cancel, confirm served or confirm receipt. On success it shows the server message
     * and calls onItemClick. The listener must have been set with setOnItemClickListener before
     * any success arrives, because it is dereferenced with !!. On failure it only shows the
     * message.
     */
    private fun updateOrder(context: Context, cancelOrderPara: CancelOrderPara) {
        val callback = BaseCallback(context)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val gson = Gson()
                // The response is parsed as RequestResult only so that its message can be shown.
                val requestResult = gson.fromJson(response, RequestResult::class.java)
                Toast.makeText(context, requestResult.message, Toast.LENGTH_SHORT).show()
                mOnItemClickListener!!.onItemClick()
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            }
        })

        // The body is the Gson form of CancelOrderPara, sent with the token header read from MMKV.
        OkHttpUtils.postString().url(RootUrlUtil().cancelOrder)
            .content(Gson().toJson(cancelOrderPara))
            .mediaType(CommonParaUtil.getMediaType())
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    /**
     * Example: orderId "A1" with type 1 posts the Gson form of PayEndOrderPara("A1", "2") to
     * getEndSetMealOrder. Type 2, or any value other than 1, posts {"orderId":"A1"} to
     * getSetMealOrder. Both paths share the same success and failure handling.
     */
    private fun payEndOrder(context: Context, orderId: String, type: Int) {
        val callback = BaseCallback(context)
        val url = if (type == 1) RootUrlUtil().getEndSetMealOrder else RootUrlUtil().getSetMealOrder
        val body =
            if (type == 1) Gson().toJson(PayEndOrderPara(orderId, "2")) else "{\"orderId\":\"" + orderId + "\"}"

        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val gson = Gson()
                // A TypeToken keeps the generic ResultBean<SubmitOrder> type, which a plain class
                // literal would erase, so Gson can build data as a SubmitOrder.
                val type: Type = object : TypeToken<ResultBean<SubmitOrder>>() {}.getType()
                val resultBean = gson.fromJson<ResultBean<SubmitOrder>>(response, type)

                // The decoded SubmitOrder goes to GetIntentUtil, which builds the cashier intent.
                // The list is not refreshed on this path.
                val cashIntent = GetIntentUtil.getCashIntent(context, resultBean.data)
                context.startActivity(cashIntent)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            }
        })
        OkHttpUtils.postString()
            .url(url)
            .content(body)
            .mediaType(CommonParaUtil.getMediaType())
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    /**
     * Set by the host and read only after a successful updateOrder.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    /**
     * A single callback with no arguments: it carries no row or position, so the host only learns
     * that some order changed.
     */
    interface OnItemClickListener {
        fun onItemClick()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
