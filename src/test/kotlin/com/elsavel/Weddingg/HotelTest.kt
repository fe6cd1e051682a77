/*
 * Walks the hotel and wedding-car flows under Robolectric against the backend-hotel data folder.
 * The flows cover browsing a hotel's halls, menus and album; ordering a hall with a menu and a
 * date; collecting a car combo; ordering through the car team; and opening a car order to ask for
 * a refund. Screens are entered in three ways: built directly from an intent, followed from the
 * activity that started them, or taken from the application after an ARouter route through routed
 * and nextRoute. Picker results are handed back by hand with receiveResult. Each flow ends by
 * checking a toast or a request body the backend recorded.
 */
package com.elsavel.Weddingg

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.ui.activity.combo.WeddingCarComboDetailActivity
import com.elsavel.Weddingg.ui.activity.hotel.HotelChooseDateActivity
import com.elsavel.Weddingg.ui.activity.hotel.HotelChooseMenuActivity
import com.elsavel.Weddingg.ui.activity.hotel.HotelHomePageActivity
import com.elsavel.Weddingg.ui.activity.hotel.HotelImageVideoActivity
import com.elsavel.Weddingg.ui.activity.hotel.HotelNewMenuDetailActivity
import com.elsavel.Weddingg.ui.activity.hotel.HotelPlaceDetailActivity
import com.elsavel.Weddingg.ui.activity.hotel.HotelSubmitOrderActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCarSubmitOrderActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCarTeamActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCashDeskActivity
import com.elsavel.Weddingg.ui.activity.mine.MineApplyRefundActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCarOrderDetailActivity
import com.elsavel.Weddingg.ui.activity.mine.MineNewOrderListActivity
import org.robolectric.shadows.ShadowDialog
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class HotelTest : AppTest() {
    override val backendData = "backend-hotel"

    private fun app() = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper's clock by 2 s and runs every task that falls due in that time.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun hotelPage(): HotelHomePageActivity {
        login()
        // Passes the type code "28" and hotel id h1 to GetIntentUtil.getIntent as they stand. The
        // wait on the hotel name makes sure the page's first request has returned.
        val page = Robolectric.buildActivity(HotelHomePageActivity::class.java,
            GetIntentUtil.getIntent("28", app(), "h1", null)).setup().get()
        waitUntil { page.findViewById<TextView>(R.id.hotelName).text == "金陵饭店" }
        return page
    }

    /**
     * Lays the list out at 1000 x 3000, taller than laidOut's 2000, so later rows exist as well.
     * row indexes the laid-out children, not adapter positions.
     */
    private fun <T : Activity> tapRow(from: Activity, list: Int, row: Int, type: Class<T>): T {
        val rc = from.findViewById<RecyclerView>(list)
        rc.measure(0, 0); rc.layout(0, 0, 1000, 3000)
        rc.getChildAt(row).performClick()
        return follow(from, type)
    }

    @Test
    fun job48_hotelHomePageShowsPriceHallsAndMenus() {
        val page = hotelPage()
        assertEquals("￥3000~5000/桌", page.findViewById<TextView>(R.id.hotelPriceText).text.toString())
        assertEquals(1, page.findViewById<RecyclerView>(R.id.placeList).adapter!!.itemCount)
        val menus = page.findViewById<RecyclerView>(R.id.menuList)
        menus.measure(0, 0); menus.layout(0, 0, 1000, 3000)
        assertTrue(texts(menus).containsAll(listOf("如意宴", "￥3000.00 /桌", "富贵宴")))
        // The hall info request must carry h1, and single() also rules out a second call.
        assertTrue(requestsTo("/getWeddingHotelHallInfo").single().body.contains("h1"))
    }

    @Test
    fun job51_menuDetailShowsOneTabPerMenu() {
        val page = hotelPage()
        // Tapping the second menu row must open the detail with tab 1 of its two menu tabs
        // selected.
        val detail = tapRow(page, R.id.menuList, 1, HotelNewMenuDetailActivity::class.java)
        val tabs = detail.findViewById<TabLayout>(R.id.tabBox)
        waitUntil { tabs.tabCount == 2 }
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals("富贵宴", tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.tabTitle).text.toString())
    }

    @Test
    fun job50_52_53_54_hallDetailChooseMenuAndDateAndSubmitOrder() {
        val page = hotelPage()
        val hall = tapRow(page, R.id.placeList, 0, HotelPlaceDetailActivity::class.java)
        // The buy button only gets its listener after the hall list has arrived, so the wait
        // covers both; a click before that finds no listener.
        waitUntil { requestsTo("/getWeddingHotelHallList").isNotEmpty() && hall.findViewById<View>(R.id.btnBuy).hasOnClickListeners() }
        hall.findViewById<View>(R.id.btnBuy).performClick()
        val order = routed(HotelSubmitOrderActivity::class.java)
        var pick: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The order screen opens the menu picker by itself, for a result, with request code 10005.
        waitUntil { pick = shadowOf(order).nextStartedActivityForResult; pick != null }
        assertEquals(10005, pick!!.requestCode)
        order.findViewById<View>(R.id.addBt).performClick()
        val choose = Robolectric.buildActivity(HotelChooseMenuActivity::class.java, pick!!.intent).setup().get()
        // Confirming with no row selected must only show the toast.
        choose.findViewById<View>(R.id.bottomButton).performClick()
        assertEquals("请选择一个菜单！", ShadowToast.getTextOfLatestToast())
        val rc = choose.findViewById<RecyclerView>(R.id.menuListRc)
        rc.measure(0, 0); rc.layout(0, 0, 1000, 3000)
        rc.getChildAt(0).performClick()
        choose.findViewById<View>(R.id.bottomButton).performClick()
        shadowOf(order).receiveResult(pick!!.intent, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        waitUntil { order.findViewById<EditText>(R.id.phoneInputBox).text.isNotEmpty() }
        assertEquals("包含菜品（2）", order.findViewById<TextView>(R.id.dishesTitle).text.toString())
        assertEquals("￥30000", order.findViewById<TextView>(R.id.payMoney).text.toString())
        order.findViewById<View>(R.id.submitButton).performClick()
        // Submitting before a service time is picked must be refused with the missing-fields
        // toast.
        assertEquals("请检查姓名、联系方式、服务时间是否填写", ShadowToast.getTextOfLatestToast())
        order.findViewById<View>(R.id.btnSelectTime).performClick()
        var date: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitUntil { date = shadowOf(order).nextStartedActivityForResult; date != null }
        val schedule = Robolectric.buildActivity(HotelChooseDateActivity::class.java, date!!.intent).setup().get()
        val afternoon = schedule.findViewById<TextView>(R.id.afternoonText)
        // The afternoon slot is tapped only once its text says it can be booked, and the morning
        // text must read as full.
        waitUntil { afternoon.text.toString() == "下午：可预约(点击选择)" }
        assertEquals("上午：已满", schedule.findViewById<TextView>(R.id.morningText).text.toString())
        afternoon.performClick()
        shadowOf(order).receiveResult(date!!.intent, shadowOf(schedule).resultCode, shadowOf(schedule).resultIntent)
        // The service time shows a date followed by " 下午" for the afternoon slot that was chosen.
        assertTrue(order.findViewById<TextView>(R.id.serviceTimeBox).text.endsWith(" 下午"))
        // Moves the clock 2 s past the first submit tap, which keeps the two taps apart for the
        // double-tap guard.
        later()
        order.findViewById<View>(R.id.submitButton).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "下单成功" }
        val body = requestsTo("/generateSetMealOrder").single().body
        assertTrue(body.contains("b1") && body.contains("m1") && body.contains("x2"))
    }

    @Test
    fun job55_56_weddingCarComboCollectsAndOpensCarTeam() {
        login()
        // skipRule starts the route itself, and routed then takes the started activity from the
        // application.
        GetIntentUtil.skipRule("16", app(), "car1", "9", "2")
        val car = routed(WeddingCarComboDetailActivity::class.java)
        waitUntil {
            // Each poll also advances the clock by 50 ms, for content that is posted with a delay
            // and would not appear on idle() alone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            texts(car.window.decorView).contains("奔驰S级头车")
        }
        assertTrue(requestsTo("/querySellerGoods").single().body.contains("car1"))
        car.findViewById<View>(R.id.firstIcon).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertTrue(requestsTo("/insertUserCollection").single().body.contains("\"isDel\":\"2\""))
        car.findViewById<View>(R.id.btnTeam).performClick()
        val team = routed(MineCarTeamActivity::class.java)
        val rows = team.findViewById<RecyclerView>(R.id.recyclerViewBox)
        waitUntil { (rows.adapter?.itemCount ?: 0) == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        assertTrue(texts(rows).contains("奔驰S级 黑色"))
        assertTrue(requestsTo("/getUserShoppingCarCartList").single().body.contains("s9"))
    }

    @Test
    fun job57_carTeamOrderWithTimeGoesToCashDesk() {
        login()
        GetIntentUtil.skipRule("106", app(), "s9", null)
        val team = routed(MineCarTeamActivity::class.java)
        waitUntil { (team.findViewById<RecyclerView>(R.id.recyclerViewBox).adapter?.itemCount ?: 0) == 1 }
        team.findViewById<View>(R.id.btnCheck).performClick()
        team.findViewById<View>(R.id.btnBuy).performClick()
        val order = routed(MineCarSubmitOrderActivity::class.java)
        waitUntil { requestsTo("/toplaceTheOrder").isNotEmpty() }
        order.findViewById<EditText>(R.id.nameInputBox).setText("小美")
        order.findViewById<EditText>(R.id.phoneInputBox).setText("13900000000")
        order.findViewById<View>(R.id.submitButton).performClick()
        // Name and phone alone are not enough: the missing use time must block submission with its
        // toast.
        assertEquals("请填写用车时间", ShadowToast.getTextOfLatestToast())
        order.findViewById<View>(R.id.btnSelectTime).performClick()
        // Confirming the picker dialog unchanged takes its default time. The test only checks that
        // it begins with "202", then expects it verbatim in the order body.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        val time = order.findViewById<TextView>(R.id.serviceTimeBox).text.toString()
        assertTrue(time.startsWith("202"))
        order.findViewById<View>(R.id.submitButton).performClick()
        // Submitting must route to the cash desk; nextRoute fails unless that class is the next
        // activity started.
        nextRoute(MineCashDeskActivity::class.java)
        val body = requestsTo("/generateSetMealOrder").single().body
        assertTrue(body.contains("sp1") && body.contains(time))
    }

    @Test
    fun job49_hotelAlbumSplitsVideosAndPhotos() {
        val page = hotelPage()
        page.findViewById<View>(R.id.btnHotelImage).performClick()
        val album = follow(page, HotelImageVideoActivity::class.java)
        // Waits on the photo count label. The single video is counted separately, so the image
        // list holds 2 rows, not 3.
        waitUntil { album.findViewById<TextView>(R.id.imageBox).text.toString() == "图片(2)" }
        assertEquals("视频(1)", album.findViewById<TextView>(R.id.videoBox).text.toString())
        assertEquals(2, album.findViewById<RecyclerView>(R.id.image_list).adapter!!.itemCount)
        assertTrue(requestsTo("/getSellerBanquetHallImg").single().body.contains("h1"))
    }

    @Test
    fun job58_carOrderFromOrderListShowsDetailAndAsksRefund() {
        login()
        val list = Robolectric.buildActivity(MineNewOrderListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.shopListBox)
        waitUntil { rows.adapter?.itemCount == 1 }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 3000)
        rows.getChildAt(0).performClick()
        val detail = routed(MineCarOrderDetailActivity::class.java)
        // The use-time line is the signal that the order detail has been filled in.
        waitUntil { texts(detail.window.decorView).contains("用车时间：2027-05-20 08:00") }
        assertTrue(texts(detail.window.decorView).containsAll(listOf("星辰婚车", "NO20261203", "意向金：已支付", "尾款：待支付")))
        assertTrue(requestsTo("/getUserOrderDetail").single().body.contains("\"uoId\":\"o7\""))
        detail.findViewById<View>(R.id.btnRefund).performClick()
        val refund = nextRoute(MineApplyRefundActivity::class.java)
        // The refund route carries the order number and the paid amount as strings, and the detail
        // screen finishes after starting it.
        assertEquals("NO20261203", refund.getStringExtra("orderNo"))
        assertEquals("800", refund.getStringExtra("payMoney"))
        assertTrue(detail.isFinishing)
    }
}
