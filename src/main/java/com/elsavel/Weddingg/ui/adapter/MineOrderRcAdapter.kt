/*
 * Binds a list of OrderVo records into order cards, each showing id, seller, time, amount, a
 * status text and up to two action buttons whose labels and handlers depend on the order type and
 * status. Buttons either post a status change through updateOrder, start a payment through
 * HttpRequestUtil, open the comment screen with the order attached, or open a logistics view.
 * After a status post succeeds, the single registered OnItemClickListener is notified so the host
 * can reload. Each card also nests an OrderItemRcAdapter for its goods, and tapping the card opens
 * the order detail. refresh appends further pages to the same backing list.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.jsonPara.CancelOrderPara
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.Weddingg.bean.order.OrderVo
import com.elsavel.Weddingg.enumUtil.ComboOrderStatusEnum
import com.elsavel.Weddingg.enumUtil.GoodOrderStatusEnum
import com.elsavel.Weddingg.enumUtil.HotelOrderStatusEnum
import com.elsavel.Weddingg.ui.activity.mine.MinePublishCommentActivity
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.HttpRequestUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToExpressOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToOrderDetailClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.zhy.http.okhttp.OkHttpUtils

/**
 * The list passed in is the adapter's own backing store: refresh adds to this same MutableList
 * object, so the caller's list grows with it.
 */
