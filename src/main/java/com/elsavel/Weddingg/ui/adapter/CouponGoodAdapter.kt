/*
 * Shows CouponGood items as cards with image, name, two tag texts, price and collect count, and
 * toasts the good's name when a card is tapped. The click listener is attached once per holder in
 * onCreateViewHolder, while onBindViewHolder refills the cached views for whatever position the
 * holder is reused for.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.CouponGood
import com.elsavel.Weddingg.ui.widget.NoPaddingTextView

class CouponGoodAdapter(val couponGoodsList : List<CouponGood>) : RecyclerView.Adapter<CouponGoodAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.coupon_good,parent,false)
        val holder = ViewHolder(view)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the holder is created, because
            // the same holder is rebound to different items as the list scrolls.
            var position = holder.adapterPosition
            val goodImage = couponGoodsList[position]
            Toast.makeText(parent.context,goodImage.goodsName,Toast.LENGTH_SHORT).show()
        }
        return holder
    }

    override fun getItemCount() = couponGoodsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goodImage = couponGoodsList[position]
        // goodsImage is passed to setImageResource, so each good's picture comes from a drawable
        // resource id rather than a URL.
        holder.goodImage.setImageResource(goodImage.goodsImage)
        holder.goodName.text=goodImage.goodsName
        holder.firstIcon.text=goodImage.firstIcon
        holder.secondIcon.text=goodImage.secondIcon
        holder.money.text=goodImage.money.toString()
        holder.collectNum.text=goodImage.collectNum.toString()
    }

    inner class ViewHolder(view : View) : RecyclerView.ViewHolder(view) {
        val goodImage : ImageView = view.findViewById(R.id.goodImage)
        val goodName : TextView = view.findViewById(R.id.goodName)
        val firstIcon : TextView = view.findViewById(R.id.firstIcon)
        val secondIcon : TextView = view.findViewById(R.id.secondIcon)
        val money : TextView = view.findViewById(R.id.money)
        val collectNum : NoPaddingTextView = view.findViewById(R.id.collectNum)
    }
}
