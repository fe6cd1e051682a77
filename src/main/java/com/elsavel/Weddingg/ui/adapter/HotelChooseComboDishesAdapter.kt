/*
 * Lists a set menu's dishes so the user can pick one, using BaseQuickAdapter with the single-dish
 * row layout. convert fills each row. A row click marks only the tapped dish as checked across the
 * whole data list, then rebinds every row so the check boxes follow the flags. With type 0 the
 * check box is shown, and any other type hides it.
 */
package com.elsavel.Weddingg.ui.adapter

import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.common.image.ImageLoadEngine
import com.elsavel.Weddingg.ui.widget.SmoothCheckBox
import com.elsavel.wedding.bean.hotel.HotelMenuDishes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @描述 选择套餐 选择指定
 */
class HotelChooseComboDishesAdapter(
    data: ArrayList<HotelMenuDishes>? = null,
    private val type: Int = 0
) :
    BaseQuickAdapter<HotelMenuDishes, BaseViewHolder>(R.layout.hotel_choose_menu_single, data) {

    override fun convert(holder: BaseViewHolder, item: HotelMenuDishes) {
        with(holder) {
            val checkBox: SmoothCheckBox = getView(R.id.cb)
            setText(R.id.dishesName, item.dishesName)
            checkBox.run {
                visibility = if (type == 0) View.VISIBLE else View.GONE
                // The box itself takes no clicks, so only the row click changes the choice; the
                // box just mirrors item.isChecked.
                isClickable = false
                isChecked = item.isChecked
            }

            ImageLoadEngine.loadRoundImage(item.dishesImg, getView(R.id.dishesImg), 5f, 300, 0.67f, false)

            itemView.setOnClickListener {
                // 只选中当前点击的菜品
                data.forEachIndexed { index, dishes ->
                    dishes.isChecked = index == adapterPosition
                }
                // Every row must be rebound, because the dish that was checked before has to show
                // unchecked as well.
                notifyDataSetChanged()
            }
        }
    }
}
