/*
 * Lists the members of a Tencent IM group, each row showing a 50 by 50 avatar thumbnail and the
 * nickname. The adapter keeps the list it is given, not a copy. So refresh appends to that same
 * list, and the caller's list grows too.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo

class MessageGroupMembersRcAdapter(private val messageGroupMemberList: MutableList<V2TIMGroupMemberFullInfo>) :
    RecyclerView.Adapter<MessageGroupMembersRcAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.message_group_members_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val messageGroupMember = messageGroupMemberList[position]
        SimpleDraweeUtil.showThumb(holder.userHeadImage, messageGroupMember.faceUrl, 50, 50)
        holder.userName.text = messageGroupMember.nickName
    }

    override fun getItemCount(): Int = messageGroupMemberList.size

    fun refresh(itemList: List<V2TIMGroupMemberFullInfo>) {
        // Appends rather than replaces, so passing members that are already shown lists them
        // twice. notifyDataSetChanged then rebinds every row.
        messageGroupMemberList.addAll(itemList)
        notifyDataSetChanged()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder, so onBindViewHolder only sets their values.
         */
        val userHeadImage: SimpleDraweeView = view.findViewById(R.id.userHeadImage)
        val userName: TextView = view.findViewById(R.id.userName)
    }
}
