/*
 * Flattens the menu passed in the intent into a single list of rows grouped by dish category,
 * shows it in a RecyclerView and returns the menu as the result when the confirm button is
 * pressed. initView builds the rows, initEvent wires the back and confirm buttons, and onClick
 * handles both. The rows hold the menu's own dish objects, so any checked state changed on them is
 * carried back in the returned selectedMenu.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.enumUtil.HotelMenuDishTypeEnum
import com.elsavel.Weddingg.enumUtil.HotelMenuTypeEnum
import com.elsavel.Weddingg.ui.adapter.HotelChooseDishesAdapter
import com.elsavel.Weddingg.ui.utils.NumToRMB
import com.elsavel.wedding.ActivityHotelChooseDishesBinding
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.elsavel.wedding.bean.hotel.HotelMenuDishes

class HotelChooseDishesActivity : HqhhBaseActivity<ActivityHotelChooseDishesBinding>() {
    /**
     * Read in initView and returned from onClick, so initView must have run before any click.
     */
    private lateinit var selectedMenu: HotelMenu

    override fun initView() {
        //当前选中的菜单
        selectedMenu = intent.getSerializableExtra("selectedMenu") as HotelMenu

        findViewById<TextView>(R.id.title_content).text = "选择菜品"
        findViewById<View>(R.id.bottomButtonBg).visibility = View.VISIBLE
        findViewById<Button>(R.id.bottomButton).text = "确定菜品"

        findViewById<RecyclerView>(R.id.menuListRc).layoutManager = LinearLayoutManager(this)
        val dishesList = ArrayList<HotelMenuDishes>()

        // 开始添加菜品type
        HotelMenuDishTypeEnum.values().forEach {
            val filterList = ArrayList<HotelMenuDishes>()
            var flag = false

            selectedMenu.dishesList.forEach loop@{ dishes ->
                if (dishes.dishesType == it.code) {
                    // Dishes of any other type add no row but still set the flag, so their
                    // category title is still added.
                    when(dishes.type) {
                        HotelMenuTypeEnum.SingleDish.code -> {
                            filterList.add(dishes)
                        }
                        // A combo yields two rows: a title row with the combo's name and its
                        // choice count spelled by NumToRMB, followed by the combo itself.
                        HotelMenuTypeEnum.ComboDish.code -> {
                            filterList.add(HotelMenuDishes(
                                dishesName = "· ${dishes.dishesName}（${NumToRMB.getRMB(dishes.dishesList?.size.toString())}选一）",
                                type = HotelMenuTypeEnum.ComboDishTitle.code
                            ))
                            // 套餐样式处理
                            var firstDish = true
                            // The first dish of each combo is marked checked, so every combo
                            // starts with one choice made. This writes into the menu's own
                            // objects.
                            dishes.dishesList?.forEach { dish ->
                                if (firstDish) {
                                    dish.isChecked = true
                                    firstDish = false
                                }
                            }
                            filterList.add(dishes)
                        }
                    }
                    flag = true
                }
            }

            // The category title is put in front only when some dish matched, so empty categories
            // add no rows. For example, one single dish plus one combo gives the rows title,
            // single, combo title, combo.
            if (flag) {
                filterList.add(
                    0,
                    HotelMenuDishes(
                        dishesName = it.desc,
                        type = HotelMenuTypeEnum.DishTypeTitle.code
                    )
                )
            }
            dishesList.addAll(filterList)
        }//end: add dishType
        findViewById<RecyclerView>(R.id.menuListRc).adapter =
            HotelChooseDishesAdapter(dishesList)
    }

    override fun initData() {
    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.bottomButton).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.bottomButton -> {
                // The possibly modified menu goes back under the same "selectedMenu" key it
                // arrived with.
                Intent().let {
                    it.putExtra("selectedMenu", selectedMenu)
                    setResult(Activity.RESULT_OK, it)
                    finish()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_choose_dishes
    }
}
