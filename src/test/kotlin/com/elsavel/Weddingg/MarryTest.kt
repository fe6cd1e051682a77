/*
 * Robolectric tests for the wedding community screens. Every test logs in with the base class's
 * login(), then opens a screen directly, from the main tab or through an ARouter path. It then
 * polls with waitUntil until lists fill or texts match, and asserts on what is shown and on the
 * request bodies that requestsTo returns for an endpoint. Private helpers read texts and row
 * counts, lay out a RecyclerView so its first row can be clicked, and start an activity from an
 * intent. returnResult hands a picker's result back to the screen that launched it, which works
 * only because the launched intent was peeked rather than consumed.
 */
package com.elsavel.Weddingg

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleDetailActivity
import com.elsavel.Weddingg.bean.jsonPara.InsertReportPara
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleListActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryArticlePublishActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleReportActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryArticleTopicListActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionDetailActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionFieldActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionListActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionPushlishActivity
import com.elsavel.Weddingg.ui.utils.MarryUtil
import com.elsavel.Weddingg.ui.activity.marry.MarryMineArticleActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryMineInteractActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryMineQuestionActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicDetailActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicListActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicPublishActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicSquareActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import android.app.Activity
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

class MarryTest : AppTest() {
    /**
     * Overrides AppTest's backendData for this class.
     */
    override val backendData = "backend-marry"

    @Test
    fun communityTabListsThemesAndHotPosts() {
        login()
        val main = Robolectric.buildActivity(MainTestActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMarry).performClick()
        // The elvis fallback turns a missing view or an unset adapter into 0, so the poll keeps
        // waiting instead of throwing while the tab loads; it stops once exactly one post is
        // bound.
        waitUntil { (main.findViewById<RecyclerView>(R.id.articleList)?.adapter?.itemCount ?: 0) == 1 }
        // first() checks only the earliest getSysPosts request, whose JSON body must carry remark
        // 2.
        assertTrue(requestsTo("/sysPost/getSysPosts").first().body.contains("\"remark\":\"2\""))
        assertTrue(shown(main.findViewById(R.id.articleList)).contains("【备婚日记】婚纱怎么选"))
        // The theme strip is polled separately and must reach exactly two items.
        waitUntil { (main.findViewById<RecyclerView>(R.id.categoryBox)?.adapter?.itemCount ?: 0) == 2 }
    }

