/*
 * Renders a flattened menu list in which each HotelMenuDishes item's type code picks one of four
 * layouts: category headings, combo headings, single dish rows and combo rows. getItemViewType
 * returns the item's own type, onCreateViewHolder inflates a layout for that code, and
 * onBindViewHolder then dispatches on the holder class. Codes outside the four known ones get an
 * empty default view that is never filled. Combo rows hold a nested list fed from the item's own
 * dishesList through HotelChooseComboDishesAdapter. The adapter only reads its list and keeps no
 * selection state.
 */
package com.elsavel.Weddingg.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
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
import com.elsavel.Weddingg.ui.widget.SmoothCheckBox
import com.elsavel.wedding.bean.hotel.HotelMenuDishes

class HotelChooseDishesAdapter(private val itemList: List<HotelMenuDishes>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is the raw type code from getItemViewType, so each branch has to match a
     * HotelMenuTypeEnum code; any other value falls to the default layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HotelMenuTypeEnum.DishTypeTitle.code -> TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.hotel_menu_type_title, parent, false)
            )
            HotelMenuTypeEnum.ComboDishTitle.code -> TitleViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.hotel_choose_dishes_combo_title, parent, false)
            )
            HotelMenuTypeEnum.SingleDish.code -> DishesHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.hotel_choose_menu_single, parent, false)
            )
            HotelMenuTypeEnum.ComboDish.code -> ComboHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.hotel_choose_menu_combo, parent, false)
            )
            else -> DefaultViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.index_default_view, parent, false)
            )
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemData = itemList[position]
        // One title string serves every branch: the plain heading text, the source of the
        // highlighted span, and the dish name.
        val itemTitle = itemData.dishesName.toString()

        if (holder is TitleViewHolder) {
            // TitleViewHolder is shared by two type codes, so the item's type, not the holder
            // class, decides between plain and highlighted text.
            when (itemData.type) {
                HotelMenuTypeEnum.DishTypeTitle.code -> {
                    holder.title.text = itemTitle
                }
                HotelMenuTypeEnum.ComboDishTitle.code -> {
                    // Highlight the text from the full-width parenthesis to the end
                    val highlightStart = itemTitle.indexOf("（")
                    val spanString = SpannableString(itemTitle).apply {
                        // indexOf returns -1 when there is no full-width parenthesis; the guard
                        // then leaves the title uncolored instead of passing a negative start to
                        // setSpan.
                        if (highlightStart >= 0) {
                            setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF7200")),
                                highlightStart, itemTitle.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    holder.title.text = spanString
                }
            }
        } else if (holder is DishesHolder) {
            ImageLoadEngine.loadRoundImage(
                itemData.dishesImg, holder.dishesImage,
                5f, 300, 0.67f, false
            )
            holder.dishesName.text = itemTitle
            // The single-dish layout has a checkbox, but this adapter hides it on every bind, so
            // these rows show no selection control.
            holder.checkBox.visibility = View.GONE
        } else if (holder is ComboHolder) {
            // A fresh layout manager and nested adapter are set at every bind, so a recycled combo
            // row always lists the dishes of the item now at this position.
            holder.dishesList.layoutManager = LinearLayoutManager(holder.itemView.context)
            holder.dishesList.adapter = HotelChooseComboDishesAdapter(itemData.dishesList)
        }
    }

    /**
     * The item's type field doubles as the view type; this is the only link between an item's kind
     * and its layout.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }

    override fun getItemCount(): Int {
        return itemList.size;
    }

    inner class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
    }

    inner class DishesHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dishesImage: ImageView = view.findViewById(R.id.dishesImage)
        val dishesName: TextView = view.findViewById(R.id.dishesName)
        val checkBox: SmoothCheckBox = view.findViewById(R.id.checkBox)
    }

    inner class ComboHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dishesList: RecyclerView = view.findViewById(R.id.dishesList)
    }

    /**
     * Has no views; it exists so unknown type codes still get a holder, and onBindViewHolder binds
     * nothing to it.
     */
    inner class DefaultViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
