/*
 * Renders a list of withdrawal records, one card per record, from an ArrayList that the adapter
 * shares with its caller and only ever grows. Each bind writes a four-line summary of amounts,
 * creation time and withdrawal type. The record's status then decides whether the status label and
 * the review box appear, and which label comes before the review reason. refresh appends a page
 * and redraws the whole list.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.Withdraw
import com.elsavel.Weddingg.enumUtil.WithdrawStatusEnum
import com.elsavel.Weddingg.enumUtil.WithdrawTypeEnum
import com.elsavel.Weddingg.ui.utils.StringUtil

class MineWithdrawRcAdapter(private val withdrawItemList: ArrayList<Withdraw>) :
    RecyclerView.Adapter<MineWithdrawRcAdapter.ViewHolder>() {

    /**
     * Looks up the four views once per inflated row, so binding only has to set text and
     * visibility.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkStatus: TextView = view.findViewById(R.id.checkStatus)
        val appInfo: TextView = view.findViewById(R.id.appInfo)
        val checkBox: LinearLayout = view.findViewById(R.id.checkBox)
        val checkInfo: TextView = view.findViewById(R.id.checkInfo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.mine_withdraw_item, parent, false)
        val viewHolder = ViewHolder(view).apply { itemView.setOnClickListener {} }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return withdrawItemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        withdrawItemList[position].let { item ->

            val wtype = WithdrawTypeEnum.getOrderDescByCode(item!!.wtype)
            holder.appInfo.text = "提现金额：${item.wtotalAmount}" +
                    "\n实际到账金额：${item.wamount}" +
                    "\n创建时间：${item.wcreateTime}" +
                    "\n提现方式：$wtype"
            // A record with no status hides both the status label and the review box.
            if (item.wstatus == null) {
                holder.checkStatus.visibility = View.GONE
                holder.checkBox.visibility = View.GONE
            } else {
                holder.checkStatus.text = WithdrawStatusEnum.getOrderDescByCode(item!!.wstatus)
                holder.checkStatus.visibility = View.VISIBLE
                holder.checkBox.visibility = View.VISIBLE
                // WaitPay keeps the status label but hides the review box. WaitUserConfirm labels
                // the review reason 原因, and every other status labels it 提示, both under the review
                // time.
                when (item.wstatus) {
                    WithdrawStatusEnum.WaitPay.code -> {
                        holder.checkBox.visibility = View.GONE
                    }
                    WithdrawStatusEnum.WaitUserConfirm.code -> {
                        holder.checkInfo.text =
                            "时间：${StringUtil.dealNull(item.wexamTime)}\n原因：${StringUtil.dealNull(item.wexamReason)}"
                    }
                    else -> {
                        holder.checkInfo.text =
                            "时间：${StringUtil.dealNull(item.wexamTime)}\n提示：${StringUtil.dealNull(item.wexamReason)}"
                    }
                }

            }
        }
    }
    /**
     * Appends rather than replaces, so passing the same page twice shows its records twice.
     * notifyDataSetChanged rebinds every row.
     */
    fun refresh(itemList: List<Withdraw>) {
        withdrawItemList.addAll(itemList)
        notifyDataSetChanged()
    }
}
