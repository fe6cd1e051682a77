package com.elsavel.Weddingg.ui.activity.index

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.home.SysAdvEvent
import com.elsavel.Weddingg.ui.encyclopedia.EncyclopediaFragment
import com.elsavel.Weddingg.ui.fragment.index.NewHomeFragment
import com.elsavel.Weddingg.ui.fragment.mall.MallIndexFragment
import com.elsavel.Weddingg.ui.fragment.marry.MarryIndexFragment
import com.elsavel.Weddingg.ui.fragment.mine.MineIndexFragment
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.gyf.immersionbar.ImmersionBar

/**
 * 主页: five tabs (0 首页, 1 商城, 2 社区, 3 百科, 4 我的) over a bottom bar. Extras: "index" picks the tab,
 * "sysAdvEvent" (an ad or prepared chat message) is opened by its click code once the tabs exist.
 * LocalBroadcasts: "changeIndex" (extra index) switches tab, "showBottom" (extra isVisible) shows
 * or hides the bottom bar. Only the shown tab is resumed, so each tab loads when first shown.
 */
open class MainTestActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * One slot per tab, null until that tab is first shown.
     */
    private val fragments = arrayOfNulls<Fragment>(5)
    private lateinit var tabs: Array<TextView>
    private var currentIndex = -1
    private var receiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_test)
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        tabs = arrayOf(
            findViewById(R.id.tabHome),
            findViewById(R.id.tabMall),
            findViewById(R.id.tabMarry),
            findViewById(R.id.tabWiki),
            findViewById(R.id.tabMine)
        )
        tabs.forEach { it.setOnClickListener(this) }
        // After recreation the fragment manager has already re-added the tabs; finding them by tag
        // ("mainTab" + index) keeps selectTab from adding a second copy.
        for (i in fragments.indices) {
            fragments[i] = supportFragmentManager.findFragmentByTag(TAG + i)
        }
        // The saved index wins over the launch extra, so recreation keeps the tab the user was on.
        selectTab(savedInstanceState?.getInt("index") ?: intent.getIntExtra("index", 0))
        registerReceiver()
        // Only on first creation: after recreation the event was already handled and removed from
        // the intent.
        if (savedInstanceState == null) dealSysAdvEvent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Kept as the activity's intent so later reads of intent see these extras.
        setIntent(intent)
        // The tab changes only when the new intent asks for one; otherwise the current tab stays.
        if (intent.hasExtra("index")) selectTab(intent.getIntExtra("index", 0))
        dealSysAdvEvent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("index", currentIndex)
    }

    override fun onDestroy() {
        // Registered in onCreate and kept until here, so tab switches broadcast from other screens
        // reach this activity while it is in the background.
        receiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        super.onDestroy()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tabHome -> selectTab(0)
            R.id.tabMall -> selectTab(1)
            R.id.tabMarry -> selectTab(2)
            R.id.tabWiki -> selectTab(3)
            R.id.tabMine -> selectTab(4)
        }
    }

    /**
     * Shows tab index (out-of-range values fall back to 0), creating its fragment on first use,
     * and hides the others.
     */
    fun selectTab(index: Int) {
        // An out-of-range index, e.g. 7 or -1, shows the home tab.
        val position = if (index in fragments.indices) index else 0
        val transaction = supportFragmentManager.beginTransaction()
        if (fragments[position] == null) {
            val fragment = createFragment(position)
            fragments[position] = fragment
            transaction.add(R.id.mainContainer, fragment, TAG + position)
        }
        for (i in fragments.indices) {
            val fragment = fragments[i] ?: continue
            if (i == position) {
                transaction.show(fragment)
                // Only the shown tab may reach RESUMED, so its onResume runs when it is shown, not
                // when it is added.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
            } else {
                transaction.hide(fragment)
                // Hidden tabs are held at STARTED so they do not stay resumed behind the shown
                // one.
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED)
            }
        }
        // Runs now, so the fragment exists before currentIndex and the tab colours change;
        // allowing state loss lets a broadcast switch tabs after the state has been saved without
        // throwing.
        transaction.commitNowAllowingStateLoss()
        currentIndex = position
        for (i in tabs.indices) {
            tabs[i].isSelected = i == position
            tabs[i].setTextColor(ContextCompat.getColor(this, if (i == position) R.color.main_color else R.color.font_color_gray))
        }
        // Choosing any tab shows the bottom bar again, even if a "showBottom" broadcast hid it.
        findViewById<View>(R.id.bottomBar).visibility = View.VISIBLE
    }

    private fun createFragment(position: Int): Fragment {
        return when (position) {
            // The (empty) arguments let the home tab use the index data preloaded by InitIndexData.
            0 -> NewHomeFragment().apply { arguments = Bundle() }
            1 -> MallIndexFragment()
            2 -> MarryIndexFragment()
            3 -> EncyclopediaFragment()
            else -> MineIndexFragment()
        }
    }

    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction("changeIndex")
        filter.addAction("showBottom")
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "changeIndex" -> selectTab(intent.getIntExtra("index", 0))
                    "showBottom" -> findViewById<View>(R.id.bottomBar).visibility =
                        if (intent.getBooleanExtra("isVisible", true)) View.VISIBLE else View.GONE
                }
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver!!, filter)
    }

    /**
     * Opens the target of a passed SysAdvEvent as the home page does for its ads: by click code,
     * with the event's seller id (or, for code "103", the chat message), class id and version.
     */
    private fun dealSysAdvEvent(intent: Intent?) {
        // A missing extra or one of another type returns here without opening anything.
        val event = intent?.getSerializableExtra("sysAdvEvent") as? SysAdvEvent ?: return
        // Removed so the same event is not opened again when this intent is read later.
        intent.removeExtra("sysAdvEvent")
        GetIntentUtil.skipRule(event.eventClickId, this, event.eventSellerId, event.classId, event.goodsVersion)
    }

    companion object {
        private const val TAG = "mainTab"
    }
}
