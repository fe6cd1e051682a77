/*
 * Runs the app's payment screens against canned backend data after logging in, and checks three
 * things for each one: the toast texts, the requests the screen sends and the screen it opens
 * next. The tests cover the cash desk with WeChat and Alipay, the bid deposit, the UnionPay order
 * screen and its final-payment prompt, the Lakala H5 cashier and the UnionPay order list.
 * PayTask.answerForTest decides how an Alipay attempt ends. requestsTo reads back each request
 * body so the tests can assert on the JSON fields that were sent.
 */
package com.elsavel.Weddingg

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.bean.mine.SubmitOrder
import com.alipay.sdk.app.PayTask
import com.elsavel.Weddingg.ui.activity.YinLianPayActivity
import com.elsavel.Weddingg.ui.activity.bid.BidMineDetailActivity
import com.elsavel.Weddingg.ui.activity.mine.MineNewOrderListActivity
import com.elsavel.Weddingg.ui.activity.lkl.LKLPayActivity
import com.elsavel.Weddingg.ui.activity.lkl.LklWebViewActivity
import org.robolectric.Shadows.shadowOf
import com.elsavel.Weddingg.ui.activity.mine.MineCashDeskActivity
import com.elsavel.Weddingg.ui.activity.mine.YinLianOrderActivity
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class PayTest : AppTest() {
    override val backendData = "backend-pay"

    @Before
    fun loggedIn() = login()

    @Test
    fun job136_cashDeskAsksForAMethodThenPrepaysWithWeChat() {
        // The 600000 ms puts the order's deadline ten minutes after now; the first id, uo1 and not
        // o1, is the one the desk sends as orderId below.
        val order = SubmitOrder("uo1", "o1", 88.0, System.currentTimeMillis() + 600000, "花好月圆婚庆")
        val a = Robolectric.buildActivity(MineCashDeskActivity::class.java,
            GetIntentUtil.getCashIntent(RuntimeEnvironment.getApplication(), order)).setup().get()
        // The money is shown the way the Double 88.0 prints, with its trailing .0.
        assertEquals("88.0", a.findViewById<TextView>(R.id.money).text.toString())
        a.findViewById<View>(R.id.submitOrderBox).performClick()
        // Submitting before any payment method is picked only shows this toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())
        a.findViewById<View>(R.id.wxPayBox).performClick()
        a.findViewById<View>(R.id.submitOrderBox).performClick()
        // This toast ends the WeChat flow here; by then exactly one prepay request has gone to
        // toPay.
        waitUntil { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
        val body = requestsTo("/payCenter/toPay").single().body
        // payType 1 is what the desk sends after wxPayBox was chosen.
        assertTrue(body.contains("\"orderId\":\"uo1\"") && body.contains("\"payType\":\"1\""))
    }

    @Test
    fun job136_alipayCancelledStaysOnTheDeskAndPaidOpensTheOrderList() {
        val order = SubmitOrder("uo1", "o1", 88.0, System.currentTimeMillis() + 600000, "花好月圆婚庆")
        val a = Robolectric.buildActivity(MineCashDeskActivity::class.java,
            GetIntentUtil.getCashIntent(RuntimeEnvironment.getApplication(), order)).setup().get()
        a.findViewById<View>(R.id.checkMore).performClick()
        a.findViewById<View>(R.id.aliPayBox).performClick()
        a.findViewById<View>(R.id.submitOrderBox).performClick()
        // Until answerForTest is called, the Alipay step ends in 用户取消, and the desk has to stay
        // open for a retry.
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户取消" }
        assertFalse(a.isFinishing)
        // With 9000 queued as the answer, the second attempt ends in 支付成功, which finishes the desk
        // and opens the order list.
        PayTask.answerForTest("9000")
        a.findViewById<View>(R.id.submitOrderBox).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "支付成功" }
        assertTrue(a.isFinishing)
        // The next screen is started after the toast, so the test waits for it instead of reading
        // it at once.
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(MineNewOrderListActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        // Both attempts, the cancelled one and the paid one, went out with payType 2, the value
        // sent for Alipay.
        assertTrue(requestsTo("/payCenter/toPay").all { it.body.contains("\"payType\":\"2\"") })
    }

    @Test
    fun job137_bidDepositPaidWithAlipayReloadsTheBid() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BidMineDetailActivity::class.java).putExtra("id", "sb1")
        val a = Robolectric.buildActivity(BidMineDetailActivity::class.java, intent).setup().get()
        // Pay only after the detail load shows 待支付, so that btnSubmit acts on an unpaid bid.
        waitUntil { a.findViewById<TextView>(R.id.bidStatusDesc).text == "待支付" }
        a.findViewById<View>(R.id.btnSubmit).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btnAliPay).performClick()
        PayTask.answerForTest("9000")
        dialog.findViewById<View>(R.id.btnPay).performClick()
        // Each poll runs 500 ms of main-looper time. A second biddingDetails request is the bid
        // being reloaded after the paid deposit.
        waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)); requestsTo("/sysBidding/biddingDetails").size == 2 }
        assertTrue(requestsTo("/payCenter/toBiddingPay").single().body.contains("\"payType\":\"2\""))
    }

    @Test
    fun job138_unionPayOrderGoesToTheUnionPayPlugin() {
        val a = Robolectric.buildActivity(YinLianPayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), YinLianPayActivity::class.java).putExtra("sellerId", "s1")).setup().get()
        a.findViewById<View>(R.id.wxPayBox).performClick()
        a.findViewById<View>(R.id.submitOrderBox).performClick()
        // With no amount typed, the submit is refused before any request is sent.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast())
        a.findViewById<EditText>(R.id.userExplainText).setText("100")
        a.findViewById<View>(R.id.submitOrderBox).performClick()
        // The flow ends with a toast that starts with ddebug-, and only that prefix is checked.
        waitUntil { ShadowToast.getTextOfLatestToast().startsWith("ddebug-") }
        val body = requestsTo("/yunPayCenter/yunGenerateOrder").single().body
        // The amount goes out as the string "100" just as typed, together with the seller from the
        // intent extra and WECHAT from the wxPayBox choice.
        assertTrue(body.contains("\"amount\":\"100\"") && body.contains("\"sellerId\":\"s1\"") && body.contains("WECHAT"))
    }

    @Test
    fun job138_finalPaymentAsksWhetherItIsTheRestThenSendsIt() {
        val a = Robolectric.buildActivity(YinLianPayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), YinLianPayActivity::class.java).putExtra("sellerId", "s1").putExtra("type", 1)).setup().get()
        a.findViewById<View>(R.id.wxPayBox).performClick()
        a.findViewById<EditText>(R.id.userExplainText).setText("100")
        a.findViewById<View>(R.id.submitOrderBox).performClick()
        // Idling lets the dialog fragment's transaction commit; before that, findFragmentByTag
        // returns null and the !! would throw.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = a.supportFragmentManager.findFragmentByTag("BottomUniversalDialog")!!
        dialog.requireView().findViewById<View>(R.id.sureButton).performClick()
        waitUntil { requestsTo("/yunPayCenter/yunGenerateOrder").isNotEmpty() }
        // The order that is confirmed through sureButton carries LATER in its body.
        assertTrue(requestsTo("/yunPayCenter/yunGenerateOrder").single().body.contains("LATER"))
    }

    @Test
    fun job139_lakalaOrderOpensTheH5Cashier() {
        val a = Robolectric.buildActivity(LKLPayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LKLPayActivity::class.java).putExtra("sellerId", "s1")).setup().get()
        a.findViewById<View>(R.id.aliPayBox).performClick()
        a.findViewById<EditText>(R.id.userExplainText).setText("50")
        a.findViewById<View>(R.id.submitOrderBox).performClick()
        waitUntil { requestsTo("/yunPayCenter/yunGenerateOrder").isNotEmpty() }
        waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        // peek leaves the intent queued, so follow below can still take it.
        val cashier = shadowOf(a).peekNextStartedActivity()
        assertEquals("https://cashier.lakala.example/pay?o=M1", cashier.getStringExtra("url"))
        assertEquals("ALIPAY", cashier.getStringExtra("payType"))
        follow(a, LklWebViewActivity::class.java)
        assertTrue(requestsTo("/yunPayCenter/yunGenerateOrder").single().body.contains("\"amount\":\"50\""))
    }

    @Test
    fun job140_unionPayOrdersListed() {
        val a = Robolectric.buildActivity(YinLianOrderActivity::class.java).setup().get()
        val rc = a.findViewById<RecyclerView>(R.id.shopListBox)
        waitUntil { rc.adapter?.itemCount == 2 }
        // RecyclerView creates its item views only in a layout pass. Laying it out at 1000 x 3000
        // gives both rows room, so texts can read them.
        rc.measure(0, 0); rc.layout(0, 0, 1000, 3000)
        assertTrue(texts(rc).containsAll(listOf("订单号：W001", "已退款", "喜来登酒店", "已完成")))
        assertTrue(requestsTo("/yunPayCenter/getYunOrderList").single().body.contains("u1"))
    }
}
