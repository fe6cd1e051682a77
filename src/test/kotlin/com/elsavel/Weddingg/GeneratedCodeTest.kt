package com.elsavel.Weddingg

import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.ui.activity.mine.MinePersonalInfoActivity
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityMinePersonalInfoBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** The checked-in data binding and the synthetic view accessors, through a first-commit screen. */
class GeneratedCodeTest : AppTest() {

    @Test
    fun personalInfoScreenBindsItsLayoutAndFillsItsSyntheticViews() {
        agreeToPrivacy()
        MmkvHelper.putObject("user_userInfo", UserInfo("u1", "138", "", "A1", "小美", "", "1", "2027-05-20",
            "2", "u1", "", "wx-mei", "", "", 0f, 0f, 0f, "0", "开心每一天"))

        val screen = Robolectric.buildActivity(MinePersonalInfoActivity::class.java).setup().get()

        val root = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(DataBindingUtil.getBinding<ActivityMinePersonalInfoBindingImpl>(root) is ActivityMinePersonalInfoBindingImpl)
        assertEquals("小美", screen.findViewById<TextView>(R.id.userNameBox).text.toString())
        assertEquals("2027-05-20", screen.findViewById<TextView>(R.id.marryTimeBox).text.toString())
        assertEquals("开心每一天", screen.findViewById<TextView>(R.id.signerText).text.toString())
    }
}
