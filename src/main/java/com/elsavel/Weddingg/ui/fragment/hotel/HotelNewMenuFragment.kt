/*
 * Shows a hotel menu through data binding and a RecyclerView whose rows are a flat list built from
 * the menu's dishes. initView groups the dishes by HotelMenuDishTypeEnum in declaration order. It
 * puts a category header before each group that matched and a title row before each combo, then
 * hands the list to HotelMenuAdapter. A null or empty dish list shows the blank image instead and
 * sets no adapter.
 */
package com.elsavel.Weddingg.ui.fragment.hotel

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.HqhhBaseFragment
import com.elsavel.Weddingg.enumUtil.HotelMenuDishTypeEnum
import com.elsavel.Weddingg.enumUtil.HotelMenuTypeEnum
import com.elsavel.Weddingg.ui.adapter.HotelMenuAdapter
import com.elsavel.Weddingg.ui.utils.NumToRMB
import com.elsavel.wedding.FragmentHotelMenuBinding
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.elsavel.wedding.bean.hotel.HotelMenuDishes

private const val ARG_PARAM1 = "hallMenu"

class HotelNewMenuFragment : HqhhBaseFragment<FragmentHotelMenuBinding>() {

    private var hallMenu: HotelMenu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // This throws if the argument is missing, so create the fragment with newInstance.
            hallMenu = it.getSerializable(ARG_PARAM1) as HotelMenu
        }
    }

    override fun getContentViewId(): Int = R.layout.fragment_new_hotel_menu

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        viewDataBinding.hotelMenu = hallMenu
        view?.findViewById<RecyclerView>(R.id.menuListBox)!!.layoutManager = LinearLayoutManager(context)
        val dataList = ArrayList<HotelMenuDishes>()
        val dishes = hallMenu?.dishesList
        if (!dishes.isNullOrEmpty()) {
            view?.findViewById<ImageView>(R.id.hotelMenuBlank)!!.visibility = View.GONE
           // Example: take dishes A (single, category 1), B (combo of 3, category 1) and C
           // (single, category 2), with categories 1 then 2 in enum order. The list becomes header
           // 1, A, B's title, B, header 2, C. Null entries and dishes whose category matches no
           // enum code are dropped.
           for (dishType in HotelMenuDishTypeEnum.values()) {
               val newList = ArrayList<HotelMenuDishes>()
               // f records that at least one dish of this category was seen. It is set before the
               // type check, so a matching dish of any other type still brings in the header, with
               // no rows under it.
               var f = false
                for (dish in dishes) {
                    if (dish != null && dish.dishesType == dishType.code) {
                        f = true
                        when (dish.type) {
                            HotelMenuTypeEnum.SingleDish.code -> { // 单品
                                newList.add(dish)
                            }
                            HotelMenuTypeEnum.ComboDish.code -> { // 套餐
                                newList.add(
                                    HotelMenuDishes(
                                        dishesName = "·${dish.dishesName}（${NumToRMB.getRMB(dish.dishesList?.size.toString())}选一）",
                                        type = HotelMenuTypeEnum.ComboDishTitle.code
                                    )
                                )
                                newList.add(dish)
                            }
                        }
                    }
                }
               // The header is inserted at index 0 so it comes before the group's rows.
               if (f) newList.add(
                   0,HotelMenuDishes(
                       dishesName = dishType.desc, type = HotelMenuTypeEnum.DishTypeTitle.code
                   )
               )
               dataList.addAll(newList)
            }
            // A non-empty dish list with no category match still hides the blank image and sets an
            // adapter over an empty list.
            view?.findViewById<RecyclerView>(R.id.menuListBox)!!.adapter = HotelMenuAdapter(dataList)

        } else {
            view?.findViewById<ImageView>(R.id.hotelMenuBlank)!!.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param hallMenu The menu to show.
         * @return A new instance of fragment HotelNewMenuFragment.
         */
        @JvmStatic
        fun newInstance(hallMenu: HotelMenu) =
            HotelNewMenuFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PARAM1, hallMenu)
                }
            }
    }
}
