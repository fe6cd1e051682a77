/*
 * Binds the goods lines of one order to order_item_rc_item rows, showing image, name, original
 * price and count, plus paid price and spec for some goods types. The type argument picks the
 * mode. In mode 1 each row opens an order detail screen through ARouter, carrying the shared
 * OrderDetailPara. In mode 2 the original price is hidden. Every row gets the same
 * orderDetailPara, so in mode 1 all rows open the same order.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.Weddingg.bean.order.OrderGood
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView

/**套餐item*/
class OrderItemRcAdapter(
    private val userOrderGoodList: List<OrderGood>,
    private val orderDetailPara: OrderDetailPara, //用于传给订单详情界面
    private val type: Int //1 正常套餐    2 赠品
) :
    RecyclerView.Adapter<OrderItemRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.order_item_rc_item, parent, false)
        val viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val orderGood = userOrderGoodList[position]
        // Uses specImage when goodsImg is null or blank, and requests a 100 by 100 thumbnail.
        SimpleDraweeUtil.showThumb(
            holder.comboImage,
            if (orderGood.goodsImg.isNullOrBlank()) orderGood.specImage else orderGood.goodsImg,
            100, 100
        )
        holder.comboName.text = orderGood.ogGoodsName

        holder.comboPrice.text = "原价：¥${orderGood.ogTotal}"

        //赠品没有实付 和 规格
        if(orderGood.ogGoodsType == "2") {
            holder.comboPayPrice.visibility = View.VISIBLE
            holder.comboSpec.visibility = View.VISIBLE
            holder.comboPayPrice.text = "实付：¥${orderGood.ogPayPrice}"
            holder.comboNum.text = "共${orderGood.ogGoodsNum}个"
            // The spec comes from specName, or from sellerGoodsSpecs.specName when specName is
            // null. If both are null, comboSpec keeps whatever text it had.
            if(orderGood.specName == null){
                orderGood.sellerGoodsSpecs?.specName?.let { holder.comboSpec.text = "规格：$it" }
            }else {
                holder.comboSpec.text = "规格：${orderGood.specName}"
            }
        }else {
            holder.comboPayPrice.visibility = View.GONE
            holder.comboSpec.visibility = View.GONE
            holder.comboNum.text = "共${orderGood.ogGoodsNum}个"
        }

        when (type) {
            1 -> { //用于订单详情   需要点击事件跳转到订单详情
                holder.itemView.setOnClickListener {
                    // The route is "/mine/carOrderDetail" when uodOrderType is "4", otherwise
                    // "/mine/orderDetail". Either way the para is passed under the key
                    // "orderDetailPara".
                    ARouter.getInstance().build(
                        if(orderDetailPara.uodOrderType=="4")"/mine/carOrderDetail"
                        else "/mine/orderDetail"
                    ).withSerializable("orderDetailPara", orderDetailPara).navigation()
                }
            }
            2 -> { //赠品不展示价格
                holder.comboPrice.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int = userOrderGoodList.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comboImage: SimpleDraweeView = view.findViewById(R.id.comboImage)
        val comboName: TextView = view.findViewById(R.id.comboName)
        val comboPayPrice: TextView = view.findViewById(R.id.comboPayPrice)
        val comboPrice: TextView = view.findViewById(R.id.comboPrice)
        val comboNum: TextView = view.findViewById(R.id.comboNum)
        val comboSpec: TextView = view.findViewById(R.id.comboSpec)
    }
}
