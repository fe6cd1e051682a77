/*
 * Drives the bidding screens end to end under Robolectric with a logged-in user and the
 * backend-bid data folder. Each test builds or follows activities the way Android would start them
 * and waits for lists that background requests fill. It lays rows out before tapping them, then
 * checks both the visible texts and the request bodies the backend recorded. exampleList and
 * mineDetail are the shared starting points: the case list with its single entry, and the detail
 * of the user's single bid reached from the my-bids list.
 */
package com.elsavel.Weddingg

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.ui.activity.bid.BidAddDemandActivity
import com.elsavel.Weddingg.ui.activity.bid.BidCancleActivity
import com.elsavel.Weddingg.ui.activity.bid.BidChooseIndustryActivity
import com.elsavel.Weddingg.ui.activity.bid.BidPublishActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import com.elsavel.Weddingg.bean.bid.BidShop
import com.elsavel.Weddingg.ui.activity.bid.BidChoosePlanActivity
import com.elsavel.Weddingg.ui.activity.bid.BidExampleListActivity
import com.elsavel.Weddingg.ui.activity.bid.BidMineActivity
import com.elsavel.Weddingg.ui.activity.bid.BidMineDetailActivity
import com.elsavel.Weddingg.ui.activity.bid.BidOtherDetailActivity
import com.elsavel.Weddingg.ui.activity.bid.BidStatusChangeActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class BidTest : AppTest() {
    /**
     * clearBackend uses this value to point every request in these tests at
     * src/test/resources/backend-bid.
     */
    override val backendData = "backend-bid"

    @Before
    fun loggedIn() = login()

    /**
     * Waits for exactly one case row; any other row count in the data folder makes the wait time
     * out after 5 s.
     */
    private fun exampleList() = Robolectric.buildActivity(BidExampleListActivity::class.java).setup().get().also { a ->
        waitUntil { (a.findViewById<RecyclerView>(R.id.userRecycler).adapter?.itemCount ?: 0) == 1 }
    }

    private fun mineDetail(): BidMineDetailActivity {
        val mine = Robolectric.buildActivity(BidMineActivity::class.java).setup().get()
        val rc = mine.findViewById<RecyclerView>(R.id.recyclerViewBox)
        waitUntil { (rc.adapter?.itemCount ?: 0) == 1 }
        // laidOut gives the list a 1000 x 2000 frame; before layout the RecyclerView has no child
        // rows, so getChildAt(0) would find nothing to click.
        laidOut(rc).getChildAt(0).performClick()
        val detail = follow(mine, BidMineDetailActivity::class.java)
        // Waiting on the title ensures the detail request has returned before callers read other
        // fields.
        waitUntil { detail.findViewById<TextView>(R.id.bidDetailDemandTitle).text == "求婚礼跟拍" }
        return detail
    }

    @Test
    fun job123_exampleListShowsRankingAndCases() {
        val a = exampleList()
        waitUntil { (a.findViewById<RecyclerView>(R.id.rankShopRc).adapter?.itemCount ?: 0) == 3 }
        assertTrue(texts(laidOut(a.findViewById(R.id.userRecycler))).containsAll(listOf("求一场草坪婚礼", "小林", "杭州")))
        a.findViewById<View>(R.id.btnRule).performClick()
        assertEquals("com.elsavel.Weddingg.ui.activity.bid.BidRulesActivity", shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun job124_publishTakesTheChosenIndustry() {
        val ex = exampleList()
        ex.findViewById<View>(R.id.btnPublish).performClick()
        val p = follow(ex, BidPublishActivity::class.java)
        p.findViewById<View>(R.id.btnChooseIndustry).performClick()
        // The choice screen is started for a result, so it appears in
        // nextStartedActivityForResult, not nextStartedActivity.
        val req = shadowOf(p).nextStartedActivityForResult
        val c = Robolectric.buildActivity(BidChooseIndustryActivity::class.java, req.intent).setup().get()
        val rc = c.findViewById<RecyclerView>(R.id.recyclerBox)
        waitUntil { rc.adapter?.itemCount == 2 }
        // Taps row 1 of the two industries; the choice screen must then finish and set a result
        // carrying the chosen name.
        laidOut(rc).getChildAt(1).performClick()
        assertTrue(c.isFinishing)
        // The result is handed to the publish screen by hand, using the code and intent that the
        // choice screen set.
        shadowOf(p).receiveResult(req.intent, shadowOf(c).resultCode, shadowOf(c).resultIntent)
        assertEquals("婚纱摄影", p.findViewById<TextView>(R.id.industryText).text.toString())
    }

    @Test
    fun job125_myBidsListed() {
        val mine = Robolectric.buildActivity(BidMineActivity::class.java).setup().get()
        val rc = mine.findViewById<RecyclerView>(R.id.recyclerViewBox)
        waitUntil { (rc.adapter?.itemCount ?: 0) == 1 }
        assertTrue(texts(laidOut(rc)).containsAll(listOf("求婚礼跟拍", "已有2家商家参与")))
        // single() also checks that the list was requested exactly once, carrying the logged-in
        // user's id u1.
        assertTrue(requestsTo("/sysBidding/getMyBiddList").single().body.contains("\"userId\":\"u1\""))
    }

    @Test
    fun job126_myBidDetailShowsDemandAndBidders() {
        val d = mineDetail()
        assertEquals("已参与商家（1）", d.findViewById<TextView>(R.id.bidDetailShopListTitle).text.toString())
        assertEquals("结束时间：2026-12-30", d.findViewById<TextView>(R.id.bidEndTime).text.toString())
        assertTrue(texts(laidOut(d.findViewById(R.id.bidDetailAddDemandRc))).contains("加一位化妆师"))
        assertTrue(requestsTo("/sysBidding/biddingDetails").single().body.contains("sb1"))
    }

    @Test
    fun job127_supplementNeedsTextThenIsSent() {
        val d = mineDetail()
        d.findViewById<View>(R.id.right_title).performClick()
        val s = follow(d, BidAddDemandActivity::class.java)
        // The first tap has empty content and must be refused with a toast before any request is
        // sent.
        s.findViewById<View>(R.id.right_button).performClick()
        assertEquals("补充需求内容不可为空！", ShadowToast.getTextOfLatestToast())
        s.findViewById<TextView>(R.id.contentInput).text = "加一位化妆师"
        s.findViewById<View>(R.id.right_button).performClick()
        waitUntil { requestsTo("/sysBiddingSupplement/insert").isNotEmpty() }
        assertTrue(requestsTo("/sysBiddingSupplement/insert").single().body.contains("加一位化妆师"))
    }

    @Test
    fun job128_cancelNeedsReasonThenSendsIt() {
        val d = mineDetail()
        d.findViewById<View>(R.id.btnCancel).performClick()
        val c = follow(d, BidCancleActivity::class.java)
        c.findViewById<View>(R.id.right_button).performClick()
        assertEquals("请选择或输入取消招标原因", ShadowToast.getTextOfLatestToast())
        // Choosing preset box3 alone satisfies the reason check, and its text is what the update
        // body must contain.
        c.findViewById<View>(R.id.box3).performClick()
        c.findViewById<View>(R.id.right_button).performClick()
        waitUntil { requestsTo("/sysBidding/update").isNotEmpty() }
        val body = requestsTo("/sysBidding/update").single().body
        assertTrue(body.contains("sb1") && body.contains("无商家提供方案"))
    }

    @Test
    fun job129_chooseTheWinningPlan() {
        val shops = arrayListOf(BidShop("s1", "", "花好月圆婚庆", 4.5f, "", "c1", "1", "b1"),
            BidShop("s2", "", "白头偕老摄影", 5f, "", "c3", "4", "b2"))
        val intent = Intent(RuntimeEnvironment.getApplication(), BidChoosePlanActivity::class.java).putExtra("biddersList", shops)
        val a = Robolectric.buildActivity(BidChoosePlanActivity::class.java, intent).setup().get()
        val rc = a.findViewById<RecyclerView>(R.id.recyclerBox)
        // Two bidders are passed in, but the list is expected to hold only one row.
        assertEquals(1, rc.adapter!!.itemCount)
        laidOut(rc).getChildAt(0).performClick()
        a.findViewById<View>(R.id.btnConfirm).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("确定选择花好月圆婚庆的招标方案吗"))
        // This btnConfirm is looked up in the dialog, not the activity, even though the two share
        // the id.
        dialog.findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { requestsTo("/sysBidders/update").isNotEmpty() }
        // The update must name b1, the bidder id in the last field of the first BidShop.
        assertTrue(requestsTo("/sysBidders/update").single().body.contains("\"sbderId\":\"b1\""))
    }

    @Test
    fun job130_statusHistoryListed() {
        val d = mineDetail()
        d.findViewById<View>(R.id.bidMoneyStatusChangeBox).performClick()
        val s = follow(d, BidStatusChangeActivity::class.java)
        val rc = s.findViewById<RecyclerView>(R.id.recyclerBox)
        waitUntil { (rc.adapter?.itemCount ?: 0) == 2 }
        assertTrue(texts(laidOut(rc)).containsAll(listOf("支付押金", "审核通过")))
    }

    @Test
    fun job131_otherUsersBidOpensFromCase() {
        val a = exampleList()
        laidOut(a.findViewById(R.id.userRecycler)).getChildAt(0).performClick()
        val o = follow(a, BidOtherDetailActivity::class.java)
        waitUntil { o.findViewById<TextView>(R.id.bidDetailDemandTitle).text == "求婚礼跟拍" }
        assertEquals("预算：¥3000", o.findViewById<TextView>(R.id.bidDetailDemandPrice).text.toString())
        // The case opens its own bid id sb9, not the user's sb1.
        assertTrue(requestsTo("/sysBidding/biddingDetails").single().body.contains("sb9"))
    }
}
