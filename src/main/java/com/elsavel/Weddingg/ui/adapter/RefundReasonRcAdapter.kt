/*
 * Lists the refund reasons the user can choose from and reports the tapped reason through a
 * callback. The owner registers an OnItemClickListener with setOnItemClickListener. Until one is
 * set, taps do nothing.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.order.RefundReason

class RefundReasonRcAdapter(private val itemList: List<RefundReason>) :
    RecyclerView.Adapter<RefundReasonRcAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.refund_reason_rc_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val refundReason = itemList[position]
        holder.reason.text = refundReason.rgrReason
        // The listener is read when the click happens, not when the row is bound, so a listener
        // set after rows are shown still receives their clicks.
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(refundReason)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val reason: TextView = view.findViewById(R.id.reason)
    }

    /**
     * Callback that receives the RefundReason bean of the tapped row.
     */
    interface OnItemClickListener {
        fun onItemClick(refundReason: RefundReason)
    }
}
