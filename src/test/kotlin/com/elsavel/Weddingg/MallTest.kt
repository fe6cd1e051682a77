/*
 * Checks the mall flows under Robolectric: the mall tab and its search, a goods detail page with
 * its banner and spec dialog, the cart, order confirmation, address editing and express tracking.
 * The helpers build on each other. goodsDetail opens goods g1 and waits for its name.
 * confirmOrderFromCart goes from that page through the cart to the confirm screen.
 * addressListFromConfirmOrder logs in and continues to the address list. Tests call login()
 * themselves unless their helper already does. Screens are reached through follow or
 * nextStartedActivity, and request bodies are checked through requestsTo.
 */
package com.elsavel.Weddingg

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.bean.shop.SysMedia
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.mall.MallGoodListActivity
import com.elsavel.Weddingg.ui.activity.mall.MallIndexActivity
import com.elsavel.Weddingg.ui.activity.mine.MineAddressActivity
import com.elsavel.Weddingg.ui.activity.mine.MineAddressListActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCartActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCashDeskActivity
import com.elsavel.Weddingg.ui.activity.mine.MineConfirmOrderActivity
import com.elsavel.Weddingg.ui.activity.mine.MineOrderExpressActivity
import com.elsavel.Weddingg.ui.adapter.banner.MultipleTypesAdapter
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToExpressOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MallTest : AppTest() {
    override val backendData = "backend-mall"

    /**
     * The same depth-first label search as in the other suites. The sequence stops at the first
     * match, and null means no TextView under v has that exact text.
     */
    private fun byText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { byText(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Fails with a NullPointerException if the id is not in the activity's layout.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun goodsDetail(): MallIndexActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MallIndexActivity::class.java).putExtra("goodsId", "g1")
        val detail = Robolectric.buildActivity(MallIndexActivity::class.java, intent).setup().get()
        // The goods name appears only after the detail answer arrives, so this wait marks the page
        // as loaded.
        waitUntil { text(detail, R.id.goodName) == "喜糖礼盒" }
        return detail
    }

    private fun confirmOrderFromCart(): MineConfirmOrderActivity {
        val detail = goodsDetail()
        detail.findViewById<View>(R.id.cart).performClick()
        val cart = follow(detail, MineCartActivity::class.java)
        // 结算(1) shows that the cart has loaded one selected item before checkout is tapped.
        waitUntil { text(cart, R.id.cartSize) == "结算(1)" }
        cart.findViewById<View>(R.id.cartSize).performClick()
        val confirm = follow(cart, MineConfirmOrderActivity::class.java)
        // A seller coupon of -20 shows the coupon answer has been applied, so callers get a fully
        // priced page.
        waitUntil { text(confirm, R.id.sellerCouponText) == "-20" }
        return confirm
    }

    private fun addressListFromConfirmOrder(): MineAddressListActivity {
        login()
        val confirm = confirmOrderFromCart()
        confirm.findViewById<View>(R.id.addressBox).performClick()
        val list = follow(confirm, MineAddressListActivity::class.java)
        // The Elvis 0 keeps polling while the list or its adapter is still missing.
        waitUntil { (list.findViewById<RecyclerView>(R.id.addressList)?.adapter?.itemCount ?: 0) == 1 }
        return list
    }

    @Test
    fun mallTabListsCategoriesAndGoodsOfFirstSubcategory() {
        login()
        val main = Robolectric.buildActivity(MainTestActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMall).performClick()
        waitUntil { (main.findViewById<RecyclerView>(R.id.goodListBox)?.adapter?.itemCount ?: 0) == 2 }
        // The first subcategory's id, c11, must be the goodsType of the only goods request.
        assertTrue(requestsTo("/querySellerGoodsList").single().body.contains("\"goodsType\":\"c11\""))
        assertTrue(shown(main.findViewById(R.id.goodListBox)).containsAll(listOf("喜糖礼盒", "￥99.0")))
    }

    @Test
    fun searchFromMallTabListsMatchingGoods() {
        login()
        val main = Robolectric.buildActivity(MainTestActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMall).performClick()
        // Runs pending main-thread work so the mall tab's views exist before searchBox is used.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<EditText>(R.id.searchBox).apply { setText("喜糖") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val list = follow(main, MallGoodListActivity::class.java)
        waitUntil { (list.findViewById<RecyclerView>(R.id.itemList).adapter?.itemCount ?: 0) == 1 }
        assertTrue(requestsTo("/searchAll").single().body.contains("喜糖"))
        assertTrue(shown(list.findViewById(R.id.itemList)).contains("喜糖铁盒"))
    }

    @Test
    fun goodsDetailShowsPricesAndCollects() {
        login()
        val detail = goodsDetail()
        assertEquals("￥99.0", text(detail, R.id.goodPrice))
        // The original price is shown without the currency sign, unlike the sale price.
        assertEquals("129.0", text(detail, R.id.goodOriginalPrice))
        detail.findViewById<View>(R.id.btnCollect).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertTrue(requestsTo("/insertUserCollection").single().body.contains("\"g1\""))
    }

    @Test
    fun bannerImageBehindTwoVideosOpensThatImage() {
        login()
        val banner = goodsDetail().findViewById<Banner<SysMedia, MultipleTypesAdapter>>(R.id.banner)
        val adapter = banner.adapter as MultipleTypesAdapter
        // Banner positions 0 and 1 are the two videos; position 2 is the first image.
        val holder = adapter.onCreateViewHolder(banner.viewPager2.getChildAt(0) as ViewGroup, 2)
        // getRealPosition maps an adapter position back to a data position. The first adapter
        // position whose data position is 2 is bound, which is the first image.
        adapter.onBindViewHolder(holder, (0 until adapter.itemCount).first { adapter.getRealPosition(it) == 2 })
        holder.itemView.performClick()
        // The preview counts only images, so the first image reads 1/2 even though it is third in
        // the banner.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("1/2"))
    }

    @Test
    fun quantityButtonsWorkWithTheSpecDeselected() {
        login()
        goodsDetail().findViewById<View>(R.id.addCartButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The first add happens with the default spec. Tapping 红色款 deselects the spec, and the
        // next add must still count, giving 2. One subtract then gives 1.
        dialog.findViewById<View>(R.id.addBt).performClick()
        byText(dialog.findViewById(R.id.sku), "红色款")!!.performClick()
        dialog.findViewById<View>(R.id.addBt).performClick()
        assertEquals("2", dialog.findViewById<EditText>(R.id.nowNum).text.toString())
        dialog.findViewById<View>(R.id.subBt).performClick()
        assertEquals("1", dialog.findViewById<EditText>(R.id.nowNum).text.toString())
    }

    @Test
    fun addToCartFromDetailThenCartSumsTheItems() {
        login()
        val detail = goodsDetail()
        detail.findViewById<View>(R.id.addCartButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmBt).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "商品添加成功，购物车中可查看" }
        // The cart request must carry spec sp1.
        assertTrue(requestsTo("/insertUserShoppingCart").single().body.contains("sp1"))
        detail.findViewById<View>(R.id.cart).performClick()
        val cart = follow(detail, MineCartActivity::class.java)
        waitUntil { text(cart, R.id.cartSize) == "结算(1)" }
        // 198.0 is 2 × the 99.0 unit price, for the one cart line.
        assertEquals("198.0", text(cart, R.id.allMoney))
        // Measuring and laying out gives the list a size so that it creates row views; otherwise
        // getChildAt(0) would be null.
        cart.findViewById<RecyclerView>(R.id.cartList).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
            .getChildAt(0).findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { requestsTo("/delMyShoppingCart").isNotEmpty() }
        assertTrue(requestsTo("/delMyShoppingCart").single().body.contains("c1"))
        // After the delete answer, the adapter must be empty.
        assertEquals(0, cart.findViewById<RecyclerView>(R.id.cartList).adapter!!.itemCount)
    }

    @Test
    fun confirmOrderAppliesBestCouponAndSubmits() {
        login()
        val confirm = confirmOrderFromCart()
        assertEquals("张三", text(confirm, R.id.userNameInfo))
        // 178 is the 198.0 cart total minus the 20 seller coupon.
        assertTrue(text(confirm, R.id.actualMoney).startsWith("￥178"))
        confirm.findViewById<View>(R.id.submitOrder).performClick()
        waitUntil { requestsTo("/generateSetMealOrder").isNotEmpty() }
        // The order body must carry uc1, the coupon the page picked.
        assertTrue(requestsTo("/generateSetMealOrder").single().body.contains("\"uc1\""))
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(MineCashDeskActivity::class.java.name,
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className)
    }

    @Test
    fun addressListFromConfirmOrderAddsAnAddress() {
        val list = addressListFromConfirmOrder()
        list.findViewById<View>(R.id.addAddress).performClick()
        val form = follow(list, MineAddressActivity::class.java)
        form.findViewById<EditText>(R.id.inputName).setText("李四")
        form.findViewById<EditText>(R.id.inputPhone).setText("13900000000")
        form.findViewById<EditText>(R.id.inputAddress).setText("体育西路2号")
        form.findViewById<View>(R.id.btnSave).performClick()
        // Saving with no region chosen is refused with a toast.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast())
        form.findViewById<View>(R.id.chooseAddress).performClick()
        // Confirming the region dialog unchanged accepts its default, which fills 广东省 广州市 天河区.
        byText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")!!.performClick()
        assertEquals("广东省 广州市 天河区", text(form, R.id.prCityArea))
        form.findViewById<View>(R.id.btnSave).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "添加地址成功" }
        assertTrue(requestsTo("/insertUserAddress").single().body.contains("\"province\":\"广东省\""))
    }

    @Test
    fun addressRefusedByTheServerStaysListed() {
        val list = addressListFromConfirmOrder()
        // Row 0's delete button is tapped, and the answer for it is a refusal.
        laidOut(list.findViewById(R.id.addressList)).getChildAt(0).findViewById<View>(R.id.btnDelete).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "地址删除失败" }
        // One row remains, so a refused delete must not remove the row locally.
        assertEquals(1, list.findViewById<RecyclerView>(R.id.addressList).adapter!!.itemCount)
    }

    @Test
    fun expressScreenShowsTrackingSteps() {
        login()
        // onClick with a null view still starts the express screen for order uod1. The started
        // intent is reused to build that screen with its extras.
        WayToExpressOnClickListener(RuntimeEnvironment.getApplication(), "uod1").onClick(null)
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val express = Robolectric.buildActivity(MineOrderExpressActivity::class.java, next).setup().get()
        // The waybill text fills only after the express answer, so it marks the screen as loaded.
        waitUntil { text(express, R.id.expressNo) == "运单号：SF123" }
        assertTrue(shown(express.findViewById(R.id.expressListBox)).contains("已签收"))
        assertTrue(requestsTo("/getExpresss").single().body.contains("uod1"))
    }
}
