/*
 * Shows a list of banquet halls, each row with an image, a name and a query button. The query
 * button opens HotelChooseDateActivity directly with the hall's id and seller id. A tap anywhere
 * else on the row goes to the listener set through setOnItemClickListener; with no listener set,
 * row taps do nothing.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.hotel.BanquetHall
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.activity.hotel.HotelChooseDateActivity
import com.facebook.drawee.view.SimpleDraweeView

class HotelHomePlaceRcAdapter(private val hotelHomePlaceList: List<BanquetHall>) :
    RecyclerView.Adapter<HotelHomePlaceRcAdapter.ViewHolder>() {
    /**
     * Stays null until setOnItemClickListener is called. The row click handler reads it at click
     * time, so a listener set after rows are bound still receives taps.
     */
    private var mOnItemClickListener: OnItemClickListener? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val placeImage: SimpleDraweeView = view.findViewById(R.id.placeImage)
        val placeName: TextView = view.findViewById(R.id.placeName)
        val placeInfo: TextView = view.findViewById(R.id.placeInfo)
        val btnQuery: Button = view.findViewById(R.id.btnQuery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.hotel_place_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return hotelHomePlaceList.size
    }

    /**
     * Both click handlers are set again on every bind, which replaces the old ones. This way a
     * recycled holder never keeps the previous hall captured in its lambdas.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ctx = holder.itemView.context
        val place = hotelHomePlaceList[position]
        ImageLoadEngine.loadImage(place.bhTransverseImg, holder.placeImage, 5)
        holder.placeName.text = place.bhName
        holder.btnQuery.setOnClickListener {
            val intent = Intent(ctx, HotelChooseDateActivity::class.java)
            // The activity is started from the item view's context, not from an Activity
            // reference. This flag lets the start work even when that context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The hall's bhId is sent under the key packageId, together with type 1 and the hall's
            // seller id.
            intent.putExtra("type", 1)
            intent.putExtra("packageId", place.bhId)
            intent.putExtra("sellerId", place.bhSellerId)
            ctx.startActivity(intent)
        }
        holder.itemView.setOnClickListener {
            mOnItemClickListener?.onItemClick(place, position)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(place: BanquetHall, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
}
