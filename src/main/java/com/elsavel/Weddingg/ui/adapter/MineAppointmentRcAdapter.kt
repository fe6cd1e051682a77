/*
 * Binds a list of Appointment records to cards showing category, status, seller logo, name,
 * address and appointment time. Each bind chooses one of two button rows: the comment row only for
 * appointments in WaitService status whose isEvaluate is 2, the other row otherwise. Map, phone,
 * message and card taps get listeners built from the row's seller data. The list is filled through
 * refresh, which appends, and emptied through clearAll, so a reload calls clearAll before refresh.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.Appointment
import com.elsavel.Weddingg.bean.mine.AppointmentComment
import com.elsavel.Weddingg.enumUtil.AppointmentStatusEnum
import com.elsavel.Weddingg.ui.activity.mine.MineAppointmentCommentActivity
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.widget.clicklistener.MapOnClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.ShopOrHotelClickLister
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.facebook.drawee.view.SimpleDraweeView
import java.io.Serializable

class MineAppointmentRcAdapter(private val mineAppointmentList : ArrayList<Appointment>) : RecyclerView.Adapter<MineAppointmentRcAdapter.ViewHolder>() {
    inner  class ViewHolder(view : View): RecyclerView.ViewHolder(view){
        val categoryName : TextView = view.findViewById(R.id.categoryName)
        val status : TextView = view.findViewById(R.id.status)
        val shopImage : SimpleDraweeView = view.findViewById(R.id.shopImage)
        val shopName : TextView = view.findViewById(R.id.shopName)
        val shopLocation : TextView = view.findViewById(R.id.shopLocation)
        val btnMap : ImageView = view.findViewById(R.id.btnMap)
        val btnMessage : ImageView = view.findViewById(R.id.btnMessage)
        val btnPhone : ImageView = view.findViewById(R.id.btnPhone)
        val appointmentTime : TextView = view.findViewById(R.id.appointmentTime)
        val commentBt : Button = view.findViewById(R.id.commentBt)

        val buttonList1 : LinearLayout = view.findViewById(R.id.buttonList1)
        val buttonList2 : LinearLayout = view.findViewById(R.id.buttonList2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.mine_appointment_rc_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mineAppointmentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mineAppointment = mineAppointmentList[position]
        val sellerInfo = mineAppointment.seller
        val context = holder.itemView.context
        holder.categoryName.text = mineAppointment.parentName
        // The status text comes from mapping the follow-up status code through
        // AppointmentStatusEnum; the lookup runs only for a non-null code.
        if(mineAppointment.cdFollowUpStatus != null) holder.status.text= AppointmentStatusEnum.getOrderDescByCode(mineAppointment.cdFollowUpStatus)
        //isEvaluate 2代表等待评价
        if(mineAppointment.cdFollowUpStatus == AppointmentStatusEnum.WaitService.code && mineAppointment.isEvaluate == 2){
            //显示第二种按钮列表
            holder.buttonList1.visibility = View.GONE
            holder.buttonList2.visibility = View.VISIBLE
            // The listener builds an AppointmentComment from the seller's logo, name, address and
            // id plus the appointment time and cdId, and sends it to
            // MineAppointmentCommentActivity as a Serializable extra under "appointmentComment".
            holder.commentBt.setOnClickListener {
                val commentData = AppointmentComment(sellerInfo.logoUrl,sellerInfo.sellerName,sellerInfo.sellerAddress,mineAppointment.cdAppointmentTime,sellerInfo.sellerId,mineAppointment.cdId)
                context.startActivity(Intent(context,MineAppointmentCommentActivity::class.java).putExtra("appointmentComment",commentData as Serializable))
            }
        } else {
            holder.buttonList1.visibility = View.VISIBLE
            holder.buttonList2.visibility = View.GONE
            // Dropping the listener keeps a recycled holder from running an earlier row's comment
            // action.
            holder.commentBt.setOnClickListener(null)
        }
        var time = mineAppointment.cdAppointmentTime
        // A null, empty or whitespace-only time is shown as "无", giving "预约时间：无".
        if(time.isNullOrBlank()) time = "无"
        holder.appointmentTime.text = "预约时间：$time"
        // The seller logo is loaded as a 100 by 100 thumbnail.
        SimpleDraweeUtil.showThumb(holder.shopImage, sellerInfo.logoUrl,100,100)
        holder.shopName.text = sellerInfo.sellerName
        holder.shopLocation.text = sellerInfo.sellerAddress
        // Each bind makes fresh listeners bound to this row's seller, so recycled holders never
        // act on a previous seller.
        holder.btnMap.setOnClickListener(MapOnClickListener(context,sellerInfo))
        // The phone listener gets both the seller id and the current user id from MmkvHelper.
        holder.btnPhone.setOnClickListener(PhoneClickListener(context,sellerInfo.sellerId, MmkvHelper.getUserId()))
        holder.btnMessage.setOnClickListener(WayToChatOnClickListener(context,"3",sellerInfo.sellerId))
        // A tap anywhere else on the card opens the seller's page by its sellerId and classId.
        holder.itemView.setOnClickListener(ShopOrHotelClickLister(context, sellerInfo.sellerId, sellerInfo.classId))
    }

    /**
     * 得到列表数据
     */
    fun refresh(itemList: List<Appointment>) {
        // New items are appended after the existing ones rather than replacing them.
        mineAppointmentList.addAll(itemList)
        //从第几个开始
        notifyItemRangeInserted(mineAppointmentList.size - itemList.size
            , itemList.size)
    }

    /**
     * 清除所有元素
     */
    fun clearAll() {
        mineAppointmentList.clear()
        // After clearing, a full refresh is used, since every row is gone.
        notifyDataSetChanged()
    }

}
