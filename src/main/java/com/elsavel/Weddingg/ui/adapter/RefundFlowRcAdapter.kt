/*
 * Renders a refund's progress steps as a numbered vertical timeline, one row per RefundOrderFlow,
 * in list order. Each bind sets the step number, a connector line, remark text and confirmation
 * time from the flow at that position.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.order.RefundOrderFlow

class RefundFlowRcAdapter(private val refundFlowList: List<RefundOrderFlow>) :
    RecyclerView.Adapter<RefundFlowRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.refund_flow_rc_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val refundOrderFlow = refundFlowList[position]
        // The first step hides its connector line, so the timeline starts at step one and each
        // later step draws a line up to the one before it.
        if (position == 0) {
            holder.lineView.visibility = View.GONE
        } else {
            holder.lineView.visibility = View.VISIBLE
        }
        // All three views are marked selected on every row, so every step renders in the selected
        // state of its drawables or colours.
        holder.lineView.isSelected = true
        holder.numView.isSelected = true
        holder.flowStatus.isSelected = true
        // Steps are numbered from one, so position 0 shows "1" and position 4 shows "5".
        holder.numView.text = "${position + 1}"
        // The remark is written only when nowStatus is neither null nor blank.
        if (refundOrderFlow.nowStatus.isNullOrBlank().not()) {
            holder.flowStatus.text = refundOrderFlow.refundRemark
        }
        holder.flowTime.text = refundOrderFlow.sureTime
    }

    override fun getItemCount(): Int {
        return refundFlowList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lineView: View = view.findViewById(R.id.lineView)
        val numView: TextView = view.findViewById(R.id.numView)
        val flowStatus: TextView = view.findViewById(R.id.flowStatus)
        val flowTime: TextView = view.findViewById(R.id.flowTime)
        val refuseReasonText: TextView = view.findViewById(R.id.refuseReasonText)
    }
}
