/*
 * Runs a hotel banquet order form. At start it reads the hall, address and menu list from the
 * intent and opens the menu picker straight away; the menu returned with request 10005 sets the
 * per-table price, the table count and the dish list. The table count, the per-table price and the
 * seller and platform discounts are shared state, and each change to them ends in setPrice
 * recomputing the shown totals. Each menu pick or table-count change asks the view model for
 * coupons. Its couponLiveData observer fills both coupon rows, applies the recommended coupons and
 * pre-fills the contact fields, and submitting checks the required fields and passes all held
 * state to the view model.
 */
package com.elsavel.Weddingg.ui.activity.hotel

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.hotel.BanquetHall
import com.elsavel.Weddingg.core.viewmodel.HotelSubmitOrderViewModel
import com.elsavel.Weddingg.enumUtil.HotelMenuTypeEnum
import com.elsavel.Weddingg.ui.adapter.HotelOrderDishesAdapter
import com.elsavel.Weddingg.ui.utils.ButtonClickUtil
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.utils.UtilsBigDecimal
import com.elsavel.Weddingg.ui.widget.CouponDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityHotelSubmitOrderBinding
import com.elsavel.wedding.bean.hotel.HotelMenu
import com.elsavel.wedding.bean.hotel.HotelMenuDishes
import com.alibaba.android.arouter.launcher.ARouter
import com.facebook.drawee.view.SimpleDraweeView
import com.gyf.immersionbar.ImmersionBar
import java.math.BigDecimal

