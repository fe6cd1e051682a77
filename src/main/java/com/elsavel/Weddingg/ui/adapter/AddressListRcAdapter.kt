/*
 * Shows the user's saved addresses, one row per entry of the list passed in, each with name,
 * phone, joined address and a default marker. Each row has three actions. Tapping the row goes to
 * the listener set through setOnItemClickListener. The delete button posts a delete request and
 * drops the row after the server answers. The edit button opens MineAddressActivity with that
 * address. Deletion removes entries from the same ArrayList the constructor received, so the
 * caller's list shrinks with the adapter.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.MineAddress
import com.elsavel.Weddingg.ui.activity.mine.MineAddressActivity
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.zhy.http.okhttp.OkHttpUtils
import java.util.ArrayList

class AddressListRcAdapter(private val mineAddressList: ArrayList<MineAddress>) : RecyclerView.Adapter<AddressListRcAdapter.ViewHolder>() {
    
    /**
     * Stays null until setOnItemClickListener is called, and row taps do nothing until then.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(mineAddress: MineAddress)
    }
    
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mainBox = view.findViewById<LinearLayout>(R.id.mainBox)
        val name = view.findViewById<TextView>(R.id.name)
        val phone = view.findViewById<TextView>(R.id.phone)
        val address = view.findViewById<TextView>(R.id.address)
        val defaultIcon = view.findViewById<TextView>(R.id.defaultIcon)
        val btnDelete = view.findViewById<Button>(R.id.btnDelete)
        val editButton = view.findViewById<ImageView>(R.id.editButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.mine_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val mineAddress = mineAddressList[position]
        holder.name.text = mineAddress.userName
        holder.phone.text = mineAddress.phone
        // Joins the parts with single spaces in the order province, city, area, street address.
        holder.address.text = "${mineAddress.province} ${mineAddress.city} ${mineAddress.area} ${mineAddress.address}"
        // isDefault is a string, and only "1" counts as the default address; other rows hide
        // the icon.
        if (mineAddress.isDefault == "1") {
            holder.defaultIcon.visibility = View.VISIBLE
        } else {
            holder.defaultIcon.visibility = View.GONE
        }
        holder.mainBox.setOnClickListener {
            // The listener is read when the tap happens, so a listener set after binding still
            // receives taps on rows that are already shown.
            mOnItemClickListener?.onItemClick(mineAddress)
        }
        holder.btnDelete.setOnClickListener {
            // The row is dropped locally only once the server has deleted the address, at the
            // address's position then, since an earlier delete may have moved it.
            val callback = BaseCallback(context)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    // Looks the address up by equality rather than using the bound position.
                    remove(mineAddressList.indexOf(mineAddress))
                }

                // A failed delete leaves the list as it is and only shows the server's message.
                override fun onFailed(response: RequestResult) {
                    Toast.makeText(context, response.message, Toast.LENGTH_SHORT).show()
                }
            })
            // Posts the udId as a JSON body with the stored token in a "token" header.
            OkHttpUtils.postString()
                .url(RootUrlUtil().deleteUserAddress)
                .content("{\"udId\": \"${mineAddress.udId}\"}")
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(callback)
        }
        holder.editButton.setOnClickListener {
            // Type 1 together with the address extra is what this adapter sends when it opens the
            // activity to edit an address.
            val intent = Intent(context, MineAddressActivity::class.java)
            intent.putExtra("type", 1)
            // Passing a MineAddress as an extra requires it to be Parcelable or Serializable.
            intent.putExtra("address", mineAddress)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the row's context is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * removeAt shifts every later entry down by one. notifyItemRemoved animates the removed row,
     * and notifyDataSetChanged then rebinds every row.
     */
    private fun remove(position: Int) {
        mineAddressList.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }
    
    override fun getItemCount() = mineAddressList.size

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
