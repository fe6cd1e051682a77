package com.elsavel.Weddingg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStandIn
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.ui.activity.index.WelcomeActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Wiring shared by the start command and the tests: the backend stand-in on loopback, answering
 * from a data folder, and the settings that point the app's HTTP stacks at it. App itself comes
 * from the manifest, as Android would create it.
 */
object Backend {
    /**
     * app.top names the project folder. Without it, paths resolve from the JVM's working
     * directory.
     */
    val top = File(System.getProperty("app.top") ?: ".")

    val standIn: BackendStandIn by lazy {
        BackendStandIn.start(File(top, "src/test/resources/backend")).also {
            System.setProperty("wedding.rootUrl", it.url())
            // Unlike the other settings, this one carries the full path prefix that the app
            // appends its relative paths to.
            System.setProperty("wedding.selfBaseUrl", it.url() + "/zuul/v1/userpc/")
            System.setProperty("juhe.rootUrl", it.url())
            System.setProperty("wedding.fileUrl", it.url())
        }
    }
}

@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointAppAtBackend() {
            Backend.standIn
        }
    }

    /** The folder under src/test/resources that the backend stand-in answers from. */
    open val backendData = "backend"

    @Before
    fun clearBackend() {
        // The double-tap guard keeps the last tap of an earlier test; each test starts untapped.
        for (field in listOf("lastClickTime", "lastHalfClickTime")) {
            // The guard fields are static, hence the null receiver. 0L matches their long type.
            com.elsavel.Weddingg.ui.utils.ButtonClickUtil::class.java.getDeclaredField(field)
                .apply { isAccessible = true }.set(null, 0L)
        }
        // ARouter keeps the App of the first test; let this test's start tasks set it up again.
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy()
        } catch (e: Exception) {
        }
        // Forgets the requests of earlier tests, so requestsTo only sees this test's calls.
        Backend.standIn.clearRequests()
        Backend.standIn.setDataDir(File(Backend.top, "src/test/resources/$backendData"))
    }

    /** Runs the main looper until [done] holds, letting background HTTP calls finish. */
    fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        // The timeout uses wall-clock time. The looper is idled before each check, so posted
        // callbacks land before done is asked.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            // Throws IllegalStateException("timed out") once the deadline has passed without done
            // holding.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** A first start as the user sees it: the launcher opens and the privacy policy is accepted,
     *  which runs the app's start tasks. */
    fun agreeToPrivacy(): WelcomeActivity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.tv_agree).performClick()
        // Runs the work the agree click posted to the main looper before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
        return welcome
    }

    /** After the privacy policy, user u1 (小美) is logged in with the token "tok". */
    fun login() {
        agreeToPrivacy()
        MmkvHelper.putObject("user_token", "tok")
        MmkvHelper.putObject("user_userInfo", UserInfo("u1", "13800000000", "", "", "小美", "", "0", "", "1", "im1",
            "", "", "", "", 0f, 0f, 0f, "0", null))
    }

    /** [rc] laid out at 1000 x 2000, so that its rows exist. */
    fun laidOut(rc: RecyclerView): RecyclerView {
        // measure(0, 0) is UNSPECIFIED in both directions. Only the rows that fit into the 2000 px
        // height are created, so getChildAt indexes only those rows.
        rc.measure(0, 0); rc.layout(0, 0, 1000, 2000)
        return rc
    }

    /** The texts of [v] laid out at 1000 x 4000. */
    fun shown(v: View): List<String> { v.measure(0, 0); v.layout(0, 0, 1000, 4000); return texts(v) }

    fun requestsTo(pathEnd: String) = Backend.standIn.requests().filter { it.path.endsWith(pathEnd) }

    /** The screen that an ARouter route asked for: ARouter starts it from the application, after
     *  its interceptors ran on a worker thread. */
    fun nextRoute(type: Class<*>): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        // Fails unless the first activity started after the wait is exactly type.
        assertEquals(type.name, next!!.component?.className)
        return next!!
    }

    /** The routed screen, started as Android would. */
    fun <T : Activity> routed(type: Class<T>): T = Robolectric.buildActivity(type, nextRoute(type)).setup().get()

    /** Starts the activity that [from] asked for, as Android would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next: Intent = shadowOf(from).nextStartedActivity
        check(next.component?.className == type.name) { "started ${next.component}" }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    fun texts(view: View): List<String> = when {
        // Views that are not shown, including those under a hidden parent, add nothing. The texts
        // come depth-first in child order.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
