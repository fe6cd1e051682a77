/*
 * Drives the screens reached from the 我的 tab under Robolectric, with one test per user flow,
 * against the backend data named by backendData. Most tests start from mineTab, which writes a
 * token and a UserInfo into MmkvHelper before MainTestActivity is built, so the app starts with a
 * logged-in user. A test then taps a view and gets the next screen in one of two ways: follow
 * handles activities started from the current one, and route handles starts recorded on the
 * application, as ARouter makes them. Assertions check both the texts on screen and the request
 * bodies that requestsTo returns. ButtonClickUtil keeps its last accepted tap in a static field,
 * so noRecentTap has to run before any submit tap that follows another tap within a second.
 */
package com.elsavel.Weddingg

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.mine.*
import com.elsavel.Weddingg.utils.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Gives every test a screen 2000dp tall, so longer layouts and lists have room to lay out their
 * rows before the tests read children by index.
 */
@Config(qualifiers = "h2000dp")
class MineTest : AppTest() {
    /**
     * Names the backend data set this class runs against. Every expected id, count and text in the
     * tests below, such as CouponNum 3, CollectionNum 5 and JiFenNum 120, depends on what that set
     * holds.
     */
    override val backendData = "backend-mine"

    /** Logged in as 小美, the main screen with the 我的 tab tapped and its counts loaded. */
    private fun mineTab(): MainTestActivity {
        // Privacy consent and login state have to be in place before the activity is built,
        // because setup() runs onCreate at once and reads them there.
        agreeToPrivacy()
        // The header checks in later tests expect this same token ("tok") to come back on
        // requests.
        MmkvHelper.putObject("user_token", "tok")
        // The stored user supplies ids and texts that later tests read back: id u1 in request
        // bodies, the phone number in the withdrawal body, A1 and 小美 in the QR share link, and the
        // name on the tab.
        MmkvHelper.putObject("user_userInfo", UserInfo("u1", "13800000000", "", "A1", "小美", "", "1",
            "2027-05-20", "2", "u1", "", "", "", "", 0f, 0f, 0f, "0", null))
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab tap.
        val main = Robolectric.buildActivity(MainTestActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMine).performClick()
        // CouponNum reaching "3" shows that the tab's counts request has come back, so callers can
        // read the other counts without waiting again.
        waitUntil { main.findViewById<TextView>(R.id.CouponNum).text == "3" }
        return main
    }

    private fun tap(main: MainTestActivity, id: Int) = main.findViewById<View>(id).performClick()

    /** The screen that a tap on the loaded 我的 tab opens. */
    private fun <T : android.app.Activity> fromMineTab(id: Int, type: Class<T>): T {
        val main = mineTab()
        tap(main, id)
        // follow is given main because the tapped tab entries start their screens from the main
        // activity, not from the application.
        return follow(main, type)
    }

    /** Starts the activity that an ARouter route (started from the application) asked for. */
    private fun <T : android.app.Activity> route(type: Class<T>): T {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The start can come from a posted task, so this polls with peek, which reads the queued
        // intent without taking it off the queue.
        waitUntil { app.peekNextStartedActivity() != null }
        // nextStartedActivity removes the intent from the queue, so a second route call in the
        // same test sees the start that comes after this one.
        val next = app.nextStartedActivity
        // Checking the class before building means a wrong screen fails here with both names
        // shown, not later on a missing view.
        assertEquals(type.name, next.component?.className)
        // The recorded intent is passed on, so any extras the route put in reach the built
        // activity.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /** ButtonClickUtil drops a tap within 1 s of the last accepted one, in any earlier test too. */
    private fun noRecentTap() = com.elsavel.Weddingg.ui.utils.ButtonClickUtil::class.java
        .getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)

