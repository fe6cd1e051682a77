/*
 * Shows worry-free labels as rows with a remote icon, a name and a description. It sets no click
 * handling, so the rows only display data. The list is read through the List interface and the
 * adapter never changes it.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.shop.WorryFreeLabel
import com.facebook.drawee.view.SimpleDraweeView

class WuyouLabelRcAdapter(private val worryLabelList: List<WorryFreeLabel>) :
    RecyclerView.Adapter<WuyouLabelRcAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val labelIcon: SimpleDraweeView = view.findViewById(R.id.labelIcon)
        val labelName: TextView = view.findViewById(R.id.labelName)
        val labelDesc: TextView = view.findViewById(R.id.labelDesc)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.wuyou_label_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return worryLabelList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val worryFreeLabel = worryLabelList[position]
        // labelUrl is handed to the drawee view as a URI string, and the image loads there.
        holder.labelIcon.setImageURI(worryFreeLabel.labelUrl)
        holder.labelName.text = worryFreeLabel.labelName
        holder.labelDesc.text = worryFreeLabel.labelDesc
    }

}
