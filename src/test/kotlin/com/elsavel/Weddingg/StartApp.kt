package com.elsavel.Weddingg

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.elsavel.Weddingg.ui.activity.index.WelcomeActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): Robolectric creates App from the manifest and launches
 * WelcomeActivity against the backend stand-in fed with stubs/backend/data, follows the screens
 * the app itself opens, then opens -Dstart.activity if given. It writes a PNG of the screen it
 * reached and prints that screen's visible texts. Excluded from the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp : AppTest() {

    @Test
    fun start() {
        Backend.standIn.setDataDir(File(Backend.top, "stubs/backend/data"))
        // Only fills in the location when none is given, so a -Damap.location value takes
        // precedence over this default.
        if (System.getProperty("amap.location").isNullOrBlank()) System.setProperty("amap.location", "30.27,120.15,杭州市")
        // Same rule as above: a -Damap.pois path given on the command line is kept.
        if (System.getProperty("amap.pois").isNullOrBlank()) System.setProperty("amap.pois", File(Backend.top, "stubs/amap-pois.json").path)
        var screen: Activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil { true }
        // Follows at most five screens the app opens by itself and stops at the first one that
        // starts nothing, so a screen that keeps restarting can't loop forever.
        for (i in 0 until 5) {
            val next = shadowOf(screen).nextStartedActivity ?: break
            screen = open(next)
        }
        System.getProperty("start.activity")?.takeIf { it.isNotBlank() }?.let { name ->
            // The user accepts the privacy policy first, which runs the app's start tasks, and
            // lets the app use the location.
            screen.findViewById<android.view.View>(R.id.tv_agree)?.performClick()
            shadowOf(screen.application).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
            waitUntil { true }
            // A name starting with "com." is taken whole; otherwise it is resolved against the app
            // package, so ".ui.activity.index.RuleActivity" becomes
            // "com.elsavel.Weddingg.ui.activity.index.RuleActivity".
            val cls = if (name.startsWith("com.")) name else "com.elsavel.Weddingg." + name.removePrefix(".")
            screen = open(Intent().setClassName(screen, cls))
        }
        val decor = screen.window.decorView
        // createBitmap throws on a zero width or height, which a decor view that was never laid
        // out would give.
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // -Dstart.shot sets the output path; otherwise the PNG goes to start.png under
        // Backend.top.
        val shot = File(System.getProperty("start.shot") ?: File(Backend.top, "start.png").path)
        shot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${screen.javaClass.name}")
        println("Screenshot: $shot")
        texts(decor).filter { it.isNotBlank() }.forEach { println("  $it") }
    }

    private fun open(intent: Intent): Activity {
        // Needs an explicit intent whose component names an Activity class.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Lets the screen's first requests come back from the backend stand-in.
        val end = System.currentTimeMillis() + 3000
        // Advances the main looper 100 ms at a time until about 3 s of wall time have passed.
        waitUntil(5000) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); System.currentTimeMillis() > end }
        return activity
    }
}