    /**
     * Reads whichever dialog was shown last, so it must be called straight after the tap that
     * opens the wanted dialog.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun orderList(): MineNewOrderListActivity {
        val list = fromMineTab(R.id.myOrder, MineNewOrderListActivity::class.java)
        // Three rows are expected. Later tests use row 0 as the order awaiting review (O1001), row
        // 1 as the unpaid order with a cancel button (O1002), and row 2 as the order whose balance
        // is due (o3).
        waitUntil { list.findViewById<RecyclerView>(R.id.shopListBox).adapter?.itemCount == 3 }
        return list
    }

    @Test
    fun job88_mineTabShowsTheUserAndHisCounts() {
        val main = mineTab()
        assertEquals("小美", main.findViewById<TextView>(R.id.usernameBox).text)
        assertEquals("婚期：2027-05-20", main.findViewById<TextView>(R.id.marryTimeBox).text)
        assertEquals("5", main.findViewById<TextView>(R.id.CollectionNum).text)
        assertEquals("120", main.findViewById<TextView>(R.id.JiFenNum).text)
    }

    @Test
    fun job89_personalInfoChangesTheSex() {
        val main = mineTab()
        tap(main, R.id.login)
        val info = route(MinePersonalInfoActivity::class.java)
        assertEquals("小美", info.findViewById<TextView>(R.id.userNameBox).text)
        assertEquals("女", info.findViewById<TextView>(R.id.sexBox).text)

        info.findViewById<View>(R.id.genderBox).performClick()
        dialog().findViewById<View>(R.id.btnPickBySelect).performClick()
        waitUntil { info.findViewById<TextView>(R.id.sexBox).text == "男" }
        val update = requestsTo("/user/updateUser").single()
        // The token header has to match the one that mineTab stored.
        assertTrue(update.body.contains("\"sex\": \"1\""))
        assertEquals("tok", update.headers["token"])
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun job92_orderListShowsTheOrdersWithTheirStatus() {
        val list = orderList()
        val shown = texts(list.findViewById(R.id.shopListBox))
        assertTrue(shown.toString(), shown.containsAll(listOf("订单号：O1001", "花嫁婚礼", "待评价", "浪漫套餐", "待付款", "取消订单")))
        // first() is used instead of single(), so the test still passes if the list screen sends
        // its query more than once.
        assertTrue(requestsTo("/my/queryMyOrder").first().body.contains("\"uoUserId\":\"u1\""))
    }

    @Test
    fun job93_orderDetailShowsTheOrder() {
        val list = orderList()
        // Row 0 opens the detail screen, and the request asserted below carries that row's uoId,
        // o1.
        list.findViewById<RecyclerView>(R.id.shopListBox).getChildAt(0).performClick()
        val detail = follow(list, MineOrderDetailActivity::class.java)
        waitUntil { detail.findViewById<TextView>(R.id.orderIdText).text == "NO20261201" }
        assertEquals("待付尾款", detail.findViewById<TextView>(R.id.orderStatusText).text)
        assertEquals("尾款：待支付", detail.findViewById<TextView>(R.id.leftText).text)
        assertEquals("定金支付", detail.findViewById<TextView>(R.id.payTypeText).text)
        assertTrue(requestsTo("/userOrder/getUserOrderDetail").single().body.contains("\"uoId\":\"o1\""))
    }

    @Test
    fun job94_cancelAnUnpaidOrder() {
        val list = orderList()
        // Row 1 holds the unpaid order, and its firstButton is the cancel action.
        val row = list.findViewById<RecyclerView>(R.id.shopListBox).getChildAt(1)
        row.findViewById<View>(R.id.firstButton).performClick()
        // The cancel request is sent asynchronously after the tap, so the body can only be read
        // once it has been recorded.
        waitUntil { requestsTo("/orderCenter/dealOrder").isNotEmpty() }
        // The body is compared whole, so key order, the status value and the empty isDel all have
        // to match exactly.
        assertEquals("{\"orderId\":\"O1002\",\"status\":\"10\",\"uodId\":\"d2\",\"isDel\":\"\"}",
            requestsTo("/orderCenter/dealOrder").single().body)
    }

    @Test
    fun job95_payTheBalanceOfAnOrder() {
        val list = orderList()
        // Row 2 is the order with a balance still owed, and its secondButton is expected to read
        // 支付尾款.
        val button = list.findViewById<RecyclerView>(R.id.shopListBox).getChildAt(2).findViewById<TextView>(R.id.secondButton)
        assertEquals("支付尾款", button.text)
        button.performClick()
        // The cash desk opens only after the balance request answers, so the test waits for the
        // start before checking that request.
        waitUntil { shadowOf(list).peekNextStartedActivity() != null }
        assertEquals("{\"orderId\":\"o3\",\"payType\":\"2\"}", requestsTo("/orderCenter/getEndSetMealOrder").single().body)
        val desk = follow(list, MineCashDeskActivity::class.java)
        assertEquals("4000.0", desk.findViewById<TextView>(R.id.money).text)
        assertEquals("花嫁婚礼", desk.findViewById<TextView>(R.id.sellerName).text)
    }

    @Test
    fun job96_applyForARefund() {
        // The refund screen is built directly, with the order number and amount as extras, without
        // going through the mine tab.
        val intent = Intent().putExtra("orderNo", "NO20261201").putExtra("payMoney", "5000")
        val refund = Robolectric.buildActivity(MineApplyRefundActivity::class.java, intent).setup().get()
        // With no reason chosen, the submit check fails on the spot and the toast can be read
        // without waiting.
        refund.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast())

        // The reason picker has nothing to list until the refund reasons have loaded, so the test
        // waits for that request first.
        waitUntil { requestsTo("/userOrder/getRefundList").isNotEmpty() }
        refund.findViewById<View>(R.id.refundReasonBox).performClick()
        waitUntil { dialog().findViewById<RecyclerView>(R.id.itemList).childCount == 2 }
        dialog().findViewById<RecyclerView>(R.id.itemList).getChildAt(0).performClick()
        assertEquals("行程有变", refund.findViewById<TextView>(R.id.reasonText).text)
        refund.findViewById<EditText>(R.id.userExplainText).setText("婚期改了")
        // The first submit tap above set ButtonClickUtil's time, and without this reset the second
        // tap would be dropped as a repeat.
        noRecentTap()
        refund.findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "申请成功" }
        val body = requestsTo("/userRefund/insertUserRefund").single().body
        // refundReasonId r1 belongs to the first reason row, the one tapped above, whose text is
        // 行程有变.
        assertTrue(body.contains("\"orderNo\":\"NO20261201\"") && body.contains("\"refundReasonId\":\"r1\"") && body.contains("婚期改了"))
    }

    @Test
    fun job97_afterSaleListAndRefundDetail() {
        val main = mineTab()
        tap(main, R.id.afterSale)
        val after = route(MineAfterOrderActivity::class.java)
        // The after-sale list is expected to hold one refund, which is then opened to check its
        // detail.
        waitUntil { after.findViewById<RecyclerView>(R.id.itemList).adapter?.itemCount == 1 }
        val shown = texts(after.findViewById(R.id.itemList))
        assertTrue(shown.toString(), shown.containsAll(listOf("订单号：NO20261201", "退款申请中", "花嫁婚礼", "1000")))
        after.findViewById<RecyclerView>(R.id.itemList).getChildAt(0).performClick()
        val detail = follow(after, MineRefundDetailActivity::class.java)
        waitUntil { detail.findViewById<TextView>(R.id.refundStatusText).text == "退款中" }
        assertEquals("婚期改了", detail.findViewById<TextView>(R.id.refundMarkText).text)
        assertTrue(requestsTo("/userRefund/getUserRefundById").single().body.contains("\"rf1\""))
    }

    @Test
    fun job98_reviewAServedOrder() {
        val list = orderList()
        // On the awaiting-review order in row 0, secondButton opens the publish-comment screen for
        // O1001.
        list.findViewById<RecyclerView>(R.id.shopListBox).getChildAt(0).findViewById<View>(R.id.secondButton).performClick()
        val review = follow(list, MinePublishCommentActivity::class.java)
        // The publish screen lists one item to review, and publishing waits until that row has
        // been laid out.
        waitUntil { review.findViewById<RecyclerView>(R.id.itemList).childCount == 1 }
        review.findViewById<EditText>(R.id.commentContent).setText("服务很好")
        // The row button tap a moment ago may have set ButtonClickUtil's time, so it is reset so
        // the publish tap gets through.
        noRecentTap()
        review.findViewById<View>(R.id.btnPublish).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "发表评论成功" }
        val body = requestsTo("/insertUserEvaluate").single().body
        assertTrue(body.contains("服务很好") && body.contains("\"O1001\""))
    }

    @Test
    fun job101_couponsListsTheUnusedCoupons() {
        val coupons = fromMineTab(R.id.myCouponBox, MineCouponActivity::class.java)
        waitUntil { coupons.findViewById<RecyclerView>(R.id.recyclerViewBox).adapter?.itemCount == 3 }
        val shown = texts(coupons.findViewById(R.id.recyclerViewBox))
        assertTrue(shown.toString(), shown.containsAll(listOf("花嫁婚礼", "满1000可用", "全场津贴", "无门槛")))
    }

    @Test
    fun job26_newUserCouponOpensTheZoneWhichShowsGoodsAndClaims() {
        val coupons = fromMineTab(R.id.myCouponBox, MineCouponActivity::class.java)
        val box = coupons.findViewById<RecyclerView>(R.id.recyclerViewBox)
        waitUntil { box.adapter?.itemCount == 3 }
        // Laying the list out at 1080x3000 makes all three rows get child views, so getChildAt(2)
        // is not null.
        box.measure(0, 0); box.layout(0, 0, 1080, 3000)
        // The third coupon's confirm button opens the new-user zone instead of a shop.
        box.getChildAt(2).findViewById<View>(R.id.confirmBt).performClick()
        val zone = follow(coupons, com.elsavel.Weddingg.ui.activity.index.NewPersonActivity::class.java)
        waitUntil { zone.findViewById<RecyclerView>(R.id.goodListBox).adapter?.itemCount == 1 }
        // toString() is needed because the view may hold a Spanned, which would not equal a plain
        // String.
        assertEquals("领取后7天内可用", zone.findViewById<TextView>(R.id.couponTime).text.toString())
        zone.findViewById<View>(R.id.receiveBt).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "领取成功" }
        assertTrue(requestsTo("/userpc/insertUserCp").single().body.contains("np1"))
    }

    @Test
    fun job102_collectionsListTheCollectedCombos() {
        val collect = fromMineTab(R.id.myCollectBox, MineCollectActivity::class.java)
        // collectComboListRc is nullable, so a null list keeps the wait false instead of throwing.
        waitUntil { collect.collectComboListRc?.adapter?.itemCount == 1 }
        // The collections query is expected to ask for collectType 2, the kind this screen's combo
        // list shows.
        assertTrue(requestsTo("/userCollection/queryAll").single().body.contains("\"collectType\":\"2\""))
        assertTrue(texts(collect.collectComboListRc!!).containsAll(listOf("花嫁婚礼", "浪漫套餐", "￥4999.0")))
    }

    @Test
    fun job103_footprintsShowAndClear() {
        val foot = fromMineTab(R.id.myFootprintBox, MineFootPrintActivity::class.java)
        // The footprints are matched anywhere in the window, because the date heading is not
        // inside a single known list.
        waitUntil { texts(foot.window.decorView).contains("12月01日") }
        foot.findViewById<View>(R.id.right_title).performClick()
        // Clearing asks for confirmation, and the request is only sent after btnConfirm in that
        // dialog.
        dialog().findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "清空成功" }
        assertTrue(requestsTo("/userBrowsingFootprints/deleteUserBrowsingFoot").single().body.contains("\"2\""))
    }

    @Test
    fun job99_appointmentsListTheBookedShops() {
        val main = mineTab()
        tap(main, R.id.myAppointmentBox)
        val appointments = route(MineNewAppointmentActivity::class.java)
        waitUntil { appointments.findViewById<RecyclerView>(R.id.itemList).adapter?.itemCount == 1 }
        val shown = texts(appointments.findViewById(R.id.itemList))
        assertTrue(shown.toString(), shown.containsAll(listOf("婚纱摄影", "待服务", "预约时间：2026-12-10 14:00", "花嫁婚礼", "幸福路1号")))
    }

    @Test
    fun job100_reviewAnAppointment() {
        val main = mineTab()
        tap(main, R.id.myAppointmentBox)
        val appointments = route(MineNewAppointmentActivity::class.java)
        waitUntil { appointments.findViewById<RecyclerView>(R.id.itemList).adapter?.itemCount == 1 }
        appointments.findViewById<RecyclerView>(R.id.itemList).getChildAt(0).findViewById<View>(R.id.commentBt).performClick()
        val comment = follow(appointments, MineAppointmentCommentActivity::class.java)
        assertEquals("花嫁婚礼", comment.findViewById<TextView>(R.id.shopName).text)
        // The stored user's ids go into the body along with the text, which is why the checks look
        // for cd1 and s1 as well.
        comment.findViewById<EditText>(R.id.commentContent).setText("拍得很美")
        // The commentBt tap on the appointment row may have set ButtonClickUtil's time, so it is
        // reset before publishing.
        noRecentTap()
        comment.findViewById<View>(R.id.btnPublish).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "发表评论成功" }
        val body = requestsTo("/insertUserEvaluate").single().body
        assertTrue(body, body.contains("拍得很美") && body.contains("\"cd1\"") && body.contains("\"s1\""))
    }

    @Test
    fun job90_editTheSignature() {
        val main = mineTab()
        tap(main, R.id.login)
        val info = route(MinePersonalInfoActivity::class.java)
        info.findViewById<View>(R.id.signerBox).performClick()
        val signer = route(MineEditSignerActivity::class.java)
        // Saving an empty signature is refused with a toast before any request is sent.
        signer.findViewById<View>(R.id.right_title).performClick()
        assertEquals("请编辑个性签名", ShadowToast.getTextOfLatestToast())
        signer.findViewById<EditText>(R.id.signerInput).setText("执子之手")
        // The counter shows the typed length against a limit of 50; the four characters of 执子之手
        // give 4/50.
        assertEquals("4/50", signer.findViewById<TextView>(R.id.wordNumber).text)
        signer.findViewById<View>(R.id.right_title).performClick()
        // The editor closes itself after a successful save, so waiting for isFinishing shows that
        // the request has answered.
        waitUntil { signer.isFinishing }
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        assertTrue(requestsTo("/user/updateUser").single().body.contains("\"autograph\":\"执子之手\""))
    }

    @Test
    fun job91_inviteQrCode() {
        val main = mineTab()
        tap(main, R.id.firstIcon)
        val qr = route(MineNewQrCodeActivity::class.java)
        // The QR screen is ready once one image has been generated into imageList.
        waitUntil { qr.imageList.size == 1 }
        // The share link is built from the stored user's name 小美 and invite code A1.
        assertEquals("https://h5.weddingapp.example/#/download?myUser=小美&myCode=A1", qr.shareUrl)
    }

    @Test
    fun job104_balanceShowsAmountsAndBill() {
        val balance = fromMineTab(R.id.myBalance, MineBalanceActivity::class.java)
        // 88.5 is the available amount and 20 the amount already withdrawn, both taken from the
        // balance response.
        waitUntil { balance.findViewById<TextView>(R.id.availableMoney).text == "88.5" }
        assertEquals("20", balance.findViewById<TextView>(R.id.withdrawMoney).text)
        assertTrue(texts(balance.findViewById(R.id.itemList)).containsAll(listOf("推荐收益", "已到账", "+88.5")))
    }

    @Test
    fun job107_pointsListGainsAndDeductions() {
        val points = fromMineTab(R.id.myJiFen, JiFenActivity::class.java)
        assertEquals("120", points.findViewById<TextView>(R.id.keYongJiFenNum).text)
        assertEquals("15", points.findViewById<TextView>(R.id.dongJieJiFenNum).text)
        waitUntil { points.findViewById<RecyclerView>(R.id.shopListBox).adapter?.itemCount == 2 }
        val shown = texts(points.findViewById(R.id.shopListBox))
        assertTrue(shown.toString(), shown.containsAll(listOf("+120", "O1001", "-30", "O1003")))
        // Opening the points list asks for page 1.
        assertTrue(requestsTo("/queryMyPointsList").single().body.contains("\"pageNum\":1"))
    }

    @Test
    fun job111_settingsShowTheBindState() {
        val settings = fromMineTab(R.id.secondIcon, MineSettingActivity::class.java)
        // The first channel is reported as bound and the second as not bound, and each label is
        // read from the response.
        waitUntil { settings.findViewById<TextView>(R.id.wechatBindText).text == "(已绑定，如需更改可重新点击绑定)" }
        assertEquals("(未绑定，点击绑定)", settings.findViewById<TextView>(R.id.wechatBindText2).text)
    }

    @Test
    fun job112_sendFeedback() {
        val settings = fromMineTab(R.id.secondIcon, MineSettingActivity::class.java)
        settings.findViewById<View>(R.id.feedBack).performClick()
        val feedback = follow(settings, MineFeedbackActivity::class.java)
        // With empty feedback the submit is refused on the spot with a toast.
        feedback.findViewById<View>(R.id.right_title).performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<EditText>(R.id.feedBackText).setText("很好用")
        feedback.findViewById<View>(R.id.right_title).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交反馈成功" }
        assertEquals("{\"content\":\"很好用\",\"userId\":\"u1\"}", requestsTo("/insertUserFeedback").single().body)
    }

    @Test
    fun job105_withdrawPartOfTheBalance() {
        val balance = fromMineTab(R.id.myBalance, MineBalanceActivity::class.java)
        waitUntil { balance.findViewById<TextView>(R.id.availableMoney).text == "88.5" }
        balance.findViewById<View>(R.id.btnWithdraw).performClick()
        val withdraw = follow(balance, MineWithdrawActivity::class.java)
        val money = withdraw.findViewById<EditText>(R.id.moneyInput)
        // The amount field starts filled with the whole available balance, 88.5.
        assertEquals("88.5", money.text.toString())
        withdraw.findViewById<View>(R.id.btnWithdraw).performClick()
        // With no payment method picked the submit is refused, even though an amount is present.
        assertEquals("请选择提现方式或填写提现金额", ShadowToast.getTextOfLatestToast())
        withdraw.findViewById<View>(R.id.aliLayout).performClick()
        withdraw.findViewById<EditText>(R.id.inputCode).setText("1234")
        money.setText("100")
        withdraw.findViewById<View>(R.id.btnWithdraw).performClick()
        // 100 is more than the 88.5 available, so the screen refuses it with the over-limit toast.
        assertEquals("提现金额大于可提现金额，请重新输入！", ShadowToast.getTextOfLatestToast())
        money.setText(".")
        withdraw.findViewById<View>(R.id.btnWithdraw).performClick()
        // A lone "." is not a usable amount, so it gets the same toast as a missing method or
        // amount.
        assertEquals("请选择提现方式或填写提现金额", ShadowToast.getTextOfLatestToast())
        money.setText("50")
        // 50 is within 88.5, so this tap sends the request. The body below shows the amount sent
        // back as "50.0" and the phone number taken from the stored user.
        withdraw.findViewById<View>(R.id.btnWithdraw).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "申请提现成功" }
        assertEquals("{\"wtype\":\"2\",\"wbaseType\":\"2\",\"wbaseId\":\"u1\",\"wtotalAmount\":\"50.0\",\"vcode\":\"1234\",\"phone\":\"13800000000\"}",
            requestsTo("/sysWithdrawal/insertSysWithdrawal").single().body)
    }

    @Test
    fun job106_bindAnAlipayAccount() {
        val settings = fromMineTab(R.id.secondIcon, MineSettingActivity::class.java)
        settings.findViewById<View>(R.id.bindAlipay).performClick()
        val bind = follow(settings, MineBindAliActivity::class.java)
        // Saving with empty fields is refused with a toast before any request is sent.
        bind.findViewById<View>(R.id.btnSave).performClick()
        assertEquals("请输入姓名或支付宝账号", ShadowToast.getTextOfLatestToast())
        bind.findViewById<EditText>(R.id.inputName).setText("李美")
        bind.findViewById<EditText>(R.id.inputAccount).setText("mei@example.com")
        bind.findViewById<EditText>(R.id.inputCode).setText("1234")
        bind.findViewById<View>(R.id.btnSave).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "绑定成功" }
        // A successful bind sends two requests: one stores the real name on the user, and one
        // binds the account.
        assertTrue(requestsTo("/user/updateUser").single().body.contains("\"realName\":\"李美\""))
        assertTrue(requestsTo("/userBind").single().body.contains("mei@example.com"))
    }

    @Test
    fun job110_refusedReferralOfficerApplicationShowsTheReason() {
        val main = mineTab()
        // Because the stored application was refused, btnShouYi routes to the review screen
        // instead of the application form.
        tap(main, R.id.btnShouYi)
        val review = route(com.elsavel.Weddingg.ui.referralOfficer.ReferralOfficerReviewActivity::class.java)
        assertEquals("审核未通过", review.findViewById<TextView>(R.id.statusText).text)
        assertEquals("原因：资料不全", review.findViewById<TextView>(R.id.reasonText).text)
        assertEquals("姓名：李美", review.findViewById<TextView>(R.id.nameText).text)
        // Tapping edit opens the application form filled with the earlier answers, name and city.
        review.findViewById<View>(R.id.btnEdit).performClick()
        val apply = follow(review, com.elsavel.Weddingg.ui.referralOfficer.ApplicationReferralOfficerActivity::class.java)
        assertEquals("李美", apply.findViewById<EditText>(R.id.edit_name).text.toString())
        assertEquals("杭州", apply.findViewById<TextView>(R.id.mText).text)
    }

    @Test
    fun job113_changeEnvironmentListsTheServers() {
        val settings = fromMineTab(R.id.secondIcon, MineSettingActivity::class.java)
        settings.findViewById<View>(R.id.btnChangeEnv).performClick()
        val env = follow(settings, MineChangeEnvActivity::class.java)
        val rows = env.findViewById<RecyclerView>(R.id.recyclerBox)
        // The environment list has to lay out all five rows before a row can be tapped.
        waitUntil { rows.childCount == 5 }
        assertTrue(texts(rows).containsAll(listOf("测试服", "https://test.wedding.example", "正式服")))
        rows.getChildAt(1).performClick()
        // After the tap, the check mark is expected to move to row 1.
        waitUntil { (rows.getChildAt(1).findViewById<View>(R.id.ivCheck) as android.widget.Checkable).isChecked }
    }

    @Test
    fun job114_startPageAdOpensTheToolList() {
        agreeToPrivacy()
        // The ad given to the main activity as the sysAdvEvent extra makes it route to the tool
        // list on start. The tools screen then shows the ad's title as its own.
        val ad = com.elsavel.Weddingg.bean.home.SysAdvEvent("52", "备婚工具", "", "", "", "")
        val intent = Intent(RuntimeEnvironment.getApplication(), MainTestActivity::class.java).putExtra("sysAdvEvent", ad)
        Robolectric.buildActivity(MainTestActivity::class.java, intent).setup()
        val tools = route(MineToolListActivity::class.java)
        assertEquals("备婚工具", tools.findViewById<TextView>(R.id.title_content).text)
        tools.findViewById<View>(R.id.btn7).performClick()
        // btn7 starts the speech screen straight from the tools activity, so that activity's own
        // queue is read here.
        assertEquals(MineSpeechActivity::class.java.name, shadowOf(tools).nextStartedActivity.component?.className)
    }

    @Test
    fun job100_reviewARingAppointment() {
        val main = mineTab()
        tap(main, R.id.myAppointmentBox)
        val appointments = route(MineNewAppointmentActivity::class.java)
        // Page 1 of the ViewPager holds the ring appointments, which are shown in recyclerViewBox.
        appointments.findViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager).currentItem = 1
        val rings = appointments.findViewById<RecyclerView>(R.id.recyclerViewBox)
        waitUntil { rings.childCount == 1 }
        rings.getChildAt(0).performClick()
        // The ring detail is reached through a route, and it shows 已领取 once its data has loaded.
        val detail = route(com.elsavel.Weddingg.ui.activity.shop.ShopAppointmentRingDetailActivity::class.java)
        waitUntil { detail.findViewById<TextView>(R.id.statusText).text == "已领取" }
        detail.findViewById<View>(R.id.btnComment).performClick()
        val comment = route(MineAppointmentRingCommentActivity::class.java)
        val content = comment.findViewById<EditText>(R.id.commentContent)
        content.setText("戒指很漂亮")
        comment.findViewById<View>(R.id.right_button).performClick()
        // 戒指很漂亮 has five characters, under the ten required, so it is refused with a toast and no
        // request is sent.
        assertEquals("评论内容至少10字！", ShadowToast.getTextOfLatestToast())
        // This text has fourteen characters, so it passes the ten-character minimum and is
        // published.
        content.setText("戒指很漂亮，店员服务也很周到")
        comment.findViewById<View>(R.id.right_button).performClick()
        waitUntil { requestsTo("/insertUserEvaluate").isNotEmpty() }
        val body = requestsTo("/insertUserEvaluate").single().body
        assertTrue(body, body.contains("\"abId\":\"ab1\"") && body.contains("\"sellerId\":\"s9\"") && body.contains("店员服务也很周到"))
    }

    @Test
    fun job109_pointsRowOpensTheRecommenderOrders() {
        val points = fromMineTab(R.id.myJiFen, JiFenActivity::class.java)
        val rows = points.findViewById<RecyclerView>(R.id.shopListBox)
        waitUntil { rows.childCount == 2 }
        rows.getChildAt(0).performClick()
        // Row 0 belongs to recommender u2, and that id is passed to the orders screen as the
        // tuiJianRenUserId extra.
        val orders = follow(points, TuiJianRenDetailActivity::class.java)
        assertEquals("u2", orders.intent.getStringExtra("tuiJianRenUserId"))
        val list = orders.findViewById<RecyclerView>(R.id.shopListBox)
        waitUntil { list.childCount == 1 }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("订单号：W1001", "花嫁婚礼", "4800.0￥", "已退款")))
        // The order list request carries the logged-in user's id, u1.
        assertTrue(requestsTo("/yunPayCenter/getYunOrderList").single().body.contains("\"u1\""))
    }
}