class HotelSubmitOrderActivity : HqhhBaseActivity<ActivityHotelSubmitOrderBinding>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_hotel_submit_order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Styles the status bar after the base class has set up the content, keeping the page out
        // of full-screen mode.
        ImmersionBar.with(this)
            .statusBarColor(R.color.index_tab_select_color)
            .fullScreen(false)
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Discount state: the two amounts are subtracted in setPrice and the two ids go to
     * submitOrder; 0.0 and an empty id mean no coupon is held for that side.
     */
    var discountMcAmount = 0.0
    var discountPcAmount = 0.0
    var discountMcId = ""
    var discountPcId = ""
    /**
     * Number of tables; it starts at 1 and the minus button never takes it below 1.
     */
    private var goodsNum = 1
    /**
     * Per-table price; it stays zero until a menu is returned from the picker.
     */
    private var goodsPrice = BigDecimal("0")
    private var selectedMenu: HotelMenu? = null
    /**
     * Flattened dishes of the chosen menu, used both for the list display and for submitOrder.
     */
    private var menuDishesList: ArrayList<HotelMenuDishes>? = null
    private var banquetHall: BanquetHall? = null
    /**
     * Copy of the intent's menu list, handed to the menu picker each time it is opened.
     */
    private val menuList: ArrayList<HotelMenu> = ArrayList()
    /**
     * The lambda registers the coupon observer against the given lifecycle owner when the view
     * model is obtained.
     */
    private val hotelSubmitOrderViewModel: HotelSubmitOrderViewModel by getViewModel(HotelSubmitOrderViewModel::class.java) { lifecycleOwner ->
        this.couponLiveData.observe(lifecycleOwner) {

            val sellerSysCouponList = it.sellerSysCoupon
            val platformSysCouponList = it.platformSysCoupon
            val bestSellerSysCoupon = it.isBestSellerSysCoupon
            val bestPlatformSysCoupon = it.isBestPlatformSysCoupon

            // With no seller coupons the row only shows a greyed zero count and no dialog is
            // built.
            if (sellerSysCouponList.isNullOrEmpty()) {
                findViewById<TextView>(R.id.sellerCouponNum).text = "0张券可选"
                findViewById<TextView>(R.id.sellerCouponNum).setTextColor(
                    ContextCompat.getColor(App.instance(), R.color.font_color_hoary)
                )
            } else {
                findViewById<TextView>(R.id.sellerCouponNum).text =
                    "可使用" + sellerSysCouponList.size + "个优惠券"
                // Each response builds a fresh dialog, and the row's click listener is replaced so
                // it opens the newest list.
                val sellerCouponDialog = CouponDialog(this@HotelSubmitOrderActivity, sellerSysCouponList)
                sellerCouponDialog.setOnItemClickListener(
                    SellerCouponClickListener(
                        this@HotelSubmitOrderActivity,
                        sellerCouponDialog,
                        bestSellerSysCoupon
                    )
                )
                findViewById<LinearLayout>(R.id.sellerCoupon).setOnClickListener {
                    sellerCouponDialog.show()
                }
            }

            if (platformSysCouponList.isNullOrEmpty()) {
                findViewById<TextView>(R.id.platformCouponNum).text = "0张券可选"
                findViewById<TextView>(R.id.platformCouponNum).setTextColor(
                    ContextCompat.getColor(App.instance(), R.color.font_color_hoary)
                )
            } else {
                findViewById<TextView>(R.id.platformCouponNum).text =
                    "可使用" + platformSysCouponList.size + "个平台津贴"
                val platformCouponDialog = CouponDialog(this@HotelSubmitOrderActivity, platformSysCouponList)
                platformCouponDialog.setOnItemClickListener(
                    PlatformCouponClickListener(
                        this@HotelSubmitOrderActivity,
                        platformCouponDialog,
                        bestPlatformSysCoupon
                    )
                )
                findViewById<LinearLayout>(R.id.platformCoupon).setOnClickListener {
                    platformCouponDialog.show()
                }
            }

            // A recommended seller coupon is applied at once: its cut becomes the held amount and
            // replaces the count text, so a cut of 50 shows "-50", and setPrice reprices.
            if (bestSellerSysCoupon != null && !bestSellerSysCoupon.scoId.isNullOrBlank()) {
                discountMcAmount = bestSellerSysCoupon.scoCut!!.toDouble()
                discountMcId = bestSellerSysCoupon.ucId!!
                findViewById<TextView>(R.id.sellerCouponNum).text = "-" + bestSellerSysCoupon.scoCut
                findViewById<TextView>(R.id.sellerRecommend).visibility = View.VISIBLE
                setPrice()
            }
            // Same handling for the platform side; when both sides have a recommended coupon,
            // setPrice runs twice and the second run reflects both discounts.
            if (bestPlatformSysCoupon != null && !bestPlatformSysCoupon.scoId.isNullOrBlank()) {
                discountPcAmount = bestPlatformSysCoupon.scoCut!!.toDouble()
                discountPcId = bestPlatformSysCoupon.ucId!!
                findViewById<TextView>(R.id.platformCouponNum).text =
                    "-" + bestPlatformSysCoupon.scoCut
                findViewById<TextView>(R.id.platformRecommend).visibility = View.VISIBLE
                setPrice()
            }

            // The name is pre-filled only while the box is empty, so later coupon responses never
            // overwrite what the user typed.
            if (it.userName.isNullOrBlank().not()) {
                if (findViewById<EditText>(R.id.nameInputBox).text.isNullOrBlank()) {
                    findViewById<EditText>(R.id.nameInputBox).setText(it.userName)
                }
            }
            // The phone falls back to the username from MmkvHelper's stored user info when the
            // response carries no telephone.
            if (findViewById<EditText>(R.id.phoneInputBox).text.isNullOrBlank()) {
                if (it.userTel.isNullOrBlank()) {
                    findViewById<EditText>(R.id.phoneInputBox).setText(MmkvHelper.getUserInfo()?.username)
                } else {
                    findViewById<EditText>(R.id.phoneInputBox).setText(it.userTel)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are dropped, so backing out of the menu picker leaves the page open;
        // only an OK result without a menu closes it below.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            // service time picked
            10004 -> {
                val headTimeName = data?.getStringExtra("time")
                headTimeName?.let {
                    findViewById<TextView>(R.id.serviceTimeBox).text = headTimeName
                }
            }
            // menu chosen; leaving without a menu closes the order page
            10005 -> {
                // The safe cast yields null when the extra is missing or of another type, which
                // leads to finish().
                selectedMenu = data?.getSerializableExtra("menu") as? HotelMenu
                if (selectedMenu != null) {
                    findViewById<SimpleDraweeView>(R.id.menuImage).setImageURI(selectedMenu?.bhmTransverseImg)
                    findViewById<TextView>(R.id.menuName).text = selectedMenu?.bhmMenuName
                    findViewById<TextView>(R.id.menuPrice).text =
                        "￥" + selectedMenu?.bhmMenuPrice + "/桌"

                    // Requires the returned menu to carry a price; the totals written next are
                    // replaced by setPrice further down.
                    goodsPrice = selectedMenu?.bhmMenuPrice!!
                    findViewById<TextView>(R.id.payMoney).text = "￥" + UtilsBigDecimal.mul(
                        goodsNum.toDouble(), goodsPrice.toDouble()
                    )
                    findViewById<TextView>(R.id.payMoney2).text = "￥" + UtilsBigDecimal.mul(
                        goodsNum.toDouble(), goodsPrice.toDouble()
                    )
                    // A new menu changes the price, so both held discounts are cleared before
                    // coupons are requested again.
                    discountMcAmount = 0.0
                    discountMcId = ""
                    discountPcAmount = 0.0
                    discountPcId = ""
                    // The menu's own table count is taken, or 1 when it has none.
                    goodsNum = selectedMenu?.menuNum ?: 1
                    findViewById<TextView>(R.id.goodNum).text = goodsNum.toString()
                    hotelSubmitOrderViewModel.getCoupon(
                        goodsNum,
                        selectedMenu?.bhmMenuPrice.toString(),
                        banquetHall
                    )
                    setPrice()

                    // Single dishes are added as they are; a combo contributes only its checked
                    // sub-dishes. Two singles plus a combo with 3 of 5 checked give 5 entries.
                    val tempList = ArrayList<HotelMenuDishes>()
                    selectedMenu?.dishesList.orEmpty().forEach {
                        if (it?.type == HotelMenuTypeEnum.SingleDish.code) {
                            tempList.add(it)
                        }
                        if (it?.type == HotelMenuTypeEnum.ComboDish.code) {
                            it.dishesList.orEmpty().forEach { it2 ->
                                if (it2?.isChecked == true) {
                                    tempList.add(it2)
                                }
                            }
                        }
                    }
                    menuDishesList = tempList
                    findViewById<TextView>(R.id.dishesTitle).text =
                        "包含菜品（" + tempList.size + "）"
                    // More than three dishes start collapsed: only the first three are bound and
                    // the expand control appears, labelled for expanding.
                    if (tempList.size > 3) {
                        findViewById<TextView>(R.id.dishesRemark).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.dishesImage).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.dishesRemark).text = "展开"
                        findViewById<ImageView>(R.id.dishesImage).setImageResource(R.mipmap.hotel_menu_down)
                        val downLoadList = ArrayList<HotelMenuDishes>()
                        downLoadList.addAll(tempList.subList(0, 3))
                        findViewById<RecyclerView>(R.id.dishesList).adapter =
                            HotelOrderDishesAdapter(downLoadList)
                    } else {
                        findViewById<TextView>(R.id.dishesRemark).visibility = View.GONE
                        findViewById<ImageView>(R.id.dishesImage).visibility = View.GONE
                        findViewById<RecyclerView>(R.id.dishesList).adapter =
                            HotelOrderDishesAdapter(tempList)
                    }
                } else {
                    finish()
                }
            }
        }
    }

    override fun initData() {
        // Both extras may be missing; the address line and hall details are then left as laid out.
        val address = intent.getStringExtra("address")
        banquetHall = intent.getParcelableExtra("hotelHall")

        // The picker is launched before the rest of the page is filled in, so nothing is priced
        // until a menu comes back through request 10005.
        val menuList = intent.getSerializableExtra("menuList") as ArrayList<HotelMenu>
        this.menuList.addAll(menuList)
        ARouter.getInstance().build("/hotel/chooseMenu")
            .withSerializable("menuList", this.menuList)
            .navigation(this@HotelSubmitOrderActivity, 10005)

        if (address != null) {
            findViewById<TextView>(R.id.shopLocation).text =
                "酒店地址：" + address
        }

        banquetHall?.let {
            findViewById<TextView>(R.id.shopName).text = it.sellerName
            findViewById<SimpleDraweeView>(R.id.comboImage).setImageURI(it.bhTransverseImg)
            var name = it.bhName
            // The table range is appended only when both flags are non-blank. A hall with 10 and
            // 20 shows as its name followed by " / 10-20桌".
            if (it.sellerGoodsServiceFlag?.type3.isNullOrBlank().not() && it.sellerGoodsServiceFlag?.type7.isNullOrBlank().not()) {
                name = it.bhName + " / " + it.sellerGoodsServiceFlag?.type3.toString() + "-" + it.sellerGoodsServiceFlag?.type7 + "桌"
            }
            findViewById<TextView>(R.id.comboName).text = name
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.img_back).setImageResource(R.mipmap.left)
        findViewById<TextView>(R.id.title_content).text = "填写订单"
        findViewById<TextView>(R.id.title_content)
            .setTextColor(ContextCompat.getColor(App.instance(), R.color.white))

        // The layout manager is set once here; later code only swaps adapters.
        findViewById<RecyclerView>(R.id.dishesList).layoutManager = LinearLayoutManager(this)

        findViewById<TextView>(R.id.goodNum).text = goodsNum.toString()
    }

    /**
     * Computes total = tables × per-table price, then subtracts the platform and then the seller
     * discount, and floors the result at zero. For 3 tables at 1000 with discounts of 200 and 100:
     * 3000 − 200 − 100 = 2700. The combo price line shows the undiscounted total. A menu must
     * already be chosen, because its price is read with !!.
     */
    fun setPrice() {
        var allPrice = UtilsBigDecimal.mul(goodsNum.toDouble(), goodsPrice.toDouble())
        var realPrice = UtilsBigDecimal.sub(
            UtilsBigDecimal.sub(allPrice, discountPcAmount),
            discountMcAmount
        )
        // Keeps the payable amount from going negative when the discounts exceed the total, e.g.
        // 500 − 400 − 300 becomes 0.
        if (realPrice < 0) realPrice = 0.toDouble()

        findViewById<TextView>(R.id.comboPrice).text =
            "￥" + StringUtil.dealDecimalNoPoint(
                BigDecimal(
                    UtilsBigDecimal.mul(
                        selectedMenu?.bhmMenuPrice!!.toDouble(),
                        goodsNum.toDouble()
                    ).toString()
                )
            )

        // Both pay labels get the same value, formatted through StringUtil.dealDecimalNoPoint.
        val showPrice = StringUtil.dealDecimalNoPoint(BigDecimal(realPrice.toString()))
        findViewById<TextView>(R.id.payMoney).text = "￥" + showPrice
        findViewById<TextView>(R.id.payMoney2).text = "￥" + showPrice
    }

    /**
     * Every control is routed to onClick, which dispatches on the view id.
     */
    override fun initEvent() {
        findViewById<LinearLayout>(R.id.btnSelectTime).setOnClickListener(this@HotelSubmitOrderActivity)
        findViewById<Button>(R.id.submitButton).setOnClickListener(this@HotelSubmitOrderActivity)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this@HotelSubmitOrderActivity)
        findViewById<TextView>(R.id.subBt).setOnClickListener(this@HotelSubmitOrderActivity)
        findViewById<TextView>(R.id.addBt).setOnClickListener(this@HotelSubmitOrderActivity)
        findViewById<LinearLayout>(R.id.dishesListExpand).setOnClickListener(this@HotelSubmitOrderActivity)
        findViewById<View>(R.id.btnChooseMenu).setOnClickListener(this@HotelSubmitOrderActivity)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()

            // No upper limit on tables. Each change re-requests coupons for the new count and
            // reprices; adding keeps the discounts held, lowering clears them first.
            R.id.addBt -> {
                // Adding tables is ignored until a menu has set a price.
                if (selectedMenu == null) return
                goodsNum++
                findViewById<TextView>(R.id.goodNum).text = goodsNum.toString()
                hotelSubmitOrderViewModel.getCoupon(
                    goodsNum,
                    selectedMenu?.bhmMenuPrice.toString(),
                    banquetHall
                )
                setPrice()
            }
            R.id.subBt -> {
                // Lowering stops at one table; at one the tap does nothing.
                if (goodsNum > 1) {
                    goodsNum--
                    discountMcAmount = 0.0
                    discountMcId = ""
                    discountPcAmount = 0.0
                    discountPcId = ""
                    findViewById<TextView>(R.id.goodNum).text = goodsNum.toString()
                    hotelSubmitOrderViewModel.getCoupon(
                        goodsNum,
                        selectedMenu?.bhmMenuPrice.toString(),
                        banquetHall
                    )
                    setPrice()
                }
            }

            R.id.btnSelectTime -> {
                // Opens the date picker with type 0 and the hall's seller and package ids; the
                // chosen time comes back through request 10004.
                ARouter.getInstance().build("/hotel/chooseDate")
                    .withInt("type", 0)
                    .withString("sellerId", banquetHall?.bhSellerId)
                    .withString("packageId", banquetHall?.bhId)
                    .navigation(this@HotelSubmitOrderActivity, 10004)
            }

            R.id.submitButton -> {
                val name = findViewById<EditText>(R.id.nameInputBox).text.toString()
                val phone = findViewById<EditText>(R.id.phoneInputBox).text.toString()
                val serviceTime = findViewById<TextView>(R.id.serviceTimeBox).text.toString()
                val remark = findViewById<EditText>(R.id.remarkInputBox).text.toString()
                // Name, phone and service time are required; the remark may be empty.
                if (name.isNullOrBlank() || phone.isNullOrBlank() || serviceTime.isNullOrBlank()) {
                    ToastUtil.blackToast("请检查姓名、联系方式、服务时间是否填写")
                    return
                }
                // submitOrder is called only when ButtonClickUtil.isFastClick() returns true.
                if (ButtonClickUtil.isFastClick()) {
                    hotelSubmitOrderViewModel.submitOrder(
                        this@HotelSubmitOrderActivity,
                        banquetHall, menuDishesList, selectedMenu, goodsNum, discountMcAmount, discountMcId,
                        discountPcAmount, discountPcId, name, remark, phone, serviceTime
                    )
                }
            }

            R.id.dishesListExpand -> {
                // The list toggles only while the expand control is visible, which happens only
                // when there are more than three dishes. The label text holds the state: the
                // collapse label means the list is expanded.
                if (findViewById<TextView>(R.id.dishesRemark).visibility == View.VISIBLE) {
                    if (findViewById<TextView>(R.id.dishesRemark).text.toString() == "收起") {
                        findViewById<TextView>(R.id.dishesRemark).text = "展开"
                        findViewById<ImageView>(R.id.dishesImage)
                            .setImageResource(R.mipmap.hotel_menu_down)
                        val downLoadList = ArrayList<HotelMenuDishes>()
                        // Collapsing rebinds only the first three dishes; the visibility check
                        // above ensures the list has more than three.
                        downLoadList.addAll(menuDishesList?.subList(0, 3) ?: ArrayList())
                        findViewById<RecyclerView>(R.id.dishesList).adapter =
                            HotelOrderDishesAdapter(downLoadList)
                    } else {
                        findViewById<TextView>(R.id.dishesRemark).text = "收起"
                        findViewById<ImageView>(R.id.dishesImage)
                            .setImageResource(R.mipmap.hotel_menu_up)
                        findViewById<RecyclerView>(R.id.dishesList).adapter =
                            HotelOrderDishesAdapter(menuDishesList)
                    }
                }
            }

            // Opens the picker again; its result goes through request 10005 as before, resetting
            // the table count and both discounts.
            R.id.btnChooseMenu -> {
                ARouter.getInstance().build("/hotel/chooseMenu")
                    .withSerializable("menuList", menuList)
                    .navigation(this@HotelSubmitOrderActivity, 10005)
            }
        }
    }

}
