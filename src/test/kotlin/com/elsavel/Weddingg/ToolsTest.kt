/*
 * Opens each wedding tool from the tool hub and checks what it shows and what it sends. Each tool
 * test goes through the tool helper, which taps one numbered hub button and follows to the screen
 * that button opens. The speech and game tests instead build the started screen themselves, so
 * they can take it through pause, stop and destroy and then check the browse record. Waits poll
 * until backend answers fill the lists, and texts over a laid-out view reads the visible strings.
 */
package com.elsavel.Weddingg

import android.view.View
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.ui.activity.mine.MineInvitationCardActivity
import com.elsavel.Weddingg.ui.activity.mine.MineLuckyDayActivity
import com.elsavel.Weddingg.ui.activity.mine.MineMarryGameActivity
import com.elsavel.Weddingg.ui.activity.mine.MineSpeechActivity
import com.elsavel.Weddingg.ui.activity.mine.MineToolListActivity
import com.elsavel.Weddingg.ui.activity.mine.WeddingBudgetActivity1
import com.elsavel.Weddingg.ui.activity.mine.WeddingBudgetActivity2
import com.elsavel.Weddingg.ui.activity.tool.MarryPlanActivity
import com.elsavel.Weddingg.ui.activity.tool.MarryRegisterActivity
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import org.robolectric.RuntimeEnvironment
import com.elsavel.Weddingg.ui.activity.tool.TableIndexActivity
import com.elsavel.Weddingg.ui.activity.tool.TableSettleActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class ToolsTest : AppTest() {
    override val backendData = "backend-tools"

    @Before
    fun loggedIn() = login()

    /** Opens the tool hub as the mine tab's tool entry does and taps one tool. */
    private fun <T : android.app.Activity> tool(button: Int, type: Class<T>): T {
        // Every call builds a new hub and takes the first screen it starts, so each test begins
        // from a fresh tool list.
        val hub = Robolectric.buildActivity(MineToolListActivity::class.java).setup().get()
        hub.findViewById<View>(button).performClick()
        return follow(hub, type)
    }

    @Test
    fun job115_budgetSplitsTheTotal() {
        val b1 = tool(R.id.btn4, WeddingBudgetActivity1::class.java)
        b1.findViewById<EditText>(R.id.edit).setText("10000")
        b1.findViewById<View>(R.id.btn).performClick()
        // 10000 is below the accepted budget, so the screen stays and only shows this toast.
        assertEquals("哎呀，预算给的有点少", ShadowToast.getTextOfLatestToast())
        b1.findViewById<EditText>(R.id.edit).setText("两万")
        b1.findViewById<View>(R.id.btn).performClick()
        // Text that is not a number gets the same toast as a budget that is too small.
        assertEquals("哎呀，预算给的有点少", ShadowToast.getTextOfLatestToast())
        b1.findViewById<EditText>(R.id.edit).setText("100000")
        b1.findViewById<View>(R.id.btn).performClick()
        val b2 = follow(b1, WeddingBudgetActivity2::class.java)
        assertEquals("100000", b2.findViewById<TextView>(R.id.all_money).text.toString())
        // Jewellery gets 11000 of the 100000 total, which is 11%.
        assertTrue(texts(laidOut(b2.findViewById(R.id.recycle2))).containsAll(listOf("珠宝首饰", "11000")))
        assertEquals(9, b2.findViewById<RecyclerView>(R.id.recycle3).adapter!!.itemCount)
    }

    @Test
    fun job116_luckyDayAlmanacShowsAndCalendarTurnsMonths() {
        val a = tool(R.id.btn3, MineLuckyDayActivity::class.java)
        waitUntil { a.findViewById<TextView>(R.id.jiText).text == "嫁娶 纳采" }
        assertEquals("动土", a.findViewById<TextView>(R.id.buJiText).text.toString())
        // Exactly one almanac request is made for the day shown.
        assertEquals(1, requestsTo("/laohuangli/d").size)
        val month = a.findViewById<TextView>(R.id.monthText)
        val before = month.text.toString()
        a.findViewById<View>(R.id.rightButton).performClick()
        waitUntil { month.text.toString() != before }
        // Turning to the next month changes the month text, whatever the month shown before.
        assertNotEquals(before, month.text.toString())
    }

    @Test
    fun job117_invitationTemplatesAndMyCards() {
        val a = tool(R.id.btn1, MineInvitationCardActivity::class.java)
        // Both lists are private fields without view ids, so reflection is the way the test
        // reaches them.
        fun rc(name: String) = MineInvitationCardActivity::class.java.getDeclaredField(name)
            .apply { isAccessible = true }.get(a) as RecyclerView
        waitUntil { rc("templateRc").adapter?.itemCount == 2 && rc("mineRc").adapter?.itemCount == 1 }
        assertTrue(requestsTo("/userInvitation/userInvitationList").first().body.contains("\"userId\":\"u1\""))
    }

    @Test
    fun job118_tablesListedAndMainTableKept() {
        val a = tool(R.id.btn5, TableIndexActivity::class.java)
        val rc = a.findViewById<RecyclerView>(R.id.recyclerViewBox)
        waitUntil { rc.adapter?.itemCount == 1 }
        // 5/10 is the table's arranged seats out of its total seats.
        assertTrue(texts(laidOut(rc)).containsAll(listOf("主桌", "5/10座位已安排")))
        rc.getChildAt(0).performClick()
        val s = follow(a, TableSettleActivity::class.java)
        waitUntil { s.findViewById<TextView>(R.id.title_content).text == "主桌" }
        // The guest rows hold btnDelete ids too; the table's own delete is the Button.
        s.window.decorView.touchables.first { it.id == R.id.btnDelete && it is android.widget.Button }.performClick()
        // The main table cannot be deleted, so the tap only shows this toast.
        assertEquals("当前为主桌，无法删除", ShadowToast.getTextOfLatestToast())
        // The seat list request for the opened table carries w1.
        assertTrue(requestsTo("/userWeddingSeats/weddingSeatsList").last().body.contains("w1"))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun job141_seatPreviewSavedAsAnImage() {
        val index = tool(R.id.btn5, TableIndexActivity::class.java)
        index.findViewById<View>(R.id.right_title).performClick()
        val preview = follow(index, com.elsavel.Weddingg.ui.activity.tool.TablePreviewActivity::class.java)
        waitUntil { preview.findViewById<RecyclerView>(R.id.recyclerViewBox).adapter?.itemCount == 1 }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        val folder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS)
        // The public Documents folder is created first, since the save writes into a vgmap folder
        // inside it.
        folder.mkdirs()
        preview.findViewById<View>(R.id.thirdIcon).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDown).performClick()
        val saved = java.io.File(folder, "vgmap").listFiles()!!.single()
        assertTrue(saved.name.endsWith(".jpg"))
        val jpeg = saved.readBytes()
        // A JPEG file starts with the FF D8 start-of-image marker, and the size check rules out an
        // empty or stub file.
        assertTrue(jpeg.size > 100 && jpeg[0] == 0xFF.toByte() && jpeg[1] == 0xD8.toByte())
    }

    @Test
    fun job119_planChecklistCountsDoneTasks() {
        val a = tool(R.id.btn2, MarryPlanActivity::class.java)
        // 1/2 means one of the two plan tasks is done.
        waitUntil { a.findViewById<TextView>(R.id.taskNum).text == "1/2" }
        assertEquals(2, a.findViewById<ExpandableListView>(R.id.rvPlan).expandableListAdapter.groupCount)
        a.findViewById<View>(R.id.bottom).performClick()
        // The bottom button's text changes after the tap; the new text offers to show the
        // completed items.
        assertEquals("展示已完成内容", a.findViewById<TextView>(R.id.bottom).text.toString())
        // The plan list is asked for by the user's phone number, the one logIn stores.
        assertTrue(requestsTo("/getUserMarryPlansOverList").single().body.contains("13800000000"))
    }

    @Test
    fun job120_registryOfficesSearchedInTheUsersCity() {
        // Both the sample points and the city are set before the tool opens, so the screen reads
        // them when it is created.
        System.setProperty("amap.pois", java.io.File(Backend.top, "src/test/resources/amap-pois.json").path)
        SharedPreferUtil.insertDataString(RuntimeEnvironment.getApplication(), "cityName", "广州市")
        val a = tool(R.id.btn6, MarryRegisterActivity::class.java)
        val rc = a.findViewById<RecyclerView>(R.id.recyclerViewBox)
        waitUntil { rc.adapter != null }
        assertEquals("当前城市：广州市", a.findViewById<TextView>(R.id.cityNameText).text.toString())
        // Of the sample points only the registry offices in 广州市 are listed.
        assertEquals(2, rc.adapter!!.itemCount)
        assertTrue(texts(laidOut(rc)).containsAll(listOf("天河区民政局婚姻登记处", "越秀区婚姻登记处", "东风中路4号")))
    }

    @Test
    fun job121_speechesByRole() {
        val c = Robolectric.buildActivity(MineToolListActivity::class.java).setup().get()
        c.findViewById<View>(R.id.btn7).performClick()
        val next = org.robolectric.Shadows.shadowOf(c).nextStartedActivity
        // The activity is built from the hub's intent to keep its controller, which the tool
        // helper does not return.
        val a = Robolectric.buildActivity(MineSpeechActivity::class.java, next).setup()
        assertTrue(texts(a.get().findViewById(R.id.tabBox)).containsAll(listOf("新郎致辞", "伴娘致辞")))
        a.pause().stop().destroy()
        // The browse record is sent once the screen is destroyed, so the test waits for it after
        // destroy.
        waitUntil { requestsTo("/insertBrowse").isNotEmpty() }
        // toolType 7 matches btn7, the speech tool.
        assertTrue(requestsTo("/insertBrowse").any { it.body.contains("\"toolType\":\"7\"") })
    }

    @Test
    fun job122_marryGamesAsTabs() {
        val c = Robolectric.buildActivity(MineToolListActivity::class.java).setup().get()
        c.findViewById<View>(R.id.btn8).performClick()
        val a = Robolectric.buildActivity(MineMarryGameActivity::class.java, org.robolectric.Shadows.shadowOf(c).nextStartedActivity).setup()
        assertTrue(texts(a.get().findViewById(R.id.tabBox)).containsAll(listOf("冲破保鲜膜", "成语大全")))
        a.pause().stop().destroy()
        waitUntil { requestsTo("/insertBrowse").isNotEmpty() }
        // toolType 8 matches btn8, the games tool.
        assertTrue(requestsTo("/insertBrowse").any { it.body.contains("\"toolType\":\"8\"") })
    }
}
