/*
 * Renders one row per ComboCategory showing its parentName. The background is chosen once for the
 * whole adapter by isOdd, and every row tap opens ShopFourComboActivity with the adapter's
 * parentId as an extra.
 */
package com.elsavel.Weddingg.ui.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.ui.activity.shop.ShopFourComboActivity

class ThirdCategoryRcAdapter(private val thirdCategoryList: List<ComboCategory>,
                             private val isOdd: Int,
                             private val parentId: String) : RecyclerView.Adapter<ThirdCategoryRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.third_category_rc_item, parent, false))
    }

    override fun getItemCount() = thirdCategoryList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(holder.itemView) {
            thirdCategoryList[position].run {
                holder.categoryName.text = parentName
                // isOdd is fixed per adapter, so all rows share one background: 0 picks the odd
                // drawable and any other value picks the even one.
                if (isOdd == 0) {
                    holder.categoryName.setBackgroundResource(R.drawable.third_category_odd_bg)
                } else {
                    holder.categoryName.setBackgroundResource(R.drawable.third_category_even_bg)
                }
                setOnClickListener {
                    // The extra comes from the constructor's parentId, not from the tapped item,
                    // so every row opens the activity with the same value.
                    context.startActivity(Intent(context, ShopFourComboActivity::class.java).putExtra("parentId", parentId))
                }
            }
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val categoryName: TextView = view.findViewById(R.id.categoryName)
    }
}
