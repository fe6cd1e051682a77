/*
 * Binds menu dishes into hotel_order_dishes_rc_item rows. BaseQuickAdapter calls convert once for
 * each item with its holder, and convert sets the dish name and loads a rounded dish image. The
 * data may be left null here and supplied later through the base adapter.
 */
package com.elsavel.Weddingg.ui.adapter

import android.widget.ImageView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.wedding.bean.hotel.HotelMenuDishes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HotelOrderDishesAdapter(data: ArrayList<HotelMenuDishes>? = null) :
    BaseQuickAdapter<HotelMenuDishes, BaseViewHolder>(R.layout.hotel_order_dishes_rc_item, data) {
    override fun convert(holder: BaseViewHolder, item: HotelMenuDishes) {
        holder.setText(R.id.dishesName, item.dishesName)
        ImageLoadEngine.loadRoundImage(
            item.dishesImg,
            holder.getView<ImageView>(R.id.dishesImage),
            5f,
            300,
            0.67f,
            false
        )
    }
}
