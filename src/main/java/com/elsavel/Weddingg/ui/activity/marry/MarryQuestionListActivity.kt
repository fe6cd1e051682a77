/*
 * Builds the Q&A square screen: two tabs over a ViewPager, each showing a
 * MarryQuestionListFragment that learns its mode from the "isHost" argument. initData creates both
 * fragments, hands them to FragmentPageAdapter, links the TabLayout to the pager and styles the
 * first tab as selected. initEvent then restyles every tab whenever the pager reports a newly
 * selected page, so exactly one tab looks active at a time. The back icon finishes the screen.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.fragment.marry.MarryQuestionListFragment
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryQuestionListActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_question_list)
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
        initData()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "问答广场"
        // Fake bold thickens the title through its paint without needing a bold font file.
        findViewById<TextView>(R.id.title_content).paint.isFakeBoldText = true
    }

    private fun initData() {
        // The hot fragment gets "2" and the new fragment gets "1" as string values under the key
        // "isHost".
        val argumentsHot = Bundle().apply {
            putString("isHost", "2")
        }
        val hotFragment = MarryQuestionListFragment().apply {
            arguments = argumentsHot
        }
        val argumentsNew = Bundle().apply {
            putString("isHost", "1")
        }
        val newFragment = MarryQuestionListFragment().apply {
            arguments = argumentsNew
        }
        // The order of this list fixes the tab order: index 0 is the hot list and index 1 the new
        // list, matching the labels set in updateTabItem.
        findViewById<ViewPager>(R.id.viewPager).adapter = FragmentPageAdapter(supportFragmentManager, arrayListOf(hotFragment, newFragment))
        // setupWithViewPager creates the tabs from the pager's adapter, so the tabs exist before
        // updateTabView counts them.
        findViewById<TabLayout>(R.id.tabBox).setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
        // The initial page does not trigger onPageSelected, so tab 0 is styled by hand here.
        updateTabView(0)
    }

    /**
     * Walks every tab and styles the one at position as selected and the rest as plain. For
     * example, position 1 leaves tab 0 at 16sp in the normal colour without an underline, and
     * gives tab 1 18sp, the check colour, bold text and a visible line.
     */
    private fun updateTabView(position:Int) {
        val count = findViewById<TabLayout>(R.id.tabBox).tabCount
        if (count > 0) {
            for (index in 0 until count) {
                val tab = findViewById<TabLayout>(R.id.tabBox).getTabAt(index)
                tab!!.run {
                    // The custom view is inflated only once per tab, so later page changes restyle
                    // the same view instead of replacing it.
                    if (customView == null) {
                        setCustomView(R.layout.hot_new_tab_item)
                    }
                    updateTabItem(customView!!, index == position,index)
                }
            }
        }
    }

    private fun updateTabItem(tabView: View, selected:Boolean,index:Int) {
        val tabItem = tabView.findViewById<TextView>(R.id.tabItem)
        val line = tabView.findViewById<View>(R.id.line)
        // Only indexes 0 and 1 get a label; any other index keeps whatever text the layout
        // defines.
        when (index) {
            0 -> tabItem.text = "最热"
            1 -> tabItem.text = "最新"
        }
        if (selected) {
            tabItem.textSize = 18.0f
            tabItem.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color_check))
            tabItem.paint.isFakeBoldText = true
        } else {
            tabItem.textSize = 16.0f
            tabItem.setTextColor(ContextCompat.getColor(App.instance(), R.color.font_color))
            tabItem.paint.isFakeBoldText = false
        }
        // GONE rather than INVISIBLE also removes the underline's space from the tab layout.
        line.visibility = if (selected) View.VISIBLE else View.GONE
    }

    private fun initEvent() {
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object:ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                updateTabView(position)
            }

        })
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }

}
