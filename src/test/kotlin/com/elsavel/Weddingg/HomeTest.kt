/*
 * Drives the home screen under Robolectric and checks what it shows and which screen each control
 * opens. Every test starts from home(), which stores a token and a user, picks a city, builds the
 * main activity and waits for the index to load. It then clears the queue of started activities,
 * so later checks see only the screens the test's own taps open. Taps go through real views:
 * clickText climbs from a matching label to the nearest ancestor that has a click listener.
 * Assertions check both the views and the request bodies that the base class returns through
 * requestsTo.
 */
package com.elsavel.Weddingg

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.ui.activity.index.AllCategoryActivity
import com.elsavel.Weddingg.ui.activity.index.CityPickerActivity
import com.elsavel.Weddingg.ui.activity.index.CouponListActivity
import com.elsavel.Weddingg.ui.activity.index.GlobalSearchActivity
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.index.SearchEngineActivity
import com.elsavel.Weddingg.ui.activity.index.SelectedShopActivity
import com.elsavel.Weddingg.ui.activity.index.QrCodeScanActivity
import com.elsavel.Weddingg.ui.activity.index.HotThemeDetailActivity
import com.elsavel.Weddingg.ui.activity.index.FishMarketingActivity
import com.elsavel.Weddingg.ui.activity.mine.MineConfirmOrderActivity
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.ui.activity.index.WebviewActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopComboIndexActivity
import com.elsavel.Weddingg.ui.widget.MarryTimeDialog
import com.elsavel.Weddingg.ui.widget.NewCountDownDialog
import org.robolectric.shadows.ShadowDialog
import android.view.ViewGroup
import android.webkit.WebView
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class HomeTest : AppTest() {
    /**
     * Overrides a member declared in AppTest. The counts and texts asserted below, such as two
     * combo tabs and the city 杭州, are tied to this value.
     */
    override val backendData = "backend-home"

    /**
     * A getter, so each use takes the shadow of the current application rather than one captured
     * when the test object was built.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    /** Logged in, city 杭州 chosen, main screen on the home tab with the index loaded. */
    private fun home(): MainTestActivity {
        agreeToPrivacy()
        // Token and user are stored before the activity is built, so the screen reads them when it
        // is created. This user's marryTime is the field job18 reads back after changing it.
        MmkvHelper.putObject("user_token", "tok")
        MmkvHelper.putObject("user_userInfo", UserInfo("u1", "13800000000", "", "A1", "小美", "", "1", "2027-05-20",
            "2", "u1", "", "", "", "", 0f, 0f, 0f, "0", null))
        // City code 330100 is what job16, job17 and job28 look for in request bodies and in the
        // page address.
        SharedPreferUtil.insertCity(RuntimeEnvironment.getApplication(), "330100", "杭州")
        val main = Robolectric.buildActivity(MainTestActivity::class.java).setup().get()
        // One item in recyclerBox is taken as the sign that the index answer has arrived.
        // Returning earlier would let tests tap views that are not yet filled.
        waitUntil { main.findViewById<RecyclerView>(R.id.recyclerBox).adapter?.itemCount == 1 }
        // Drops the activities started during setup, so routed and nextStartedActivity checks see
        // only what each test opens.
        app.clearNextStartedActivities()
        return main
    }

    /**
     * Finds the label, then walks up its parents until one has a click listener, because the text
     * view itself is often not the clickable view. A missing text fails at !!. Reaching the root
     * without finding a listener fails at the cast.
     */
    private fun clickText(root: View, text: String) {
        var view: View = findText(root, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Depth-first search in child order. The first match wins, so with duplicate labels only the
     * earliest in the tree is returned. Null means no TextView under view has exactly that text.
     */
    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun job16_homeShowsTheIndexOfTheCityAndItsCategoryTabs() {
        val main = home()
        assertEquals("杭州", main.findViewById<TextView>(R.id.cityNameText).text.toString())
        // single() also asserts that the index was requested exactly once during home().
        assertTrue(requestsTo("/indexApp/queryIndexAll").single().body.contains("330100"))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.wordBanner).visibility)
        assertTrue(texts(main.findViewById(R.id.recyclerBox)).containsAll(listOf("全部分类", "领券中心")))
        val tabs = main.findViewById<TabLayout>(R.id.comboCategoryTab)
        // The tab count is polled because it may still be zero when home() returns.
        waitUntil { tabs.tabCount == 2 }
        val label = tabs.getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.labelContent)
        assertEquals("婚宴酒店", label.text.toString())
        // Scrolling to the tab row and then asking for the global visible rect shows the label is
        // really on screen, not just attached with VISIBLE state.
        main.findViewById<View>(R.id.scrollView).scrollTo(0, tabs.top)
        assertTrue(label.isShown && label.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun job17_aCategoryTabListsItsCombosAndOpensOne() {
        val main = home()
        // Typed nullable because the combo list may not exist yet when polling starts.
        waitUntil { main.findViewById<RecyclerView?>(R.id.comboListBox)?.childCount == 1 }
        val list = main.findViewById<RecyclerView>(R.id.comboListBox)
        // any() rather than single(), so extra goods requests are tolerated. At least one must
        // carry category s1 and the city code.
        assertTrue(requestsTo("/indexApp/querySellerGoodsList").any { it.body.contains("\"goodsType\":\"s1\"") && it.body.contains("330100") })
        assertTrue(texts(list).containsAll(listOf("森系户外婚礼套餐", "花好月圆婚庆")))
        list.getChildAt(0).performClick()
        assertEquals("g17", routed(ShopComboIndexActivity::class.java).intent.getStringExtra("goodsId"))
    }

    @Test
    fun job18_setTheWeddingDateFromTheCountdownDialog() {
        home()
        // The countdown dialog opens by itself after home loads, so the test polls for it instead
        // of triggering it.
        waitUntil { ShadowDialog.getLatestDialog() is NewCountDownDialog }
        val countdown = ShadowDialog.getLatestDialog()
        assertEquals("158", countdown.findViewById<TextView>(R.id.betweenDate).text.toString())
        countdown.findViewById<View>(R.id.btnEdit).performClick()
        // Tapping Edit makes the date dialog the latest one. The cast fails if any other dialog is
        // on top.
        val dialog = ShadowDialog.getLatestDialog() as MarryTimeDialog
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "设置婚期成功" }
        // Confirming without touching the picker sends its default date. That value must then
        // match both the request body and the stored user's marryTime.
        assertTrue(requestsTo("/user/updateUser").single().body.contains("2021-1-1"))
        assertEquals("2021-1-1", MmkvHelper.getUserInfo()!!.marryTime)
    }

    @Test
    fun job19_pickACityReloadsTheHome() {
        val main = home()
        main.findViewById<View>(R.id.btnCity).performClick()
        val picker = follow(main, CityPickerActivity::class.java)
        val list = picker.findViewById<ListView>(R.id.listview_all_city)
        // Four rows are expected. Row 3 is the one whose result carries cityId 310100.
        waitUntil { list.adapter?.count == 4 }
        // getView builds the row directly instead of waiting for ListView layout, and the city
        // name inside it is tapped.
        list.adapter.getView(3, null, list).findViewById<View>(R.id.cityName).performClick()
        assertTrue(picker.isFinishing)
        val result = shadowOf(picker).resultIntent
        assertEquals("310100", result.getStringExtra("cityId"))
        // Hands the picker's result back to main as the system would, paired with the intent main
        // started for a result.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
        // A second index request marks the reload; the first one came from home().
        waitUntil { requestsTo("/indexApp/queryIndexAll").size == 2 }
        assertEquals("上海", main.findViewById<TextView>(R.id.cityNameText).text.toString())
        assertTrue(requestsTo("/indexApp/queryIndexAll").last().body.contains("310100"))
    }

    @Test
    fun job20_21_globalSearchShowsHotWordsAndSearchingShowsResults() {
        val main = home()
        main.findViewById<View>(R.id.inputBar).performClick()
        val search = routed(GlobalSearchActivity::class.java)
        waitUntil { texts(search.findViewById(R.id.hotSearchWord)).contains("婚纱照") }
        val box = search.findViewById<EditText>(R.id.searchBox)
        box.setText("婚纱")
        // Calling onEditorAction with the search action stands in for the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = routed(SearchEngineActivity::class.java)
        val list = results.findViewById<View>(R.id.viewPager)
        waitUntil { texts(list).contains("花漾婚纱") }
        // first() tolerates more than one search request; only the first must carry the typed
        // word.
        assertTrue(requestsTo("/secondaryQueryController/searchAll").first().body.contains("婚纱"))
    }

    @Test
    fun job22_allCategoriesFromTheHomeIcon() {
        val main = home()
        clickText(main.findViewById(R.id.recyclerBox), "全部分类")
        val all = routed(AllCategoryActivity::class.java)
        waitUntil { all.findViewById<RecyclerView>(R.id.firstCategoryBox).adapter?.itemCount == 2 }
        assertTrue(texts(all.findViewById(R.id.firstCategoryBox)).contains("婚宴酒店"))
    }

    @Test
    fun job23_hotThemeFromASplashAdShowsThemesAndWorks() {
        home()
        // A second main activity is built with a sysAdvEvent extra. With classId c9, it must route
        // to the hot theme screen and pass c9 on in the theme query.
        val ad = Intent(RuntimeEnvironment.getApplication(), MainTestActivity::class.java)
            .putExtra("sysAdvEvent", SysAdvEvent("100", "", "", "", "", "", classId = "c9"))
        Robolectric.buildActivity(MainTestActivity::class.java, ad).setup()
        val theme = routed(HotThemeDetailActivity::class.java)
        // Theme tabs and pager content fill separately, so each is polled on its own.
        waitUntil { texts(theme.findViewById(R.id.tabBox)).contains("中式婚礼") }
        assertTrue(requestsTo("/secondaryQueryController/querySysIndustryTheme").single().body.contains("c9"))
        waitUntil { texts(theme.findViewById(R.id.mViewPager)).contains("森林里的婚礼") }
    }

    @Test
    fun job24_selectedShopsFromTheHomeIcon() {
        val main = home()
        clickText(main.findViewById(R.id.recyclerBox), "严选商家")
        val shops = routed(SelectedShopActivity::class.java)
        val box = shops.findViewById<RecyclerView>(R.id.shopListBox)
        waitUntil { box.adapter?.itemCount == 1 }
        assertEquals("严选商家", shops.findViewById<TextView>(R.id.title_content).text.toString())
        assertTrue(requestsTo("/indexApp/querySelectedMerchants").isNotEmpty())
    }

    @Test
    fun job27_scannedCodeOpensItsTarget() {
        val main = home()
        // Camera permission is granted first so that tapping Scan can open the scanner screen.
        app.grantPermissions(android.Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.btnScan).performClick()
        val scan = routed(QrCodeScanActivity::class.java)
        // What the scanner view reports when it reads a code (no camera frames here).
        scan.onScanQRCodeSuccess("{\"eventClickId\":\"18\",\"eventSellerId\":\"\"}")
        // Moves the main looper clock on by 600 ms so delayed work after the scan runs before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertTrue(scan.isFinishing)
        routed(CouponListActivity::class.java)
    }

    @Test
    fun job28_h5PageFromTheHomeIconOpensInTheAppsWebView() {
        val main = home()
        clickText(main.findViewById(R.id.recyclerBox), "婚礼活动")
        val page = routed(WebviewActivity::class.java)
        // The WebView sits as the first child of main_content with no id of its own, so it is
        // reached by position.
        val web = page.findViewById<ViewGroup>(R.id.main_content).getChildAt(0) as WebView
        // The page address must carry the chosen city's code and name, and the login token must
        // not appear in it.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith("https://h5.example/act.html?cityId=330100&cityName=杭州"))
        assertFalse(shadowOf(web).lastLoadedUrl.contains("token="))
    }

    @Test
    fun job29_fishPondActivityAsksToPickAGoodThenGoesToTheOrder() {
        val main = home()
        // The fish pond entry becomes visible only after its data arrives, so the test waits
        // before tapping.
        waitUntil { main.findViewById<View>(R.id.btnFishMarketingBox).visibility == View.VISIBLE }
        main.findViewById<View>(R.id.btnFishMarketing).performClick()
        val fish = routed(FishMarketingActivity::class.java)
        val box = fish.findViewById<RecyclerView>(R.id.recyclerViewBox)
        // childCount shows that the row is laid out and can be tapped, not just counted by the
        // adapter.
        waitUntil { box.adapter?.itemCount == 1 && box.childCount == 1 }
        assertTrue(requestsTo("/secondaryQueryController/boolActiveOrder").single().body.contains("\"4\""))
        fish.findViewById<View>(R.id.btn_buy).performClick()
        // Buying with nothing chosen only toasts. After row 0 is chosen, the same button starts
        // the confirm order screen.
        assertEquals("请先挑选商品", ShadowToast.getTextOfLatestToast())
        box.getChildAt(0).performClick()
        fish.findViewById<View>(R.id.btn_buy).performClick()
        waitUntil { app.peekNextStartedActivity() != null }
        assertEquals(MineConfirmOrderActivity::class.java.name, app.nextStartedActivity.component?.className)
    }

    @Test
    fun job25_couponCentreClaimsACoupon() {
        val main = home()
        main.findViewById<View>(R.id.btnCoupon).performClick()
        val coupons = routed(CouponListActivity::class.java)
        val box = coupons.findViewById<RecyclerView>(R.id.couponListBox)
        waitUntil { box.adapter?.itemCount == 1 && box.childCount == 1 }
        assertTrue(texts(box).contains("婚礼满减券"))
        // The 去领取 label is found inside the coupon list, and clickText climbs from it to whichever
        // parent handles the tap.
        clickText(box, "去领取")
        waitUntil { ShadowToast.getTextOfLatestToast() == "领取成功" }
        assertTrue(requestsTo("/userpc/insertUserCp").single().body.contains("cp1"))
    }
}
