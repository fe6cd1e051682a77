/*
 * Robolectric tests for messaging: the message centre reached from the mall tab, system notices,
 * the seller group chat opened from a goods page, group member invites, combo and gift cards, and
 * the bid notice tab. Most tests log in through imLogin, which drives the app's own login helper
 * and drains the launched-activity queue before and after. As a result, the peeks and waits that
 * follow see only launches the test triggers. Screens opened by clicks are built from their
 * launched intents, and picker results are handed back with receiveResult.
 */
package com.elsavel.Weddingg

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.message.MessageHomeActivity
import com.elsavel.Weddingg.ui.activity.message.MessageSystemActivity
import com.elsavel.Weddingg.ui.activity.message.MessageSystemDetailActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import android.content.Intent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.bean.UserAndToken
import com.elsavel.Weddingg.ui.activity.mall.MallIndexActivity
import com.elsavel.Weddingg.ui.activity.message.MessageChatPersonalActivity
import com.elsavel.Weddingg.ui.activity.message.MessageChooseMemberActivity
import com.elsavel.Weddingg.ui.activity.message.MessageComboListActivity
import com.elsavel.Weddingg.ui.activity.message.MessageGroupMembersActivity
import com.elsavel.Weddingg.ui.activity.message.MessageNewSystemActivity
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.widget.CustomTIMUIController
import com.google.gson.Gson
import com.tencent.qcloud.tim.uikit.utils.MessageGiftBase
import com.elsavel.Weddingg.ui.fragment.mall.MallIndexFragment
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class MessageTest : AppTest() {
    override val backendData = "backend-message"

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Opens the main screen, switches to the mall tab and waits until MallIndexFragment exists
     * with its view created, because requireView below would throw before that. The fragment's
     * message button then launches the message home that follow returns.
     */
    private fun messageHome(): MessageHomeActivity {
        val main = Robolectric.buildActivity(MainTestActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tabMall).performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is MallIndexFragment && it.view != null } }
        main.supportFragmentManager.fragments.first { it is MallIndexFragment }.requireView().findViewById<View>(R.id.btnMessage).performClick()
        return follow(main, MessageHomeActivity::class.java)
    }

    @Test
    fun messageCentreFromMallShowsEmptyConversationsAndNoticeEntry() {
        imLogin()
        val home = messageHome()
        // Polling on defaultImage waits for the empty-conversation state; noLoginBox must stay
        // hidden because the user is logged in.
        waitUntil { home.findViewById<View>(R.id.defaultImage).visibility == View.VISIBLE }
        assertEquals("消息", text(home, R.id.title_content))
        assertEquals("系统通知", text(home, R.id.right_title))
        assertEquals(View.GONE, home.findViewById<View>(R.id.noLoginBox).visibility)
    }

    @Test
    fun systemNoticesListAndDetailMarkRead() {
        imLogin()
        val home = messageHome()
        home.findViewById<View>(R.id.right_title).performClick()
        val list = follow(home, MessageSystemActivity::class.java)
        waitUntil { (list.findViewById<RecyclerView>(R.id.itemList).adapter?.itemCount ?: 0) == 1 }
        // The systemCount stored in the data preferences is polled apart from the list and must
        // reach 3, while the list itself shows one row.
        waitUntil { list.getSharedPreferences("data", 0).getInt("systemCount", 0) == 3 }
        val items = list.findViewById<RecyclerView>(R.id.itemList).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertTrue(texts(items).contains("平台公告"))
        // detailBox on the first bound row opens the notice detail, and opening it must send
        // exactly one read request naming n1.
        items.getChildAt(0).findViewById<View>(R.id.detailBox).performClick()
        val detail = follow(list, MessageSystemDetailActivity::class.java)
        waitUntil { text(detail, R.id.content) == "五一活动开始啦，全场九折" }
        assertTrue(requestsTo("/insertUserReadNotice").single().body.contains("n1"))
    }

    private fun app() = RuntimeEnvironment.getApplication()
    private fun rows(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0
    /**
     * Depth-first search for the first TextView whose text equals text exactly. A group's children
     * are walked in order, and the lazy sequence stops at the first hit; a leaf that is not a
     * matching TextView gives null. Example: a button labelled 套餐 nested inside a row is returned,
     * since Button is a TextView.
     */
    private fun byText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { byText(v.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /** Logs in the way the login screens do, which also logs the user in to IM. */
    private fun imLogin() {
        agreeToPrivacy()
        // Each nextStartedActivity call removes one queued intent, so this empty loop drains
        // launches left by the privacy step; the same loop after login clears the screen the login
        // helper opens, once polling has seen it.
        while (shadowOf(app()).nextStartedActivity != null) { }
        // The user and token are passed positionally as built here; the login helper must start a
        // screen, which the poll below waits for.
        GetIntentUtil.userLogin(UserAndToken(UserInfo("u1", "13800000000", "", "", "新人", "", "0", "", "1", "im1",
            "", "", "", "", 0f, 0f, 0f, "0", null), "tok", false, false))
        waitUntil { shadowOf(app()).peekNextStartedActivity() != null }
        while (shadowOf(app()).nextStartedActivity != null) { }
    }

    /** Goods detail -> 咨询 (the seller's group chat). */
    private fun groupChat(): MessageChatPersonalActivity {
        // The goods page is opened with goodsId g1 and must show its name before the message
        // button is pressed; the chat is built from the intent that press launched.
        val intent = Intent(app(), MallIndexActivity::class.java).putExtra("goodsId", "g1")
        val detail = Robolectric.buildActivity(MallIndexActivity::class.java, intent).setup().get()
        waitUntil { text(detail, R.id.goodName) == "喜糖礼盒" }
        detail.findViewById<View>(R.id.message).performClick()
        waitUntil { shadowOf(app()).peekNextStartedActivity() != null }
        val next = shadowOf(app()).nextStartedActivity
        return Robolectric.buildActivity(MessageChatPersonalActivity::class.java, next).setup().get()
    }

    @Test
    fun consultFromGoodsOpensSellerGroupChatWithQuickQuestions() {
        imLogin()
        val chat = groupChat()
        // Opening the chat must send exactly one seller-service query naming s1, and the chat
        // title must show grp1.
        assertTrue(requestsTo("/querySellerService").single().body.contains("s1"))
        assertEquals("grp1", text(chat, R.id.title_content))
        waitUntil { chat.findViewById<View>(R.id.btnQuestion).visibility == View.VISIBLE }
        assertEquals(1, rows(chat, R.id.questionBox))
    }

    @Test
    fun groupMembersListAndInviteByPhone() {
        imLogin()
        val chat = groupChat()
        // Waiting for the 套餐 text to appear ensures the chat's menu is present before thirdIcon is
        // pressed.
        waitUntil { byText(chat.window.decorView, "套餐") != null }
        chat.findViewById<View>(R.id.thirdIcon).performClick()
        waitUntil { shadowOf(app()).peekNextStartedActivity() != null }
        val members = Robolectric.buildActivity(MessageGroupMembersActivity::class.java, shadowOf(app()).nextStartedActivity).setup().get()
        waitUntil { rows(members, R.id.groupMemberList) == 1 }
        members.findViewById<View>(R.id.right_title).performClick()
        // The pick intent is peeked before follow consumes it, because receiveResult below needs
        // that exact intent to route the chooser's result back to members.
        val pick = shadowOf(members).peekNextStartedActivity()
        val choose = follow(members, MessageChooseMemberActivity::class.java)
        // The phone number is searched by firing the IME search action on the box, not by pressing
        // a button.
        choose.findViewById<EditText>(R.id.searchBoxText).apply { setText("13900000000") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitUntil { text(choose, R.id.userName) == "伴郎小王" }
        choose.findViewById<View>(R.id.confirmBt).performClick()
        shadowOf(members).receiveResult(pick, shadowOf(choose).resultCode, shadowOf(choose).resultIntent)
        // Once the result is delivered, the member list must grow from one row to two.
        waitUntil { rows(members, R.id.groupMemberList) == 2 }
    }

    @Test
    fun giftCardInChatCanBeClaimed() {
        login()
        val card = mutableListOf<View>()
        // Gson builds the gift message from inline JSON with type 1007 and an arrivalGift of 喜糖.
        val gift = Gson().fromJson("{\"type\":1007,\"ext\":{\"arrivalGift\":\"喜糖\"}}", MessageGiftBase::class.java)
        // The card is drawn directly through CustomTIMUIController with a collecting lambda;
        // single() requires exactly one view, and only the presence of a click listener on its
        // receive button is checked.
        CustomTIMUIController.drawGiftDialog({ card += it }, app(), StringBuilder("s1"), gift)
        assertTrue(card.single().findViewById<View>(R.id.btnReceive).hasOnClickListeners())
    }

    @Test
    fun comboCardPickedFromChatMenu() {
        imLogin()
        val chat = groupChat()
        waitUntil { byText(chat.window.decorView, "套餐") != null }
        byText(chat.window.decorView, "套餐")!!.performClick()
        waitUntil { shadowOf(app()).peekNextStartedActivity() != null }
        // The combo list is built from the intent the 套餐 entry launched; it must load one combo,
        // and its query must name seller s1.
        val combos = Robolectric.buildActivity(MessageComboListActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        waitUntil { rows(combos, R.id.comboListBox) == 1 }
        assertTrue(requestsTo("/querySellerGoodsList").single().body.contains("\"s1\""))
        // Sending the first laid-out combo row must set RESULT_OK and finish the list.
        combos.findViewById<RecyclerView>(R.id.comboListBox).apply { measure(0, 0); layout(0, 0, 1000, 2000) }.getChildAt(0).findViewById<View>(R.id.btnSend).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(combos).resultCode)
        assertTrue(combos.isFinishing)
    }

    @Test
    fun bidNotificationsTab() {
        login()
        val system = Robolectric.buildActivity(MessageNewSystemActivity::class.java).setup().get()
        // Moving the pager to page 1 makes the bid notices load; the list must reach one row
        // containing the bid text.
        system.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil { rows(system, R.id.recyclerBox) == 1 }
        val box = system.findViewById<RecyclerView>(R.id.recyclerBox).apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertTrue(texts(box).contains("有3位商家参与了您的竞价"))
    }
}
