/*
 * Shows second-level combo categories, each as a heading followed by a nested two-column grid of
 * its third-level categories built with ThirdCategoryRcAdapter. Each row passes that inner adapter
 * the row's position parity and the second-level scId.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory

class SecondCategoryRcAdapter(private val secondCategoryList: List<ComboCategory>) :
    RecyclerView.Adapter<SecondCategoryRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.second_category_rc_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return secondCategoryList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val context = holder.itemView.context
        val secondCategory = secondCategoryList[position]
        // The heading text comes from the category's parentName field.
        holder.categoryName.text = secondCategory.parentName
        // flag is the row's parity: position 0 gives 0, position 3 gives 1. It goes unchanged to
        // every third-level adapter.
        val flag = position % 2
        // A span count of 2 puts the third-level entries two per row, and a new manager is set on
        // each bind.
        holder.thirdCategoryBox.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        val thirdCategoryList = secondCategory.sysClassificationList
        // Without sub-categories the second-level category itself is shown as the only entry
        if (thirdCategoryList.isNullOrEmpty()) {
            // Wrapping the second-level category in a one-element list lets ThirdCategoryRcAdapter
            // show it with the same cell layout as a real third-level entry.
            holder.thirdCategoryBox.adapter = ThirdCategoryRcAdapter(arrayListOf(secondCategory), flag, secondCategory.scId)
        } else {
            // Both branches pass the parent's scId, so third-level cells get the scId of the
            // second-level category that contains them.
            holder.thirdCategoryBox.adapter = ThirdCategoryRcAdapter(thirdCategoryList, flag, secondCategory.scId)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.categoryName)
        val thirdCategoryBox: RecyclerView = view.findViewById(R.id.thirdCategoryBox)
    }
}
