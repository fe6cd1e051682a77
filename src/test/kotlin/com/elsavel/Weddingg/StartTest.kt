/*
 * Walks the app's start path: the welcome screen with its privacy panel, guide page and splash ad,
 * the main screen's tabs and broadcasts, the questionnaire hand-over to a chat, the reports sent
 * on going to the background, and ARouter routes. Most tests call agreeToPrivacy and then logIn
 * before building a screen, so the screens find a stored user. logIn writes the token and user
 * object to MMKV. started() takes the next started intent off the application's queue, while
 * routed() only waits until one is there, because ARouter starts screens off the main thread. The
 * screens that follow are opened through follow with the class they must be.
 */
package com.elsavel.Weddingg

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.bean.index.HomeStartpage
import com.elsavel.Weddingg.ui.activity.index.InformationGatherActivity
import com.elsavel.Weddingg.ui.activity.index.MainTestActivity
import com.elsavel.Weddingg.ui.activity.index.PdfViewActivity
import com.elsavel.Weddingg.ui.activity.index.RuleActivity
import com.elsavel.Weddingg.ui.activity.index.WelcomeActivity
import com.elsavel.Weddingg.ui.activity.message.MessageChatPersonalActivity
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.Weddingg.utils.UserUtils
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class StartTest : AppTest() {
    override val backendData = "backend-start"

    /**
     * Read afresh on each use, so every test gets its own application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logged in as 小美, stored as the login screens store it. */
    private fun logIn() {
        MmkvHelper.putObject("user_token", "tok")
        // u1 is the userId that job7 expects in the active-time report.
        MmkvHelper.putObject("user_userInfo", UserInfo("u1", "13800000000", "", "A1", "小美", "", "1",
            "2027-05-20", "2", "u1", "", "", "", "", 0f, 0f, 0f, "0", null))
    }

    /**
     * Returns the controller rather than the activity, so job7 can drive pause and stop; the other
     * callers take get().
     */
    private fun mainScreen(intent: Intent = Intent(app, MainTestActivity::class.java)) =
        Robolectric.buildActivity(MainTestActivity::class.java, intent).setup()

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next one that was
     * started.
     */
    private fun started(): Intent = shadowOf(app).nextStartedActivity

    private fun tap(view: View) = view.performClick()

    /** Waits for an ARouter navigation (its interceptors run off the main thread). */
    private fun routed() = waitUntil { shadowOf(app).peekNextStartedActivity() != null }

    @Test
    fun job1_splashAdCountsDownAndItsTapOpensTheAdFromTheMainScreen() {
        // Agreeing first keeps the privacy panel out of the way of the splash ad.
        agreeToPrivacy()
        logIn()
        // job4 shows that the guide's enter button sets this install flag; storing it up front
        // marks the first start as already done.
        SharedPreferUtil.insertInstall(app)
        SharedPreferUtil.insertStartPage(app, HomeStartpage(Backend.standIn.url() + "/ad.png", SysAdvEvent("1", "问卷", "", "", "", "")))
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // One second of main-looper time lets the countdown tick without running out; the regex
        // accepts 1 to 4, so the exact tick timing does not matter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.btnJump).visibility)
        assertTrue(welcome.findViewById<TextView>(R.id.leftTimeText).text.matches(Regex("跳过 [1-4]s")))

        // The ad's event leads, by way of the main screen and a route, to the questionnaire
        // screen.
        tap(welcome.findViewById(R.id.imageBox))
        val main = follow(welcome, MainTestActivity::class.java)
        routed()
        follow(main, InformationGatherActivity::class.java)
    }

    @Test
    fun job2_refusingThePrivacyPolicyClosesTheApp() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        tap(welcome.findViewById(R.id.tv_cancel))
        assertTrue(welcome.isFinishing)
        // Refusing stores no agreement, so the policy value stays 0; WelcomeTest shows that
        // agreeing stores 1.
        assertEquals(0, UserUtils.getPrivacyPolicy())
    }

    @Test
    fun job3_privacyPanelLinksOpenTheAgreementAndThePolicy() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val statement = welcome.findViewById<TextView>(R.id.tvAgreeStatement)
        // The statement text holds two clickable spans: the first opens the agreement, the second
        // the privacy policy.
        val links = (statement.text as Spanned).getSpans(0, statement.text.length, ClickableSpan::class.java)

        links[0].onClick(statement)
        val pdf = follow(welcome, PdfViewActivity::class.java)
        assertEquals("注册协议", pdf.findViewById<TextView>(R.id.title_content).text.toString())
        // The document host can't be reached here: the download fails, and the test hands the
        // screen a downloaded agreement (one 200 x 300 page, its top half black) as the download would.
        waitUntil { pdf.findViewById<View>(R.id.progressBar).visibility == View.GONE }
        val saved = java.io.File(pdf.cacheDir, "用户注册协议.pdf")
        java.io.File(Backend.top, "src/test/resources/agreement.pdf").copyTo(saved, true)
        // Calls the screen's download-success callback directly with the URL it was opened with
        // and the copied file.
        pdf.onSuccess(pdf.intent.getStringExtra("url"), saved.path)
        val pager = pdf.findViewById<ViewGroup>(R.id.pdfRoot).getChildAt(0).apply { measure(0, 0) } as ViewGroup
        val page = ((pager.getChildAt(0) as android.widget.ImageView).drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // Drawn to the screen's width (320 px here), in the page's proportions.
        assertEquals(listOf(320, 480), listOf(page.width, page.height))
        // y 100 lies in the top half (0 to 239) of the 480 px page, so it is black; y 400 lies in
        // the lower half, so it is white.
        assertEquals(listOf(android.graphics.Color.BLACK, android.graphics.Color.WHITE), listOf(page.getPixel(160, 100), page.getPixel(160, 400)))

        links[1].onClick(statement)
        val rule = follow(welcome, RuleActivity::class.java)
        assertEquals("https://static.app-host.example/privacyAgreement.html",
            shadowOf(rule.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun job4_guidePageLeadsToTheMainScreenWhoseFourTabsLoad() {
        // agreeToPrivacy returns the welcome screen it used, and the guide page is checked on that
        // screen.
        val welcome = agreeToPrivacy()
        logIn()
        SharedPreferUtil.insertCity(app, "c1", "杭州市")
        assertEquals(View.VISIBLE, welcome.findViewById<View>(R.id.guidePage).visibility)
        tap(welcome.findViewById(R.id.enterBt))
        // Entering from the guide stores the install flag as "1".
        assertEquals("1", SharedPreferUtil.getInstall(app))

        val main = follow(welcome, MainTestActivity::class.java)
        assertEquals("杭州市", main.findViewById<TextView>(R.id.cityNameText).text.toString())
        waitUntil { main.findViewById<TabLayout>(R.id.comboCategoryTab).tabCount == 2 }
        tap(main.findViewById(R.id.tabMall))
        waitUntil { main.findViewById<RecyclerView>(R.id.goodListBox).adapter?.itemCount == 1 }
        tap(main.findViewById(R.id.tabMarry))
        // findViewById returns null until the marry tab's list is in the hierarchy, and the safe
        // call keeps the wait polling instead of throwing.
        waitUntil { main.findViewById<RecyclerView>(R.id.articleList)?.adapter?.itemCount == 1 }
        tap(main.findViewById(R.id.tabMine))
        // The mine tab's collection count comes from the backend data as 5.
        waitUntil { main.findViewById<TextView>(R.id.CollectionNum).text.toString() == "5" }
    }

    @Test
    fun job5_theRegisteredDeviceIsReportedToTheBackend() {
        agreeToPrivacy()
        try {
            // The registration id is fixed before the welcome screen starts, so the first-install
            // report carries it.
            JPushInterface.setRegistrationIdForTest("rid-1")
            Robolectric.buildActivity(WelcomeActivity::class.java).setup()
            waitUntil { requestsTo("/indexApp/firstInstallPush").isNotEmpty() }
            assertTrue(requestsTo("/indexApp/firstInstallPush").first().body.contains("\"registrationID\":\"rid-1\""))
            assertEquals("rid-1", SharedPreferUtil.getRegistrationId(app))
        } finally {
            // Runs even when an assertion fails, so later tests in this JVM do not inherit rid-1.
            JPushInterface.setRegistrationIdForTest("")
        }
    }

    @Test
    fun job6_questionnaireIsSentAndHandedOverToAConsultantChat() {
        agreeToPrivacy()
        logIn()
        val gather = Robolectric.buildActivity(InformationGatherActivity::class.java).setup().get()
        tap(gather.findViewById(R.id.confirmBt))
        // Confirming with nothing picked only shows this toast, and no request is sent.
        assertEquals("请选择未完成项目", ShadowToast.getTextOfLatestToast())

        val projects = gather.findViewById<RecyclerView>(R.id.projectListBox)
        tap(projects.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(gather.findViewById<ViewGroup>(R.id.moneyLabels).getChildAt(1))
        tap(gather.findViewById<ViewGroup>(R.id.userLabelBox).getChildAt(0))
        tap(gather.findViewById(R.id.tongChouBt))
        waitUntil { requestsTo("/secondaryQueryController/queryPlan").isNotEmpty() }
        // The body shows what each pick was: project 0 is 婚戒定制, money label 1 is 一万~三万 and user
        // label 0 is 新娘.
        assertTrue(requestsTo("/queryPlan").single().body.contains("婚戒定制,项目预算:一万~三万;我是:新娘"))

        // Started last (so taken first): the main screen carrying the prepared message.
        val handOver = started().also { started() }
        // The main screen built from the hand-over intent routes on to the consultant chat.
        mainScreen(handOver)
        routed()
        val chat = started()
        assertEquals(MessageChatPersonalActivity::class.java.name, chat.component?.className)
        // The prepared message is made from the same three picks that were sent in queryPlan.
        assertEquals("你好，我是“新娘”，我还有“婚戒定制”项目未完成，我的预算为“一万~三万”，我需要专属定制服务",
            chat.getStringExtra("message"))
        // The consultant is looked up with serviceType 2.
        assertTrue(requestsTo("/my/queryPlatformCustomerService").single().body.contains("\"serviceType\":\"2\""))
    }

    /** Activities left started by earlier tests in this JVM keep utilcode's process-wide
     *  foreground count up: count afresh, as a newly started process does. */
    private fun freshForegroundCount() {
        val impl = Class.forName("com.blankj.utilcode.util.UtilsActivityLifecycleImpl")
        // get(null) reads the static singleton field, so no instance is needed to reach it.
        val instance = impl.getDeclaredField("INSTANCE").apply { isAccessible = true }.get(null)
        impl.getDeclaredField("mForegroundCount").apply { isAccessible = true }.setInt(instance, 0)
        // Marking the process as background makes the next start count as coming to the
        // foreground.
        impl.getDeclaredField("mIsBackground").apply { isAccessible = true }.setBoolean(instance, true)
    }

    @Test
    fun job7_goingToTheBackgroundReportsActiveTimeAndTheShopFootprint() {
        agreeToPrivacy()
        logIn()
        // Resetting before the main screen starts means its stop brings the count back to zero,
        // which is when the reports are sent.
        freshForegroundCount()
        val main = mainScreen()
        // A merchant page was opened (ShopHomePageActivity stores it so).
        SharedPreferUtil.insertStartTime(app, "1700000000000", "s1")
        main.pause().stop()
        waitUntil { requestsTo("/userActiveQuantity/insertNew").isNotEmpty() && requestsTo("/insertUserBrowsingFootprints").isNotEmpty() }
        val active = requestsTo("/userActiveQuantity/insertNew").first().body
        // type 2 is the value sent on this stop, and isLogin 1 follows from the stored token.
        assertTrue(active.contains("\"type\":\"2\"") && active.contains("\"userId\":\"u1\"") && active.contains("\"isLogin\":\"1\""))
        val footprint = requestsTo("/insertUserBrowsingFootprints").first().body
        // lastTime is the start time stored above, sent unchanged with its seller.
        assertTrue(footprint.contains("\"sellerId\":\"s1\"") && footprint.contains("\"lastTime\":\"1700000000000\""))
    }

    @Test
    fun mainScreenFollowsTheIndexExtraAndTheTabAndBottomBarBroadcasts() {
        agreeToPrivacy()
        logIn()
        val main = mainScreen(Intent(app, MainTestActivity::class.java).putExtra("index", 4)).get()
        assertTrue(main.findViewById<View>(R.id.tabMine).isSelected)

        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("changeIndex").putExtra("index", 1))
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("showBottom").putExtra("isVisible", false))
        // LocalBroadcastManager delivers through the main looper, so the receivers run only once
        // it idles.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<View>(R.id.tabMall).isSelected)
        assertEquals(View.GONE, main.findViewById<View>(R.id.bottomBar).visibility)
    }

    @Test
    fun routesOpenTheirScreens() {
        agreeToPrivacy()
        logIn()
        val main = mainScreen().get()
        ARouter.getInstance().build("/index/pdf").withString("title", "用户协议")
            .withString("url", Backend.standIn.url() + "/agreement.pdf").navigation(main)
        routed()
        val pdf = follow(main, PdfViewActivity::class.java)
        // The pdf view exists only after the download from the backend has finished.
        waitUntil { pdf.findViewById<View>(R.id.pdfView) != null }
        assertEquals("用户协议", pdf.findViewById<TextView>(R.id.title_content).text.toString())

        ARouter.getInstance().build("/index/informationGather").navigation()
        routed()
        follow(main, InformationGatherActivity::class.java)
        ARouter.getInstance().build("/index/main").withInt("index", 2).navigation()
        routed()
        assertTrue(follow(main, MainTestActivity::class.java).findViewById<View>(R.id.tabMarry).isSelected)
    }
}