class MineOrderRcAdapter(private val orderVoList: MutableList<OrderVo>) : RecyclerView.Adapter<MineOrderRcAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called; while null, a successful update only
     * shows its toast.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val buttonList: LinearLayout = view.findViewById(R.id.buttonList)
        val firstButton: Button = view.findViewById(R.id.firstButton)
        val secondButton: Button = view.findViewById(R.id.secondButton)
        val orderId: TextView = view.findViewById(R.id.orderId)
        val shopName: TextView = view.findViewById(R.id.shopName)
        val orderTime: TextView = view.findViewById(R.id.orderTime)
        val orderMoney: TextView = view.findViewById(R.id.orderMoney)
        val orderStatus: TextView = view.findViewById(R.id.orderStatus)
        val goodsListBox: RecyclerView = view.findViewById(R.id.goodsListBox)
    }

    /**
     * Fired only from updateOrder's success path after a status change; no tap on a row in this
     * adapter calls it.
     */
    interface OnItemClickListener {
        fun onItemClick()
    }

    /**
     * Every order type uses the same row layout; only the binding differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.combo_order_rc_item,parent,false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return orderVoList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val vo = orderVoList[position]

        holder.orderId.text = ("订单号：" + vo.uodOrderId)
        holder.shopName.text = ( vo.uodSellerName)

        holder.orderTime.text = (vo.uodCreateTime)
        holder.orderMoney.text = (vo.uodPayAmount)

        // The order type picks which status enum reads uodStatus. Types "1" and "4" share the
        // combo enum, which also receives the type. Any other type sets neither the status text
        // nor the button labels and actions, and all buttons are shown.
        holder.buttonList.visibility = View.VISIBLE
        // Holders are recycled, so the visibility of the row and both buttons is reset on each
        // bind; otherwise a button hidden for one order would stay hidden when the holder is
        // rebound to another.
        holder.firstButton.visibility = View.VISIBLE
        holder.secondButton.visibility = View.VISIBLE
        // Matching is on the type string, so a uodOrderType of "2" takes the goods branch and a
        // value such as "5" matches no branch.
        when(vo.uodOrderType){
            "1","4" -> {
                holder.orderStatus.text = (ComboOrderStatusEnum.getOrderDescByCode(vo.uodStatus,vo.uodOrderType))

                // Statuses Order1 and Order2 both offer cancel and pay. Cancel and status changes
                // use uodOrderId and uodId, while payment uses uoId.
                if (vo.uodStatus == ComboOrderStatusEnum.Order1.code || vo.uodStatus == ComboOrderStatusEnum.Order2.code){
                    holder.firstButton.text = ("取消订单")
                    holder.secondButton.text = ("付款")

                    // 事件
                    holder.firstButton.setOnClickListener {
                        // Cancelling requests the combo status Order10; the list only changes
                        // after the listener's host reloads.
                        updateOrder(context, CancelOrderPara(vo.uodOrderId,
                            ComboOrderStatusEnum.Order10.code,
                            vo.uodId, ""))
                    }
                    // The third argument is 2 here and 1 for the balance payment below; both calls
                    // pass uoId.
                    holder.secondButton.setOnClickListener {
                        // 支付
                        HttpRequestUtil().payEndOrder(context,vo.uoId,2)
                    }

                }
                else if (vo.uodStatus == ComboOrderStatusEnum.Order4.code){
                    // Only the second button is used, but buttonList stays visible because it was
                    // made visible above.
                    holder.firstButton.visibility = View.GONE
                    holder.secondButton.text = ("支付尾款")

                    holder.secondButton.setOnClickListener {
                        // 支付尾款
                        HttpRequestUtil().payEndOrder(context,vo.uoId,1)
                    }


                }
                else if (vo.uodStatus == ComboOrderStatusEnum.Order6.code || vo.uodStatus == ComboOrderStatusEnum.Order7.code){

                    // Confirming service posts Order8, the status that, after a reload, offers the
                    // review button below.
                    holder.firstButton.visibility = View.GONE
                    holder.secondButton.text = ("确认已服务")

                    holder.secondButton.setOnClickListener {
                        updateOrder(context, CancelOrderPara(vo.uodOrderId,
                            ComboOrderStatusEnum.Order8.code,
                            vo.uodId, ""))
                    }
                }
                else if (vo.uodStatus == ComboOrderStatusEnum.Order8.code){
                    // The whole OrderVo goes into the Intent under "orderVo", so OrderVo must be
                    // Serializable or Parcelable for putExtra to accept it.
                    holder.firstButton.visibility = View.GONE
                    holder.secondButton.text = ("评价")
                    holder.secondButton.setOnClickListener {
                        context.startActivity(Intent(context,MinePublishCommentActivity::class.java)
                                .putExtra("orderVo",vo))
                    }
                }
                else{
                    // Any other combo status hides the whole button row, while the status text set
                    // above stays shown.
                    holder.buttonList.visibility = View.GONE
                }
            }

            "2" -> {
                // Unlike the combo enum, the goods enum looks up the description by status alone.
                holder.orderStatus.text = (GoodOrderStatusEnum.getOrderDescByCode(vo.uodStatus))

                if (vo.uodStatus == GoodOrderStatusEnum.Order1.code){
                    holder.firstButton.text = ("取消订单")
                    holder.secondButton.text = ("付款")


                    // Cancelling a goods order posts GoodOrderStatusEnum.Order6 as the new status.
                    holder.firstButton.setOnClickListener {
                        updateOrder(context, CancelOrderPara(vo.uodOrderId,
                            GoodOrderStatusEnum.Order6.code,
                            vo.uodId, ""))
                    }

                    holder.secondButton.setOnClickListener {
                        HttpRequestUtil().payEndOrder(context,vo.uoId,2)
                    }

                }
                else if (vo.uodStatus == GoodOrderStatusEnum.Order3.code){
                    holder.firstButton.text = ("查看物流")
                    holder.secondButton.text = ("确认收货")


                    // The logistics view is keyed by uodId, not by uodOrderId or uoId.
                    holder.firstButton.setOnClickListener (WayToExpressOnClickListener(context,vo.uodId))

                    // Confirming receipt posts Order4, the status that, after a reload, offers
                    // logistics plus review.
                    holder.secondButton.setOnClickListener {
                        updateOrder(context, CancelOrderPara(vo.uodOrderId,
                            GoodOrderStatusEnum.Order4.code,
                            vo.uodId, ""))
                    }
                }
                else if (vo.uodStatus == GoodOrderStatusEnum.Order4.code){
                    holder.firstButton.text = ("查看物流")
                    holder.secondButton.text = ("评价")

                    holder.firstButton.setOnClickListener (WayToExpressOnClickListener(context,vo.uodId))

                    holder.secondButton.setOnClickListener {
                        context.startActivity(Intent(context,MinePublishCommentActivity::class.java)
                                .putExtra("orderVo",vo))
                    }
                }
                else if (vo.uodStatus == GoodOrderStatusEnum.Order5.code){
                    holder.firstButton.text = ("查看物流")
                    // Order5 keeps only the logistics button.
                    holder.secondButton.visibility = View.GONE

                    holder.firstButton.setOnClickListener (WayToExpressOnClickListener(context,vo.uodId))
                }
                else{
                    holder.buttonList.visibility = View.GONE
                }
            }
            "3" ->{
                holder.orderStatus.text = (HotelOrderStatusEnum.getOrderDescByCode(vo.uodStatus))
                if (vo.uodStatus == HotelOrderStatusEnum.Order1.code){
                    holder.firstButton.text = ("取消订单")
                    holder.secondButton.visibility = View.GONE

                    // Hotel cancellation posts ComboOrderStatusEnum.Order10, the same code as a
                    // combo cancellation, not a HotelOrderStatusEnum value.
                    holder.firstButton.setOnClickListener {
                        updateOrder(context, CancelOrderPara(vo.uodOrderId,
                            ComboOrderStatusEnum.Order10.code,
                            vo.uodId, ""))
                    }
                }
                else if (vo.uodStatus == HotelOrderStatusEnum.Order2.code){
                    holder.firstButton.visibility = View.GONE
                    holder.secondButton.text = ("评价")
                    holder.secondButton.setOnClickListener {
                        context.startActivity(Intent(context,MinePublishCommentActivity::class.java)
                                .putExtra("orderVo",vo))
                    }
                }
                else{
                    holder.buttonList.visibility = View.GONE
                }
            }

        }


        // 里面的订单项
        val para = OrderDetailPara(vo.uoId,vo.uodOrderType, MmkvHelper.userId)
        // A one-span vertical grid lays the goods out as a single column; a new layout manager and
        // nested adapter are created on every bind.
        holder.goodsListBox.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL,false)
        // The same OrderDetailPara, built from uoId, the order type and the current user id, feeds
        // both the nested adapter and the card's click listener.
        holder.goodsListBox.adapter = OrderItemRcAdapter(vo.userOrderGoodList,para,1)

        // Taps on the two buttons go to their own listeners; a tap on the rest of the card opens
        // the order detail.
        holder.itemView.setOnClickListener(WayToOrderDetailClickListener(context,para))


    }

    /**
     * Appends instead of replacing. For example, with 10 rows and 5 new orders, items are added at
     * positions 10 to 14 via notifyItemRangeInserted(10, 5); an empty page inserts a range of size
     * 0.
     */
    fun refresh(itemList: MutableList<OrderVo>) {
        val lastCount = orderVoList.size
        orderVoList.addAll(itemList)
        notifyItemRangeInserted(lastCount, itemList.size)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * Used for every status change in this adapter, not only cancellation; BaseCallback routes the
     * response to onSuccess or onFailed.
     */
    private fun updateOrder(context: Context,cancelOrderPara: CancelOrderPara) {

        val callback = BaseCallback(context)
        callback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String) {

                // The raw response is parsed into a RequestResult again just to show its message,
                // before the listener is notified.
                ToastUtil.blackToast(Gson().fromJson(response, RequestResult::class.java).message)

                mOnItemClickListener?.onItemClick()

            }

            override fun onFailed(response: RequestResult) {
                // The failure path shows a plain Toast on the given context instead of using
                // ToastUtil.
                Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
            }

        }
        // The body is the Gson JSON of CancelOrderPara. The token header is read from MmkvHelper
        // each time a request is sent, so it reflects the current login.
        OkHttpUtils.postString().url(RootUrlUtil().cancelOrder)
                .content(Gson().toJson(cancelOrderPara))
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token)
                .build()
                .execute(callback)
    }
}
