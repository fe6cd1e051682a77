package com.elsavel.Weddingg

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendStandIn
import com.elsavel.Weddingg.ui.activity.index.WelcomeActivity
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Wiring shared by the start command and the tests: the backend stand-in on loopback, answering
 * from a data folder, and the settings that point the app's HTTP stacks at it. App itself comes
 * from the manifest, as Android would create it.
 */
object Backend {
    val top = File(System.getProperty("app.top") ?: ".")

    val standIn: BackendStandIn by lazy {
        BackendStandIn.start(File(top, "src/test/resources/backend")).also {
            System.setProperty("wedding.rootUrl", it.url())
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
            com.elsavel.Weddingg.ui.utils.ButtonClickUtil::class.java.getDeclaredField(field)
                .apply { isAccessible = true }.set(null, 0L)
        }
        // ARouter keeps the App of the first test; let this test's start tasks set it up again.
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy()
        } catch (e: Exception) {
        }
        Backend.standIn.clearRequests()
        Backend.standIn.setDataDir(File(Backend.top, "src/test/resources/$backendData"))
    }

    /** Runs the main looper until [done] holds, letting background HTTP calls finish. */
    fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** A first start as the user sees it: the launcher opens and the privacy policy is accepted,
     *  which runs the app's start tasks. */
    fun agreeToPrivacy(): WelcomeActivity {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.tv_agree).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return welcome
    }

    fun requestsTo(pathEnd: String) = Backend.standIn.requests().filter { it.path.endsWith(pathEnd) }

    /** Starts the activity that [from] asked for, as Android would. */
    fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        val next: Intent = shadowOf(from).nextStartedActivity
        check(next.component?.className == type.name) { "started ${next.component}" }
        return Robolectric.buildActivity(type, next).setup().get()
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
