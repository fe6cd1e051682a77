/*
 * Renders a hotel menu as one flat list that mixes section titles, single dishes and combo blocks,
 * and each entry's type field picks its row layout. getItemViewType returns that type and
 * onCreateViewHolder maps it to a holder class. onBindViewHolder then fills the holder by checking
 * its class rather than the type code. A combo row contains a nested list of its own dishes, shown
 * through HotelChooseComboDishesAdapter.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.enumUtil.HotelMenuTypeEnum
import com.elsavel.wedding.bean.hotel.HotelMenuDishes

/**
 * The list is held by reference and read by position on every call. After any change to it, this
 * adapter must be notified before the next layout.
 */
class HotelMenuAdapter(private val menuList: ArrayList<HotelMenuDishes>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }

    inner class DishesHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dishesImage: ImageView = view.findViewById(R.id.dishesImage)
        val dishesName: TextView = view.findViewById(R.id.dishesName)
    }

    inner class ComboHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dishesList: RecyclerView = view.findViewById(R.id.dishesList)
    }

    inner class DefaultViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * Both title codes produce a TitleViewHolder and differ only in the layout they inflate.
         */
        val dishesHolder: RecyclerView.ViewHolder = when (viewType) {
            HotelMenuTypeEnum.DishTypeTitle.code -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.hotel_menu_type_title, parent, false)
                TitleViewHolder(view)
            }
            HotelMenuTypeEnum.ComboDishTitle.code -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.hotel_menu_combo_title, parent, false)
                TitleViewHolder(view)
            }
            HotelMenuTypeEnum.ComboDish.code -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.hotel_menu_single_dishes, parent, false)
                ComboHolder(view)
            }
            HotelMenuTypeEnum.SingleDish.code -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.hotel_menu_combo_dishes, parent, false)
                DishesHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.index_default_view, parent, false)
                DefaultViewHolder(view)
            }
        }
        return dishesHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dishes = menuList[position]
        // The check is on the holder's class, so both kinds of title row simply show dishesName as
        // their text.
        if (holder is TitleViewHolder) {
            holder.title.text = dishes.dishesName
        } else if (holder is DishesHolder) {
            // Uses the same image arguments as HotelOrderDishesAdapter, so dish pictures look the
            // same in both lists.
            ImageLoadEngine.loadRoundImage(
                dishes.dishesImg,
                holder.dishesImage,
                5f,
                300,
                0.67f,
                false
            )
            holder.dishesName.text = dishes.dishesName
        } else if (holder is ComboHolder) {
            // A new layout manager and adapter are set on every bind. This makes a recycled combo
            // row always show the current entry's dishesList.
            holder.dishesList.layoutManager = LinearLayoutManager(holder.itemView.context)
            holder.dishesList.adapter = HotelChooseComboDishesAdapter(dishes.dishesList, 1)
        }
    }

    /**
     * Returns the entry's raw type. It must equal one of HotelMenuTypeEnum's codes to get a
     * specific layout.
     */
    override fun getItemViewType(position: Int): Int {
        return menuList[position].type
    }

    override fun getItemCount(): Int {
        return menuList.size
    }
}
