/*
 * Binds guest attendance replies to the rows of a RecyclerView. onCreateViewHolder inflates
 * guest_reply_come and keeps its four text views in ViewHolder, and onBindViewHolder fills them
 * from the list entry at that position. The list is only read here, so getItemCount is simply its
 * size.
 */
package com.elsavel.Weddingg.ui.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MessageGuestReplyCome

//嘉宾回复，嘉宾赴宴通知adapter
class MessageGuestReplyComeRcAdapter(val messageGuestReplyComeList: List<MessageGuestReplyCome>) :
        RecyclerView.Adapter<MessageGuestReplyComeRcAdapter.ViewHolder>() {

    /**
     * Looks up the four text views once per inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val guestName: TextView = view.findViewById(R.id.guestName)
        val guestCome: TextView = view.findViewById(R.id.guestCome)
        val guestNum: TextView = view.findViewById(R.id.guestNum)
        val comeTime: TextView = view.findViewById(R.id.comeTime)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.guest_reply_come, parent, false)

        val viewHolder = ViewHolder(view)
        viewHolder.itemView.setOnClickListener {
            val position = viewHolder.adapterPosition
            val messageGuestReplyCome = messageGuestReplyComeList[position]
        }
        return viewHolder
    }

    override fun getItemCount() = messageGuestReplyComeList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val messageGuestReplyCome = messageGuestReplyComeList[position]
        holder.guestName.text = messageGuestReplyCome.guestName
        // A guestCome of 0 shows the cancel text, and every other value shows the confirm text.
        if (messageGuestReplyCome.guestCome == 0) {
            holder.guestCome.text = "取消赴宴"
        } else {
            holder.guestCome.text = "确认赴宴"
        }
        holder.guestNum.text = "${messageGuestReplyCome.guestNum.toString()}人"
        // The count is compared as text, so only a guestNum whose string form is exactly "0" gets
        // the first color. For a guestNum of 3 the row shows "3人" in the second color.
        if (messageGuestReplyCome.guestNum.toString() == "0") {
            holder.guestNum.setTextColor(Color.parseColor("#333333"))

        } else {
            holder.guestNum.setTextColor(Color.parseColor("#FD7ABD"))

        }
        holder.comeTime.text = messageGuestReplyCome.comeTime
    }


}
