/*
 * Shows the user's saved addresses as a list of cards, each with name, phone, the joined region
 * and street text, and a default tag. Tapping a card or its edit icon opens MineAddressActivity
 * with type 1 and that address as a Parcelable extra. The delete button posts the address's udId
 * to the delete endpoint and then removes the row through remove, which changes the list the
 * adapter shares with its caller.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MineAddress
import com.elsavel.Weddingg.ui.activity.mine.MineAddressActivity
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.zhy.http.okhttp.OkHttpUtils

class MineAddressRcAdapter(private val mineAddressList : ArrayList<MineAddress>) : RecyclerView.Adapter<MineAddressRcAdapter.ViewHolder>(){

    inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view){
        val name : TextView = view.findViewById(R.id.name)
        val phone : TextView = view.findViewById(R.id.phone)
        val address : TextView = view.findViewById(R.id.address)
        val defaultIcon : TextView = view.findViewById(R.id.defaultIcon)
        val btnDelete : Button = view.findViewById(R.id.btnDelete)
        val editButton : ImageView = view.findViewById(R.id.editButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.mine_address,parent,false)
        val holder = ViewHolder(view)
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the holder is created, so the
            // address picked follows the row's current place in the list.
            val mineAddress = mineAddressList[holder.adapterPosition]
            val intent = Intent(context, MineAddressActivity::class.java)
            intent.putExtra("type",1)
            // MineAddress must be Parcelable at runtime, or the cast throws ClassCastException
            // when the card is tapped.
            intent.putExtra("address", mineAddress as Parcelable)
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mineAddressList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val mineAddress = mineAddressList[position]
        holder.name.text = mineAddress.userName
        holder.phone.text = mineAddress.phone
        // For example, province "A", city "B", area "C" and address "D" are shown as "A B C D".
        holder.address.text = mineAddress.province +" "+ mineAddress.city +" "+ mineAddress.area +" "+ mineAddress.address
        //判断是否显示默认标签
        if(mineAddress.isDefault == "1"){
            // Both branches set visibility, because recycled holders would otherwise keep the tag
            // state of an earlier row; any value other than the string "1" hides it.
            holder.defaultIcon.visibility = View.VISIBLE
        } else {
            holder.defaultIcon.visibility = View.GONE
        }
        holder.btnDelete.setOnClickListener {
            // Sends the address id as a JSON body, with the stored token in the "token" header.
            OkHttpUtils
                .postString()
                .url(RootUrlUtil().deleteUserAddress)
                .content("{\"udId\": \"${mineAddress.udId}\"}")
                .mediaType(CommonParaUtil.getMediaType())
                .addHeader("token", MmkvHelper.getToken())
                .build().execute(null)
            remove(position)
        }
        holder.editButton.setOnClickListener{

            val intent = Intent(context, MineAddressActivity::class.java)
            intent.putExtra("type",1)
            intent.putExtra("address", mineAddress as Parcelable)
            // Unlike the card tap, this start adds FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /*移除列表中指定的项*/
    fun remove(position: Int) {
        // The position must be in range for the current list, or removeAt throws
        // IndexOutOfBoundsException.
        mineAddressList.removeAt(position)
        //局部刷新
        notifyItemRemoved(position)
        // The full refresh rebinds every visible row, so the delete listeners set in
        // onBindViewHolder capture the new indices after the shift.
        notifyDataSetChanged()
    }

}
