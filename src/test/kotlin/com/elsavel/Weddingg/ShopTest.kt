/*
 * Exercises the shop screens, among them category lists, the shop home page, combos and ordering,
 * works, posts, reviews, the map, ring booking and insurance. Most tests open their first screen
 * from an intent made by GetIntentUtil.getIntent with a type code and an id, so each screen starts
 * with the extras that call puts in. shopPage logs in, opens the home page of seller s1 and waits
 * for the shop name, so tests that use it start from a loaded page. The next screen is reached
 * through follow, routed or nextRoute, or by reading the application's started-activity queue.
 * Tests check what is shown and the request bodies that requestsTo returns.
 */
package com.elsavel.Weddingg

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.ui.activity.shop.AllShopSecondActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopComboIndexActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopComboListActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopCommentListActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopDynamicListActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopFourComboActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopMapActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopMoreActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopPrintDetailActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopPrintListActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopHomePageActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopWuyouActivity
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.marry.AddPingJiaActivity
import com.elsavel.Weddingg.ui.activity.marry.PingJiaActivity
import com.elsavel.Weddingg.ui.activity.mine.MineCashDeskActivity
import com.elsavel.Weddingg.ui.activity.mine.MineClaimFlowActivity
import com.elsavel.Weddingg.ui.activity.mine.MineInsuranceOrderActivity
import com.elsavel.Weddingg.ui.activity.mine.MineNewAppointmentActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopAppointmentRingActivity
import com.elsavel.Weddingg.ui.activity.shop.ShopInsuranceActivity
import com.flyco.tablayout.SlidingTabLayout
import com.elsavel.Weddingg.ui.activity.shop.ShopSubmitOrderActivity
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.kongzue.dialogx.dialogs.WaitDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ShopTest : AppTest() {
    /**
     * Names the backend data set these tests run against. Seller s1 (花间影像), goods g1 and g2, work
     * w1 and every count asserted below come from it.
     */
    override val backendData = "backend-shop"

    /** Logged in, the shop page of 花间影像 (s1) opened by type code 15 and loaded. */
    private fun shopPage(): ShopHomePageActivity {
        // Login has to come before the page is built, since several shop requests and the collect
        // and appointment bodies carry the user's id and name.
        login()
        val page = open(ShopHomePageActivity::class.java, "15", "s1")
        // The shop name shows up only after the seller request answers, so later reads of the
        // page's other views do not need to wait.
        waitUntil { page.findViewById<TextView>(R.id.shopName).text == "花间影像" }
        return page
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /**
     * Builds the intent the app's own navigation would make for this code and id, then takes the
     * activity through setup and returns it.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, code: String, id: String?) =
        Robolectric.buildActivity(type, GetIntentUtil.getIntent(code, app(), id, null)).setup().get()

    /**
     * Moves the main looper's clock two seconds ahead, running every delayed task due in that span
     * before the test goes on.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Searches depth-first for the first EditText whose hint equals the given text, and returns
     * null if none matches. The ring booking form is found this way, by hint.
     */
    private fun edit(v: View, hint: String): EditText? = when (v) {
        is EditText -> v.takeIf { it.hint == hint }
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { edit(v.getChildAt(it), hint) }
        else -> null
    }

    @Test
    fun job30_categoryPageListsShopsOfFirstCategoryAndOpensShop() {
        login()
        val page = open(AllShopSecondActivity::class.java, "14", null)
        val list = page.findViewById<RecyclerView>(R.id.itemList)
        // Two shops are expected for the first category, one of them rated and one with no rating.
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // The list request is made for the first category, c7, without any tab being tapped.
        assertTrue(requestsTo("/querySellerList").single().body.contains("c7"))
        // Measuring and laying out the list gives its rows child views, which texts and getChildAt
        // then read.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertTrue(texts(list).containsAll(listOf("花间影像", "4.5分", "暂无评分")))
        list.getChildAt(0).performClick()
        // The shop opens from an application start, and the intent has to carry sellerId s1.
        val next = shadowOf(app()).nextStartedActivity
        assertEquals(ShopHomePageActivity::class.java.name, next.component?.className)
        assertEquals("s1", next.getStringExtra("sellerId"))
    }

    @Test
    fun job32_shopHomePageShowsSellerAndCollects() {
        val page = shopPage()
        assertEquals("12关注", page.findViewById<TextView>(R.id.shopFocus).text.toString())
        // With no coupons for this seller, the coupon label shows its empty text.
        assertEquals("暂无优惠券", page.findViewById<TextView>(R.id.couponNum).text.toString())
        assertEquals(1, page.findViewById<RecyclerView>(R.id.shopSelectedCombo).adapter!!.itemCount)
        page.findViewById<View>(R.id.btnCollect).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertTrue(requestsTo("/insertUserCollection").single().body.contains("s1"))
    }

    @Test
    fun job40_41_comboDetailShowsPriceAndOrders() {
        login()
        val combo = open(ShopComboIndexActivity::class.java, "16", "g1")
        waitUntil { combo.findViewById<TextView>(R.id.comboTitleView).text == "旅拍套餐" }
        // The combo costs 1999.0, and the order screen below shows 1499.0 still to pay.
        assertEquals("￥1999.0", combo.findViewById<TextView>(R.id.comboPrice).text.toString())
        combo.findViewById<View>(R.id.btnBuy1).performClick()
        val order = follow(combo, ShopSubmitOrderActivity::class.java)
        waitUntil { order.findViewById<EditText>(R.id.inputName).text.toString() == "小美" }
        assertEquals("￥1499.0", order.findViewById<TextView>(R.id.leftPrice).text.toString())
        order.findViewById<EditText>(R.id.inputPhone).setText("")
        order.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("请填写联系人或手机号！", ShadowToast.getTextOfLatestToast())
        // A rejected submit must not show the wait dialog, which shows the check runs before any
        // loading starts.
        assertFalse(WaitDialog.getInstance()?.isShow == true)
        order.findViewById<EditText>(R.id.inputPhone).setText("13900000000")
        // Runs two seconds of delayed tasks before the second submit, so the valid submit is not
        // handled in the same moment as the rejected one.
        later()
        order.findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil { requestsTo("/generateSetMealOrder").isNotEmpty() }
        val body = requestsTo("/generateSetMealOrder").single().body
        assertTrue(body.contains("g1") && body.contains("13900000000"))
        // The cash desk starts only after the order request answers, with the 1499.0 still owed as
        // its amount.
        waitUntil { shadowOf(order).peekNextStartedActivity() != null }
        val desk = follow(order, MineCashDeskActivity::class.java)
        assertEquals("1499.0", desk.findViewById<TextView>(R.id.money).text.toString())
    }

    @Test
    fun job42_appointmentFromShopPageBooksVisit() {
        val page = shopPage()
        page.findViewById<View>(R.id.appointButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // "123" is too short to be a phone number, so the submit is refused with a toast.
        dialog.findViewById<EditText>(R.id.inputPhone).setText("123")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("请填写正确的手机号码！", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.inputPhone).setText("13900000000")
        dialog.findViewById<View>(R.id.btnSubmit).performClick()
        // With a valid number the booking is sent, and its body carries both seller s1 and the
        // user's name.
        waitUntil { ShadowToast.getTextOfLatestToast() == "预约成功" }
        val body = requestsTo("/insertSellerCustomerData").single().body
        assertTrue(body.contains("s1") && body.contains("小美"))
    }

    @Test
    fun job37_shopPageOpensReviewList() {
        val page = shopPage()
        page.findViewById<View>(R.id.allCommentBox).performClick()
        val reviews = follow(page, ShopCommentListActivity::class.java)
        val list = reviews.findViewById<RecyclerView>(R.id.itemList)
        waitUntil { (list.adapter?.itemCount ?: 0) == 1 }
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertTrue(texts(list).containsAll(listOf("小王", "5星", "拍得很美")))
        assertTrue(requestsTo("/getSellerCommentList").single().body.contains("s1"))
    }

    @Test
    fun job39_shopComboListOpensCombo() {
        val page = shopPage()
        page.findViewById<View>(R.id.selectedComboMore).performClick()
        val combos = follow(page, ShopComboListActivity::class.java)
        val list = combos.findViewById<RecyclerView>(R.id.shopComboList)
        // Two combos are listed, and row 1 (棚拍套餐) is tapped below.
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        assertTrue(requestsTo("/querySellerGoodsList").single().body.contains("s1"))
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertTrue(texts(list).containsAll(listOf("旅拍套餐", "棚拍套餐")))
        list.getChildAt(1).performClick()
        var next: android.content.Intent? = null
        // Each poll takes the next started intent off the application's queue and keeps it in
        // next, so the loop ends holding the intent it found.
        waitUntil { next = shadowOf(app()).nextStartedActivity; next != null }
        assertEquals(ShopComboIndexActivity::class.java.name, next!!.component?.className)
        // The combo screen is given goodsId g2, the id of the second row.
        assertEquals("g2", next!!.getStringExtra("goodsId"))
    }

    @Test
    fun job31_fourPillarsPageShowsCategoryTabsAndCombos() {
        login()
        val page = open(ShopFourComboActivity::class.java, "17", "p1")
        // The tabs come from the classification request for p1. any() is used because these
        // endpoints may be called more than once while the page loads.
        waitUntil { page.findViewById<SlidingTabLayout>(R.id.tabBox).tabCount == 2 }
        assertTrue(requestsTo("/querySysClassificationList").any { it.body.contains("p1") })
        val list = page.findViewById<RecyclerView>(R.id.comboListBox)
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // The combo list is loaded for category c13.
        assertTrue(requestsTo("/querySellerGoodsList").any { it.body.contains("c13") })
    }

    @Test
    fun job45_shopPageOpensWorryFreeGuarantees() {
        val page = shopPage()
        page.findViewById<View>(R.id.shopInfoMore).performClick()
        val wuyou = follow(page, ShopWuyouActivity::class.java)
        val list = wuyou.findViewById<RecyclerView>(R.id.itemList)
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertTrue(texts(list).containsAll(listOf("不满意重拍", "成片不满意可免费重拍一次", "准时交片")))
    }

    @Test
    fun job36_shopPageShowsLatestPostAndOpensAllPosts() {
        val page = shopPage()
        assertEquals("五月新品上线", page.findViewById<TextView>(R.id.shop_dynamic_style).text.toString())
        // The latest post's date is shown as a relative label, not as the raw value.
        assertEquals("今天", page.findViewById<TextView>(R.id.shop_dynamic_date).text.toString())
        page.findViewById<View>(R.id.shop_dynamic_more).performClick()
        val posts = follow(page, ShopDynamicListActivity::class.java)
        val list = posts.findViewById<RecyclerView>(R.id.itemList)
        waitUntil { (list.adapter?.itemCount ?: 0) == 2 }
        // Post count and follower count are joined into a single header line.
        assertEquals("30条   12关注", posts.findViewById<TextView>(R.id.shopInfoText).text.toString())
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        assertTrue(texts(list).containsAll(listOf("五月新品上线", "客片分享")))
        assertTrue(requestsTo("/getSellerDynamicList").single().body.contains("s1"))
    }

    @Test
    fun job43_phoneTapDialsMerchantPrivateNumber() {
        val page = shopPage()
        page.findViewById<View>(R.id.phone).performClick()
        var dial: android.content.Intent? = null
        // The dial intent starts only after the private-number request answers, so the loop polls
        // until it shows up.
        waitUntil { dial = shadowOf(app()).nextStartedActivity; dial != null }
        assertEquals(android.content.Intent.ACTION_DIAL, dial!!.action)
        // The number dialed comes from the private-number response, not from the seller's own
        // phone field.
        assertEquals("tel:95013800", dial!!.data.toString())
        val body = requestsTo("/selectPrivateNum").single().body
        assertTrue(body.contains("s1") && body.contains("u1"))
    }

    @Test
    fun job33_shopMoreShowsVideosStoryAndGuarantees() {
        val page = shopPage()
        page.findViewById<View>(R.id.btnShopMore).performClick()
        val more = follow(page, ShopMoreActivity::class.java)
        // shopVideoList is a nullable property, and its adapter exposes count instead of
        // itemCount.
        waitUntil { (more.shopVideoList?.adapter?.count ?: 0) == 1 }
        assertTrue(requestsTo("/getSellerImageList").single().body.contains("s1"))
        // The worry-free labels request is sent separately from the images, so the test waits for
        // it on its own.
        waitUntil { requestsTo("/querySellerWorryFreeLabel").isNotEmpty() }
    }

    @Test
    fun job35_workDetailShowsWorkAndCollects() {
        login()
        val work = open(ShopPrintDetailActivity::class.java, "102", "w1")
        waitUntil { work.findViewById<TextView>(R.id.opusName).text == "海边婚纱照" }
        assertEquals("三亚外景", work.findViewById<TextView>(R.id.opusDetail).text.toString())
        // Before the tap the button reads 收藏, which means the work is not yet collected.
        assertEquals("收藏", work.findViewById<TextView>(R.id.collectText).text.toString())
        work.findViewById<View>(R.id.collectButton).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertTrue(requestsTo("/insertUserCollection").single().body.contains("w1"))
    }

    @Test
    fun job34_shopPageOpensWorksByKind() {
        val page = shopPage()
        assertEquals(1, page.findViewById<RecyclerView>(R.id.shopWork).adapter!!.itemCount)
        page.findViewById<View>(R.id.checkMoreWork).performClick()
        val works = follow(page, ShopPrintListActivity::class.java)
        val types = works.findViewById<RecyclerView>(R.id.typeList)
        // The type list for the works has two entries, and the works list starts with one item.
        waitUntil { (types.adapter?.itemCount ?: 0) == 2 }
        assertEquals(1, works.findViewById<RecyclerView>(R.id.sellerListRc).adapter!!.itemCount)
        // Two works-list requests are expected by the time the types have loaded.
        assertEquals(2, requestsTo("/querysellerOpusList").size)
    }

    @Test
    fun job44_shopLocationShowsMarkerWithNameAndAddress() {
        val page = shopPage()
        page.findViewById<View>(R.id.shop_location).performClick()
        val map = follow(page, ShopMapActivity::class.java)
        // Waits until the marker's name and address have been drawn inside the map view.
        waitUntil { texts(map.findViewById(R.id.mapView)).containsAll(listOf("花间影像", "人民路1号")) }
    }

    @Test
    fun job38_shopReviewIsPublishedAndTheThreadShows() {
        val page = shopPage()
        page.findViewById<View>(R.id.pingJia).performClick()
        // The review sheet is added as a fragment after the tap, and running the delayed tasks
        // lets it attach before the lookup.
        later()
        // The sheet is looked up by the tag it is added under, the activity's class name.
        val sheet = page.supportFragmentManager.findFragmentByTag(ShopHomePageActivity::class.java.name)!!
        sheet.requireView().findViewById<View>(R.id.xinZengPingJia).performClick()
        val write = follow(page, AddPingJiaActivity::class.java)
        assertEquals("花间影像", write.findViewById<TextView>(R.id.shopName).text.toString())
        // Publishing an empty review is refused on the spot with a toast.
        write.findViewById<View>(R.id.btnPublish).performClick()
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast())
        write.findViewById<EditText>(R.id.commentContent).setText("服务周到")
        write.findViewById<View>(R.id.btnPublish).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "发表评价成功" }
        val body = requestsTo("/insertUserEvaluate").single().body
        assertTrue(body, body.contains("服务周到") && body.contains("\"s1\""))
        page.findViewById<View>(R.id.btnList).performClick()
        val thread = follow(page, PingJiaActivity::class.java)
        // The thread screen shows one comment once it loads, and its request asks for children of
        // pid s1.
        waitUntil { thread.findViewById<TextView>(R.id.allCommentBox).text == "全部评论(1)" }
        assertTrue(requestsTo("/getSysPostChilds").single().body.contains("\"pid\":\"s1\""))
    }

    @Test
    fun job46_ringBookingSubmitsAndOpensMyRingAppointments() {
        login()
        // skipRule starts the ring booking screen for seller s1 through a route, and routed then
        // builds that screen.
        GetIntentUtil.skipRule("10001", app(), null, "s1")
        val book = routed(ShopAppointmentRingActivity::class.java)
        val root = book.window.decorView
        // The ring size fields are found by their hints, through edit.
        edit(root, "请输入男款戒圈")!!.setText("18")
        edit(root, "请输入女款戒圈")!!.setText("12")
        // The submit button turns on only after both sizes are filled in, so the test waits for it
        // to be enabled.
        waitUntil { book.findViewById<View>(R.id.bottomButton).isEnabled }
        book.findViewById<View>(R.id.bottomButton).performClick()
        // The success prompt is a view inside the activity's window, not a Dialog, so it is looked
        // up in the decor view.
        waitUntil { root.findViewById<View>(R.id.dialogBtn) != null }
        val body = requestsTo("/userAppointmentAbstain/insert").single().body
        assertTrue(body, body.contains("\"girlSize\":\"12\"") && body.contains("\"sellerId\":\"s1\"") && body.contains("小美"))
        root.findViewById<View>(R.id.dialogBtn).performClick()
        // The prompt's button opens my ring appointments with index 1, the tab for ring bookings,
        // and then closes the booking screen.
        assertEquals(1, nextRoute(MineNewAppointmentActivity::class.java).getIntExtra("index", 0))
        assertTrue(book.isFinishing)
    }

    @Test
    fun job47_insuranceFromMineShowsProgressPolicyAndClaimFlow() {
        login()
        val main = Robolectric.buildActivity(MainTestActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        main.findViewById<View>(R.id.btnInsurance).performClick()
        val ins = routed(ShopInsuranceActivity::class.java)
        // The progress text reads 2/2 once the order count request answers, and with both orders
        // done the order box is hidden.
        waitUntil { ins.findViewById<TextView>(R.id.numberText).text.toString() == "(2/2 已完成两单，快去领取婚嫁险吧)" }
        assertEquals(View.GONE, ins.findViewById<View>(R.id.orderBox).visibility)
        assertTrue(requestsTo("/getOrderNumber").single().body.contains("u1"))
        ins.findViewById<View>(R.id.btnMineIns).performClick()
        val policy = follow(ins, MineInsuranceOrderActivity::class.java)
        // The policy screen shows the insurance image and hides the empty placeholder when the
        // user has a policy.
        waitUntil { policy.findViewById<View>(R.id.insuranceImage).visibility == View.VISIBLE }
        assertEquals(View.GONE, policy.findViewById<View>(R.id.noImage).visibility)
        assertTrue(requestsTo("/findUserInsurance").single().body.contains("u1"))
        // The claim flow is opened from the insurance screen again, not from the policy screen.
        ins.findViewById<View>(R.id.btnClaimFlow).performClick()
        val claim = follow(ins, MineClaimFlowActivity::class.java)
        assertEquals("理赔流程", claim.findViewById<TextView>(R.id.title_content).text.toString())
        // The accident insurance terms are fetched from the file server the setting names (the
        // backend stand-in here).
        val terms = ins.findViewById<TextView>(R.id.btnPdf)
        (terms.text as android.text.Spanned).getSpans(0, terms.length(), android.text.style.ClickableSpan::class.java)[1].onClick(terms)
        // Clicking the second clickable span in the terms text opens the PDF viewer, which then
        // fetches the terms file whose request is waited on below.
        follow(ins, com.elsavel.Weddingg.ui.activity.index.PdfViewActivity::class.java)
        waitUntil { requestsTo("/意外伤害保险条款.pdf").isNotEmpty() }
    }
}
