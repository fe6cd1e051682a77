/*
 * Shows the hotel menus passed in the "menuList" extra as a one-column list and returns the one
 * the user picks to the caller as the "menu" result extra. initView fills menuList and hands it to
 * ChooseMenuRcAdapter; onClick later reads each item's isChecked flag when the bottom button is
 * pressed. A menu that holds any combo dish first goes to the "/hotel/chooseDishes" route with
 * request code 10003, and onActivityResult relays the "selectedMenu" it returns. Any other menu is
 * returned at once. The back key and the title-bar back icon both finish with RESULT_OK and an
 * empty intent.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.enumUtil.HotelMenuTypeEnum
import com.elsavel.Weddingg.ui.adapter.ChooseMenuRcAdapter
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.wedding.ActivityHotelChooseMenuBinding
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.elsavel.wedding.bean.hotel.HotelMenuDishes
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList

class HotelChooseMenuActivity : HqhhBaseActivity<ActivityHotelChooseMenuBinding>(), View.OnClickListener {

    /**
     * The adapter receives this same list object, and onClick reads each item's isChecked from it.
     */
    private val menuList = arrayListOf<HotelMenu>()
    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_choose_menu
    }

    override fun initData() {

    }

    override fun initView() {

        findViewById<TextView>(R.id.title_content).text = "选择菜单"
        findViewById<View>(R.id.bottomButtonBg).visibility = View.VISIBLE

        findViewById<Button>(R.id.bottomButton).text = "确定菜单"
        val menus = intent.getSerializableExtra("menuList") as ArrayList<HotelMenu>
        menuList.addAll(menus)
        // With an empty list no layout manager or adapter is set, so the list stays blank and a
        // first bottom-button press only shows the toast.
        if(menuList.isNotEmpty()){
            findViewById<RecyclerView>(R.id.menuListRc).layoutManager = GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false)
            findViewById<RecyclerView>(R.id.menuListRc).itemAnimator = null
            val adapter = ChooseMenuRcAdapter(menuList)
            findViewById<RecyclerView>(R.id.menuListRc).adapter = adapter
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            // 10003 is the request code passed to the dish-choosing route below. The
            // "selectedMenu" that comes back is passed on unchanged as "menu" and this screen
            // closes, so the caller gets the result in the same shape as a direct pick.
            if(requestCode == 10003){
                val intent = Intent()
                val selectedMenu = data?.getSerializableExtra("selectedMenu") as HotelMenu
                intent.putExtra("menu",selectedMenu)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
         }
    }
    override fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        findViewById<Button>(R.id.bottomButton).setOnClickListener(this)
    }


    override fun onBackPressed() {
        filterBack()
    }


    /**
     * Finishes with RESULT_OK but with an intent that has no extras; a real choice differs from
     * this only by its "menu" extra.
     */
    private fun filterBack(){
        val intent = Intent()
        setResult(Activity.RESULT_OK,intent)
        finish()
    }

    /**
     * Holds the menu taken from the checked items at the last bottom-button press.
     */
    private var selectItem: HotelMenu? = null
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back ->{
                filterBack()
            }
            R.id.bottomButton ->{
                // Every menu is scanned and each checked one overwrites the last, so if items 0
                // and 2 are both checked, item 2 is chosen.
                for (menu in menuList) {
                    if(menu.isChecked){
                        selectItem = menu
                    }
                }
                if (selectItem == null) {
                    ToastUtil.blackToast("请选择一个菜单！")
                    return
                }

                var comboDish = false
                // A null dishesList counts as empty, so such a menu is returned directly. A null
                // dish entry never matches the combo code.
                for (dishes in selectItem?.dishesList?: arrayListOf<HotelMenuDishes>()) {
                    if(dishes?.type == HotelMenuTypeEnum.ComboDish.code){
                        comboDish = true
                    }
                }
                if(comboDish){
                    // 如果有套系，先去选套系
                    ARouter.getInstance()
                        .build("/hotel/chooseDishes")
                        .withSerializable("selectedMenu",selectItem)
                        .navigation(this, 10003)
                }else{
                    // 如果没有去确认页

                    val intent = Intent()
                    intent.putExtra("menu",selectItem)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
            }
        }
    }
}
