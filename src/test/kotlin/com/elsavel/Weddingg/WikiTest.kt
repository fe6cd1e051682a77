package com.elsavel.Weddingg

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.ui.encyclopedia.EncyclopediaDetailActivity
import com.elsavel.Weddingg.ui.encyclopedia.EncyclopediaThreeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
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
