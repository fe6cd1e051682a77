/*
 * Lists worry-free labels by name, and any tap opens ShopWuyouActivity for the seller given at
 * construction. With isCar set, every icon becomes dui_car. Otherwise the icon from the layout is
 * left as it is.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel
import com.elsavel.Weddingg.ui.activity.shop.ShopWuyouActivity

class WorryLabelRcAdapter(
    private val worryFreeLabelList: ArrayList<WorryFreeLabel>,
    private val sellerId: String?,
    private val isCar: Boolean = false
) : RecyclerView.Adapter<WorryLabelRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelName: TextView = view.findViewById(R.id.labelName)
        val labelIcon: ImageView = view.findViewById(R.id.labelIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.worry_label_rc_item,
            parent,
            false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val worryFreeLabel = worryFreeLabelList[position]
        holder.labelName.text = worryFreeLabel.labelName
        if (isCar) {
            holder.labelIcon.setImageResource(R.mipmap.dui_car)
        }
        holder.itemView.setOnClickListener {
            context.startActivity(Intent(context, ShopWuyouActivity::class.java).apply {
                // NEW_TASK lets startActivity run even when the row's context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // sellerId is passed through unchanged and may be null.
                putExtra("sellerId", sellerId)
            })
        }
    }

    override fun getItemCount(): Int {
        return worryFreeLabelList.size
    }

}
