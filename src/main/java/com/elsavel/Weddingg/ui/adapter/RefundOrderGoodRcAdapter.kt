/*
 * Lists the goods inside one refund order, showing each good's thumbnail, name and paid price. It
 * also receives that parent order so a tap on any good opens the refund detail screen for the
 * whole order. The three extras it sends match those sent by RefundOrderRcAdapter when its row is
 * tapped.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.order.RefundOrderGood
import com.elsavel.Weddingg.bean.order.RefundOrderItem
import com.elsavel.Weddingg.ui.activity.mine.MineRefundDetailActivity
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.facebook.drawee.view.SimpleDraweeView

/**
 * refundOrder is the order that owns every entry of refundOrderGoodList, and each row uses its
 * identifiers to navigate.
 */
class RefundOrderGoodRcAdapter(
    private val refundOrderGoodList: List<RefundOrderGood>,
    private val refundOrder: RefundOrderItem
) :
    RecyclerView.Adapter<RefundOrderGoodRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.refund_order_good_rc_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val refundOrderGood = refundOrderGoodList[position]
        // Loads the goods image into the Fresco drawee through SimpleDraweeUtil, passing 100 and
        // 100 as the thumbnail size.
        SimpleDraweeUtil.showThumb(holder.comboImage, refundOrderGood.goodsImg, 100, 100)
        holder.comboName.text = refundOrderGood.ogGoodsName
        // The paid price is shown exactly as the string on the bean, with no formatting added
        // here.
        holder.comboPrice.text = refundOrderGood.ogPayPrice
        // Clicking a good opens the detail of its parent refund, not of the single good, so every
        // row in one order leads to the same screen.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, MineRefundDetailActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the item view's context is
            // not an Activity.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("rfId", refundOrder.rfId)
            intent.putExtra("uosType", refundOrder.uosType)
            intent.putExtra("uosOrderNo", refundOrder.uosOrderNo)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return refundOrderGoodList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val comboImage: SimpleDraweeView = view.findViewById(R.id.comboImage)
        val comboName: TextView = view.findViewById(R.id.comboName)
        val comboPrice: TextView = view.findViewById(R.id.comboPrice)
        val comboNum: TextView = view.findViewById(R.id.comboNum)
        val comboSpec: TextView = view.findViewById(R.id.comboSpec)
    }
}