    @Test
    fun articleDetailShowsPostAndCommentsAndLikes() {
        login()
        // The detail screen reads the post id from the pid extra; p1 is the id the later
        // interaction request must echo as baseId.
        val intent = Intent(RuntimeEnvironment.getApplication(), MarryArticleDetailActivity::class.java).putExtra("pid", "p1")
        val detail = Robolectric.buildActivity(MarryArticleDetailActivity::class.java, intent).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.articleTitle).text == "婚纱怎么选" }
        waitUntil { detail.findViewById<TextView>(R.id.allCommentBox).text == "全部评论(1)" }
        // Read once without polling, after the waits above; the like click below must move it from
        // 5 to 6, and single() then requires exactly one interaction request.
        assertEquals("5", detail.findViewById<TextView>(R.id.zanNumBox).text.toString())
        detail.findViewById<View>(R.id.zanBox).performClick()
        waitUntil { detail.findViewById<TextView>(R.id.zanNumBox).text == "6" }
        assertTrue(requestsTo("/insertSysInteraction").single().body.contains("\"baseId\":\"p1\""))
    }

    /**
     * text returns a TextView's text as a String; rows, like the tab test, reports 0 when the list
     * or its adapter is not there yet, so it can sit inside waitUntil.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    private fun app() = RuntimeEnvironment.getApplication()
    /**
     * start runs the full create, start and resume sequence of setup(). The intent defaults to a
     * bare one aimed at the type, so callers pass one only when they need extras or a launched
     * intent.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent = Intent(app(), type)) = Robolectric.buildActivity(type, intent).setup().get()
    private fun rows(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0
    /**
     * Robolectric does not lay views out by itself, so the RecyclerView has no child views until
     * measure and layout run, and getChildAt(0) would be null. The fixed 1000 by 4000 bounds give
     * the rows room before the first child is clicked.
     */
    private fun clickRow(a: Activity, id: Int) = a.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1000, 4000) }.getChildAt(0).performClick()

    /** Hands the result [from] set back to [to], as Android does when [from] finishes. */
    private fun returnResult(to: Activity, from: Activity) =
        shadowOf(to).receiveResult(shadowOf(to).nextStartedActivity, shadowOf(from).resultCode, shadowOf(from).resultIntent)

    @Test
    fun themeArticleListShowsThemeHeaderAndPosts() {
        login()
        // The list is opened with themeId t1; the header texts come from that theme, and the first
        // posts request must carry the same themeId.
        val list = route("/marry/articleList", MarryArticleListActivity::class.java, "themeId", "t1")
        waitUntil { text(list, R.id.topTitle) == "备婚日记" }
        assertEquals("记录备婚点滴", text(list, R.id.topSynopsis))
        waitUntil { rows(list, R.id.recyclerViewBox) == 1 }
        assertTrue(requestsTo("/sysPost/getSysPosts").first().body.contains("\"themeId\":\"t1\""))
    }

    @Test
    fun publishArticleNeedsThemeThenSendsPost() {
        login()
        val publish = start(MarryArticlePublishActivity::class.java)
        publish.findViewById<EditText>(R.id.titleInput).setText("婚礼筹备心得")
        publish.findViewById<EditText>(R.id.contentInput).setText("提前半年订酒店，三个月前拍婚纱照")
        // Publishing before a theme is chosen only shows a toast; the single() check at the end
        // would fail if this press also posted.
        publish.findViewById<View>(R.id.right_button).performClick()
        assertEquals("请点击关联主题选择帖子相关主题", ShadowToast.getTextOfLatestToast())
        publish.findViewById<View>(R.id.btnTopic).performClick()
        // peekNextStartedActivity leaves the picker's intent in the queue. returnResult later
        // takes it with nextStartedActivity to match the result to its request, so consuming it
        // here would break that step.
        val topics = Robolectric.buildActivity(MarryArticleTopicListActivity::class.java, shadowOf(publish).peekNextStartedActivity()).setup().get()
        waitUntil { rows(topics, R.id.recyclerViewBox) == 1 }
        clickRow(topics, R.id.recyclerViewBox)
        // The first topic row was clicked, so the picker's result sets the theme name shown on the
        // publish screen.
        returnResult(publish, topics)
        assertEquals("备婚日记", text(publish, R.id.topicName))
        publish.findViewById<View>(R.id.right_button).performClick()
        // Polling on isFinishing waits for the screen to close after posting; exactly one
        // insertSysPost request must then hold the title.
        waitUntil { publish.isFinishing }
        assertTrue(requestsTo("/insertSysPost").single().body.contains("婚礼筹备心得"))
    }

    @Test
    fun reportNeedsReasonThenSendsIt() {
        login()
        // The report parameters are passed positionally as built here, with the type taken from
        // MarryUtil.getReportType, and reach the screen under the InsertReportPara extra key.
        val para = InsertReportPara("p1", "1", "", "", "2", MarryUtil.getReportType("1", "1"), "")
        val report = start(MarryArticleReportActivity::class.java, Intent(app(), MarryArticleReportActivity::class.java).putExtra("InsertReportPara", para))
        // Sending with no reason selected only shows a toast; selecting box2 then supplies the
        // reason text that the request body must contain.
        report.findViewById<View>(R.id.right_button).performClick()
        assertEquals("请选择举报理由", ShadowToast.getTextOfLatestToast())
        report.findViewById<View>(R.id.box2).performClick()
        report.findViewById<View>(R.id.right_button).performClick()
        // The request may be sent after the click returns, so the test polls for it before
        // asserting that exactly one was made.
        waitUntil { requestsTo("/insertSysReport").isNotEmpty() }
        assertTrue(requestsTo("/insertSysReport").single().body.contains("色情暴力"))
    }

    @Test
    fun questionSquareRouteListsQuestions() {
        login()
        // The navigation call passes no activity, so the launched intent is looked up on the
        // application's shadow, polling until one appears.
        ARouter.getInstance().build("/marry/questionList").navigation()
        waitUntil { shadowOf(app()).peekNextStartedActivity() != null }
        val list = start(MarryQuestionListActivity::class.java, shadowOf(app()).nextStartedActivity)
        waitUntil { rows(list, R.id.recyclerBox) == 1 }
        // The list is laid out before texts reads it, because rows that are not yet bound add no
        // text; the row must show both the title and the answer count.
        val box = list.findViewById<RecyclerView>(R.id.recyclerBox).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        assertTrue(texts(box).containsAll(listOf("婚宴几桌合适", "0回答")))
    }

    @Test
    fun askQuestionPicksFieldAndSends() {
        login()
        val ask = start(MarryQuestionPushlishActivity::class.java)
        ask.findViewById<EditText>(R.id.titleInput).setText("婚宴几桌合适")
        ask.findViewById<EditText>(R.id.contentInput).setText("亲友一共两百人左右，怎么安排")
        ask.findViewById<View>(R.id.right_button).performClick()
        assertEquals("请点击问题所属领域选择问答相关领域", ShadowToast.getTextOfLatestToast())
        ask.findViewById<View>(R.id.btnTopic).performClick()
        // Same peek-then-return pattern as the theme picker: the field list must load two rows,
        // the first is chosen, and its name and id f1 must reach the screen and the insert
        // request.
        val fields = Robolectric.buildActivity(MarryQuestionFieldActivity::class.java, shadowOf(ask).peekNextStartedActivity()).setup().get()
        waitUntil { rows(fields, R.id.recyclerViewBox) == 2 }
        clickRow(fields, R.id.recyclerViewBox)
        returnResult(ask, fields)
        assertEquals("婚宴", text(ask, R.id.topicName))
        ask.findViewById<View>(R.id.right_button).performClick()
        waitUntil { ask.isFinishing }
        assertTrue(requestsTo("/userMyQuestion/insert").single().body.contains("\"f1\""))
    }

    @Test
    fun questionDetailShowsAnswersAndAddsMine() {
        login()
        // The mqId extra selects question q1; after sending, the answer count must go from 1 to 2
        // both in the header text and in allRecycler's row count.
        val detail = start(MarryQuestionDetailActivity::class.java, Intent(app(), MarryQuestionDetailActivity::class.java).putExtra("mqId", "q1"))
        waitUntil { text(detail, R.id.questionTitle) == "婚宴几桌合适" }
        waitUntil { text(detail, R.id.answerNumBox) == "精彩回答(1)" }
        detail.findViewById<View>(R.id.bottom_edit).performClick()
        // The comment box opens as a dialog, so its input and send button are found through the
        // latest dialog, not the activity.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputComment).setText("建议二十二桌")
        dialog.findViewById<View>(R.id.btnSend).performClick()
        waitUntil { text(detail, R.id.answerNumBox) == "精彩回答(2)" }
        assertEquals(2, rows(detail, R.id.allRecycler))
    }

    /**
     * Navigates to path with one string extra and waits until the application shadow has a
     * launched intent. It consumes that intent with nextStartedActivity, so later peeks see only
     * newer launches, and starts type with it. Callers with no extra pass null for both key and
     * value.
     */
    private fun <T : Activity> route(path: String, type: Class<T>, key: String? = null, value: String? = null): T {
        ARouter.getInstance().build(path).withString(key, value).navigation()
        waitUntil { shadowOf(app()).peekNextStartedActivity() != null }
        return start(type, shadowOf(app()).nextStartedActivity)
    }

    @Test
    fun topicPageShowsTopicHeaderAndPosts() {
        login()
        val topic = route("/marry/marryTopicList", MarryTopicListActivity::class.java, "scId", "tp1")
        waitUntil { text(topic, R.id.topicTitle) == "#婚礼堂#" }
        // Read once without polling, after the title has appeared.
        assertEquals("讨论：12条", text(topic, R.id.topicNum))
        waitUntil { rows(topic, R.id.recyclerViewBox) == 1 }
    }

    @Test
    fun topicSquareListsTopicsAndOpensOne() {
        login()
        val square = start(MarryTopicSquareActivity::class.java)
        waitUntil { rows(square, R.id.recyclerViewBox) == 1 }
        clickRow(square, R.id.recyclerViewBox)
        // The row click is checked only through its intent: the next activity is never created,
        // but its class must be the topic list and its scId tp1.
        val next = shadowOf(square).nextStartedActivity
        assertEquals(MarryTopicListActivity::class.java.name, next.component?.className)
        assertEquals("tp1", next.getStringExtra("scId"))
    }

    @Test
    fun topicPostShowsContentAndTakesAComment() {
        login()
        val shown = route("/marry/topicDetailA", MarryTopicDetailActivity::class.java, "pid", "p1")
        waitUntil { text(shown, R.id.articleContent) == "先定风格" }
        waitUntil { text(shown, R.id.allCommentBox) == "全部评论(1)" }
        shown.findViewById<View>(R.id.bottom_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.inputComment).setText("同意")
        dialog.findViewById<View>(R.id.btnSend).performClick()
        // The comment is sent after the click returns, so the test polls until the request exists,
        // then requires exactly one holding the typed text.
        waitUntil { requestsTo("/insertSysInteraction").isNotEmpty() }
        assertTrue(requestsTo("/insertSysInteraction").single().body.contains("同意"))
    }

    @Test
    fun publishTopicPostFromTopicPage() {
        login()
        val topic = start(MarryTopicListActivity::class.java, Intent(app(), MarryTopicListActivity::class.java).putExtra("scId", "tp1"))
        waitUntil { text(topic, R.id.topicTitle) == "#婚礼堂#" }
        topic.findViewById<View>(R.id.btnAdd).performClick()
        // follow yields the publish screen the add button launched. It must open with the page's
        // topic name, and the post request must carry tp1.
        val publish = follow(topic, MarryTopicPublishActivity::class.java)
        assertEquals("婚礼堂", text(publish, R.id.topicName))
        publish.findViewById<EditText>(R.id.contentInput).setText("我们选了草坪婚礼")
        publish.findViewById<View>(R.id.right_button).performClick()
        waitUntil { publish.isFinishing }
        assertTrue(requestsTo("/insertSysPost").single().body.contains("\"tp1\""))
    }

    @Test
    fun myArticlesListAndDelete() {
        login()
        val mine = route("/marry/mineArticleList", MarryMineArticleActivity::class.java)
        waitUntil { rows(mine, R.id.recyclerViewBox) == 1 }
        // The first row is laid out so its delete button can be reached, and the confirm dialog
        // must be accepted. The row then disappears, and the post is removed through an update
        // request with isDel 1 rather than a separate delete path.
        mine.findViewById<RecyclerView>(R.id.recyclerViewBox).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
            .getChildAt(0).findViewById<View>(R.id.btnDel).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { rows(mine, R.id.recyclerViewBox) == 0 }
        assertTrue(requestsTo("/updateSysPost").single().body.contains("\"isDel\":\"1\""))
    }

    @Test
    fun myQuestionsListAndDelete() {
        login()
        val mine = route("/marry/mineQuestionList", MarryMineQuestionActivity::class.java)
        waitUntil { rows(mine, R.id.recyclerViewBox) == 1 }
        mine.findViewById<RecyclerView>(R.id.recyclerViewBox).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
            .getChildAt(0).findViewById<View>(R.id.btnDel).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        waitUntil { rows(mine, R.id.recyclerViewBox) == 0 }
        // Question removal also goes through an update request, which is identified here only by
        // q1 in its body.
        assertTrue(requestsTo("/userMyQuestion/update").single().body.contains("q1"))
    }

    @Test
    fun myInteractionsShowCommentsReceived() {
        login()
        val mine = route("/marry/mineInteractList", MarryMineInteractActivity::class.java)
        // Uses >= 1 rather than an exact count, because the test only needs 小美's entry to be among
        // the rows shown.
        waitUntil { rows(mine, R.id.recyclerViewBox) >= 1 }
        val box = mine.findViewById<RecyclerView>(R.id.recyclerViewBox).apply { measure(0, 0); layout(0, 0, 1000, 4000) }
        assertTrue(texts(box).contains("小美"))
    }
}
