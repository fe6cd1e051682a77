/*
 * Shows HotelMenu cards much like HotelHallMenuRcAdapter, but the image is loaded as a thumbnail
 * through SimpleDraweeUtil and the price is passed through UtilsBigDecimal.formatDecimal first.
 * Login state from MmkvHelper, read at each bind, decides whether the formatted price or a login
 * prompt is shown; the prompt's tap calls GetIntentUtil.skipRule. Tapping the card opens
 * HotelNewMenuDetailActivity with the position and seller id. Each card also has an appointment
 * button that opens an AppointmentDialog for the menu's seller.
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
import com.elsavel.Weddingg.ui.utils.SimpleDraweeUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.ui.widget.AppointmentDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.facebook.drawee.view.SimpleDraweeView

class HotelHomeMenuRcAdapter(private val hotelHomeMenuList: List<HotelMenu>) : RecyclerView.Adapter<HotelHomeMenuRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotelHomeMenuRcAdapter.ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.hotel_menu_item, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return hotelHomeMenuList.size
    }

    override fun onBindViewHolder(holder: HotelHomeMenuRcAdapter.ViewHolder, position: Int) {
        val context = holder.itemView.context
        val menuInfo = hotelHomeMenuList[position]
        // Unlike the hall adapter, the image goes through SimpleDraweeUtil.showThumb with fixed
        // arguments 100 and 100 instead of a direct setImageURI.
        SimpleDraweeUtil.showThumb(holder.menuImage, menuInfo.bhmTransverseImg, 100, 100)
        holder.menuName.text = menuInfo.bhmMenuName
        // The price is formatted at every bind, before the login check, even when the logged-out
        // branch never shows it.
        val bhmMenuPrice = UtilsBigDecimal.formatDecimal(menuInfo.bhmMenuPrice)

        // Login state is read here on each bind, so a row shows a new login state only once it is
        // rebound.
        if (MmkvHelper.isLogin()) {
            holder.menuPrice.text = "￥$bhmMenuPrice /桌"
        } else {
            holder.menuPrice.text = "登录查看补贴价"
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

        holder.btnAppointment.setOnClickListener {
            // The seller id comes from the menuInfo captured at bind time, and a new dialog is
            // built on every tap.
            val shopId = menuInfo.bhmSellerId
            AppointmentDialog(context, shopId).show()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val menuImage: SimpleDraweeView = view.findViewById(R.id.menuImage)
        val menuName: TextView = view.findViewById(R.id.menuName)
        val menuPrice: TextView = view.findViewById(R.id.menuPrice)
        /**
         * hotel_menu_item has to contain an element with id btnAppointment, because the field is
         * declared non-null.
         */
        val btnAppointment: TextView = view.findViewById(R.id.btnAppointment)
    }

}
