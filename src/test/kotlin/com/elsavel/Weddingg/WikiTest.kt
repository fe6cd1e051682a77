package com.elsavel.Weddingg

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.encyclopedia.EncyclopediaDetailActivity
import com.elsavel.Weddingg.ui.encyclopedia.EncyclopediaLevelActivity
import com.elsavel.Weddingg.ui.encyclopedia.EncyclopediaThreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WikiTest : AppTest() {
    override val backendData = "backend-wiki"

    @Before
    fun start() {
        agreeToPrivacy()
    }

    /** A third-level class opened as the index list's class row opens it. */
    private fun three(): EncyclopediaThreeActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), EncyclopediaThreeActivity::class.java)
            .putExtra("threeId", "t3").putExtra("threeName", "请柬")
        val a = Robolectric.buildActivity(EncyclopediaThreeActivity::class.java, intent).setup().get()
        waitUntil { a.findViewById<RecyclerView>(R.id.recycle).adapter?.itemCount == 2 }
        return a
    }

    private fun detail(): EncyclopediaDetailActivity {
        val a = three()
        val rc = a.findViewById<RecyclerView>(R.id.recycle)
        rc.measure(0, 0); rc.layout(0, 0, 1000, 2000)
        rc.getChildAt(0).findViewById<View>(R.id.item).performClick()
        val d = follow(a, EncyclopediaDetailActivity::class.java)
        waitUntil { d.findViewById<TextView>(R.id.text_title).text == "婚礼请柬怎么写" }
        return d
    }

    /** The 百科 tab of the main screen with its index loaded. */
    private fun wikiTab(): View {
        val main = Robolectric.buildActivity(MainTestActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabWiki).performClick()
        val classes = main.findViewById<RecyclerView>(R.id.class_box)
        waitUntil { classes?.adapter?.itemCount == 2 }
        return main.findViewById(R.id.mainContainer)
    }

    @Test
    fun job132_indexShowsCategoriesAndEntries() {
        val tab = wikiTab()
        val list = tab.findViewById<RecyclerView>(R.id.recycle)
        assertEquals(1, list.adapter?.itemCount)
        tab.measure(0, 0); tab.layout(0, 0, 1080, 2000)
        assertTrue(texts(tab).toString(), texts(tab).containsAll(listOf("婚前准备", "婚礼当天", "婚礼流程全攻略")))
    }

    @Test
    fun job133_categoryOpensItsLevelsAndEntries() {
        val tab = wikiTab()
        val classes = tab.findViewById<RecyclerView>(R.id.class_box)
        tab.measure(0, 0); tab.layout(0, 0, 1080, 2000)
        classes.getChildAt(0).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitUntil { app.peekNextStartedActivity() != null }
        val level = Robolectric.buildActivity(EncyclopediaLevelActivity::class.java, app.nextStartedActivity).setup().get()
        waitUntil { requestsTo("/sysWeddingEncyclopedia/userWeddingList").isNotEmpty() }
        assertTrue(requestsTo("/sysWeddingEncyclopedia/queryWedAllClass").single().body.contains("\"scId\":\"c1\""))
        assertTrue(requestsTo("/sysWeddingEncyclopedia/userWeddingList").single().body.contains("\"threeId\":\"t3\""))
        val page = level.window.decorView
        val exactly = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY)
        waitUntil { page.measure(exactly, exactly); page.layout(0, 0, 1080, 1080); texts(page).contains("婚礼请柬怎么写") }
        assertTrue(texts(level.findViewById(R.id.tab_box)).containsAll(listOf("筹备", "礼仪")))
    }

    @Test
    fun job134_thirdLevelEntriesListed() {
        val a = three()
        val rc = a.findViewById<RecyclerView>(R.id.recycle)
        rc.measure(0, 0); rc.layout(0, 0, 1000, 2000)
        assertTrue(texts(rc).containsAll(listOf("婚礼请柬怎么写", "喜糖怎么选")))
        assertTrue(requestsTo("/sysWeddingEncyclopedia/userWeddingList").single().body.contains("\"threeId\":\"t3\""))
    }

    @Test
    fun job135_entryReadFromTheList() {
        val d = detail()
        assertEquals("请柬", d.findViewById<TextView>(R.id.text_name).text.toString())
        assertTrue(requestsTo("/sysWeddingEncyclopedia/queryInfo").single().body.contains("\"sweId\":\"e1\""))
    }

    @Test
    fun job141_shareDialogOpensAndSharesToWeChat() {
        val d = detail()
        d.findViewById<View>(R.id.head_right_icon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnWeixin).performClick()
        assertFalse(dialog.isShowing)
    }
}
