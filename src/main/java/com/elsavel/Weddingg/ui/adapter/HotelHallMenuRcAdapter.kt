/*
 * Shows a list of HotelMenu cards, each with an image, a name and a price line whose text depends
 * on the login state read from MmkvHelper at bind time. Tapping a card opens
 * HotelNewMenuDetailActivity with the row position and the seller id as extras. When logged out,
 * the price line shows a login prompt, and tapping it calls GetIntentUtil.skipRule instead of
 * showing a price.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.activity.hotel.HotelNewMenuDetailActivity
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.facebook.drawee.view.SimpleDraweeView

class HotelHallMenuRcAdapter(private val hotelHomeMenuList: List<HotelMenu>) : RecyclerView.Adapter<HotelHallMenuRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.hotel_hall_menu_rc_tem, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return hotelHomeMenuList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val menuInfo = hotelHomeMenuList[position]
        // The image URI is handed straight to the SimpleDraweeView with no thumbnail sizing.
        holder.menuImage.setImageURI(menuInfo.bhmTransverseImg)
        holder.menuName.text = menuInfo.bhmMenuName


        // Login is checked at each bind, so a row reflects a change in login state only after it
        // is bound again.
        if (MmkvHelper.isLogin()) {
            // The price is inserted unformatted: a bhmMenuPrice of 1288 shows as "￥1288 /桌".
            holder.menuPrice.text = "￥${menuInfo.bhmMenuPrice} /桌"
        } else {
            holder.menuPrice.text = "登录查看补贴价"
            // The price text gets its own click handler only in the logged-out branch; the card
            // tap below is set on itemView in both cases.
            holder.menuPrice.setOnClickListener {
                GetIntentUtil.skipRule("4", context, "", "")
            }
        }

        holder.itemView.setOnClickListener {
            val intent = Intent(context, HotelNewMenuDetailActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an
            // Activity.
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK)
            // The detail screen has to read these same extra keys, "position" and "bhmSellerId".
            intent.putExtra("position", position)
            intent.putExtra("bhmSellerId", menuInfo.bhmSellerId)
            context.startActivity(intent)
        }

    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val menuImage: SimpleDraweeView = view.findViewById(R.id.menuImage)
        val menuName: TextView = view.findViewById(R.id.menuName)
        val menuPrice: TextView = view.findViewById(R.id.menuPrice)
    }

}
