/*
 * Lists hotel menus for a single choice, with a count for each menu, and writes both the choice
 * and the count straight into the HotelMenu objects passed in. Binding reads isChecked and menuNum
 * from each item. The plus and minus buttons change menuNum and rebind that row. Tapping a row
 * marks it as the only checked item and rebinds all rows. The caller reads the result back from
 * the same list.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.widget.SmoothCheckBox
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.facebook.drawee.view.SimpleDraweeView

class ChooseMenuRcAdapter(
    private val chooseMenuItemList: List<HotelMenu>
) : RecyclerView.Adapter<ChooseMenuRcAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.choose_menu_rc_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return chooseMenuItemList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val menuItem = chooseMenuItemList[position]
        // The checkbox ignores touches, so the checked state changes only through the row tap set
        // below.
        holder.checkBox.isClickable = false
        holder.checkBox.isChecked = menuItem.isChecked
        holder.menuImage.setImageURI(menuItem.bhmTransverseImg)
        holder.menuName.text = menuItem.bhmMenuName
        holder.menuPrice.text = "￥${StringUtil.dealDecimalNoPoint(menuItem.bhmMenuPrice)} /桌"

        // A count below 1, such as 0 on a fresh item, is raised to 1 during binding, so every
        // shown row has at least one.
        if (menuItem.menuNum < 1) menuItem.menuNum = 1
        holder.goodNum.text = menuItem.menuNum.toString()

        holder.subBt.setOnClickListener {
            // The count stops at 1: minus on 1 leaves 1, while minus on 3 gives 2.
            if (menuItem.menuNum > 1) menuItem.menuNum--
            notifyItemChanged(position)
        }

        holder.addBt.setOnClickListener {
            menuItem.menuNum++
            notifyItemChanged(position)
        }

        holder.itemView.setOnClickListener {
            // With four items and a tap on position 2, entries 0, 1 and 3 become unchecked and
            // entry 2 checked, so at most one item stays checked.
            chooseMenuItemList.forEachIndexed { index, hotelMenu ->
                hotelMenu.isChecked = (position == index)
            }
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val menuImage: SimpleDraweeView = view.findViewById(R.id.menuImage)
        val menuName: TextView = view.findViewById(R.id.menuName)
        val menuPrice: TextView = view.findViewById(R.id.menuPrice)
        val checkBox: SmoothCheckBox = view.findViewById(R.id.checkBox)
        val goodNum: TextView = view.findViewById(R.id.goodNum)
        val subBt: TextView = view.findViewById(R.id.subBt)
        val addBt: TextView = view.findViewById(R.id.addBt)
    }
}
