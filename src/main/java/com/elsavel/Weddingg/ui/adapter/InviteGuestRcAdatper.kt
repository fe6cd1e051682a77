/*
 * Shows invited guests, one row per RecommendUser, with avatar, name, creation time and available
 * amount. Rows are inflated from invite_guest_rc_item and filled in onBindViewHolder from the list
 * given to the constructor, which the adapter never changes. The row at position 0 is handled
 * apart: its avatar is hidden, its amount text takes font_color, and tapping it opens nothing.
 * Every other row opens MineInviteGuestDetailActivity for its guest.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.mine.RecommendUser
import com.elsavel.Weddingg.ui.activity.mine.MineInviteGuestDetailActivity
import com.facebook.drawee.view.SimpleDraweeView

class InviteGuestRcAdatper(private val inviteGuestList: List<RecommendUser>) :
        RecyclerView.Adapter<InviteGuestRcAdatper.ViewHolder>() {

    /**
     * Looks up the four row views once per inflated layout, so each bind only sets their contents.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val guestImage = view.findViewById<SimpleDraweeView>(R.id.guestImage)
        val guestName = view.findViewById<TextView>(R.id.guestName)
        val time = view.findViewById<TextView>(R.id.time)
        val guestIncome = view.findViewById<TextView>(R.id.guestIncome)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.invite_guest_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount() = inviteGuestList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val guest = inviteGuestList[position]
        with(holder) {
            guestImage.setImageURI(guest.imgUrl);
            guestName.text = guest.name
            time.text = guest.createTime
            // Position 0 is the first row of the list; it is recolored here and made non-clickable
            // below.
            if(position == 0){
                guestIncome.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
            }
            guestIncome.text = guest.availableAmount
            if(position == 0){
                guestImage.visibility = View.GONE
                // Clearing the listener matters because a reused holder that last showed another
                // row would otherwise keep that row's click action.
                itemView.setOnClickListener(null)
            }else{
                guestImage.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    val intent = Intent(context, MineInviteGuestDetailActivity::class.java)
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the item view's
                    // context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The detail screen receives the guest's name, image URL and user id under the
                    // keys name, headImage and userId.
                    intent.putExtra("name", guest?.name)
                    intent.putExtra("headImage", guest?.imgUrl)
                    intent.putExtra("userId", guest?.userId)
                    context.startActivity(intent)
                }
            }
        }
    }
}
