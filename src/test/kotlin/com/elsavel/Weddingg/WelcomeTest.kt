/*
 * On a first start the welcome screen shows the privacy panel, whose statement links to the
 * registration agreement and the privacy policy, and agreeing hides the panel and stores 1 as the
 * privacy choice.
 */
package com.elsavel.Weddingg

import android.view.View
import android.widget.TextView
import com.elsavel.Weddingg.ui.activity.index.WelcomeActivity
import com.elsavel.Weddingg.utils.UserUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class WelcomeTest : AppTest() {

    @Test
    fun firstStartShowsThePrivacyPanelAndAgreeingStoresTheChoice() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val panel = welcome.findViewById<View>(R.id.cl_privacy)
        assertEquals(View.VISIBLE, panel.visibility)
        val statement = welcome.findViewById<TextView>(R.id.tvAgreeStatement).text.toString()
        // The 《 signs open the linked titles: 注 begins the registration one and 隐 the privacy one.
        assertTrue(statement.contains("《注") && statement.contains("《隐"))

        welcome.findViewById<View>(R.id.tv_agree).performClick()

        assertEquals(View.GONE, panel.visibility)
        assertEquals(1, UserUtils.getPrivacyPolicy())
    }
}
