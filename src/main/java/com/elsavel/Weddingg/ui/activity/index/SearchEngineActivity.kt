/*
 * Runs a global search screen whose eight tabs each show one kind of result for the same search
 * word. The word and starting tab come from the launching intent's extras "word" and "tabIndex".
 * The word is saved to a local database and handed to every fragment through its arguments.
 * Submitting the search box rebuilds all fragments and the pager adapter with the new text and
 * returns to the tab in tabIndex. Tab taps and page swipes both go through updateTabView, which
 * restyles the titles and keeps tabIndex on the current page.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.content.ContentValues
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.encyclopedia.SearchEncyclopediaFragment
import com.elsavel.Weddingg.ui.fragment.search.SearchArticleFragment
import com.elsavel.Weddingg.ui.fragment.search.SearchComboFragment
import com.elsavel.Weddingg.ui.fragment.search.SearchGoodFragment
import com.elsavel.Weddingg.ui.fragment.search.SearchQuestionFragment
import com.elsavel.Weddingg.ui.fragment.search.SearchShopFragment
import com.elsavel.Weddingg.ui.fragment.search.SearchTopicFragment
import com.elsavel.Weddingg.ui.fragment.search.SearchWorkFragment
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.example.databasetest.MyDatabaseHelper
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_search_engine.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 功能：全局搜索
 */
class SearchEngineActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Written only by updateTabView, and reused when a new search rebuilds the pager.
     */
    private var tabIndex = 0 //当前page
    /**
     * Current search text, copied into each fragment's arguments under the key "word"; it may be
     * null.
     */
    private var word: String? = null
    /**
     * Result fragments in tab order, refilled by addFragment.
     */
    private val fragmentList = ArrayList<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_engine)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        initView()
        initEvent()
    }

    /**
     * Stores a non-blank word as one new row in the word table of BookStore.db (helper version 3),
     * opening and closing the database on each call. It is called only from initView.
     */
    private fun insertWord(word: String?) {
        if (word.isNullOrBlank()) {
            return
        }
        val dbHelper = MyDatabaseHelper(this,
            "BookStore.db", 3)
        val db = dbHelper.writableDatabase
        val values = ContentValues().apply {
            put("word", word)
        }
        db.insert("word", null, values)
        db.close()
        dbHelper.close()
    }

    private fun addFragment() {
        // Clearing first keeps a rebuild from appending a second set of eight. The order must
        // match categoryData, so index 0 pairs with "商家" and index 7 with "百科".
        fragmentList.clear()
        fragmentList.add(SearchShopFragment())
        fragmentList.add(SearchComboFragment())
        fragmentList.add(SearchWorkFragment())
        fragmentList.add(SearchGoodFragment())
        fragmentList.add(SearchArticleFragment())
        fragmentList.add(SearchTopicFragment())
        fragmentList.add(SearchQuestionFragment())
        fragmentList.add(SearchEncyclopediaFragment())

        // Each fragment gets its own Bundle holding the current word. Both callers set the adapter
        // only after this runs.
        fragmentList.forEach {
            val bundle = Bundle()
            bundle.putString("word", word)
            it.arguments = bundle
        }
    }

    private fun initView() {
        word = intent.extras?.getString("word")
        // Defaults to 0, the first tab, when the extra is absent.
        tabIndex = intent.getIntExtra("tabIndex", 0)
        insertWord(word)
        searchBox.setText(word)
        btnClear.setOnClickListener(this)
        btnCancel.setOnClickListener(
            this
        )
        val categoryData = arrayOf("商家", "套餐", "案例", "婚品", "帖子", "话题", "问答", "百科")
        addFragment()
        viewPager.adapter =  FragmentPageAdapter(
            supportFragmentManager,
            fragmentList
        )
        // Titles are bound by index, so categoryData and fragmentList must have the same length
        // and order.
        tabBox.setViewPager(viewPager, categoryData)
        tabBox.currentTab = tabIndex
        // Applies the selected style to the starting tab and records it in tabIndex.
        updateTabView(tabIndex)
    }

    private fun initEvent() {
        // Tab taps and page swipes both call updateTabView, so the title styling follows the page
        // however it changes.
        tabBox.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                updateTabView(position)
            }

            override fun onTabReselect(position: Int) {}
        })

        viewPager.addOnPageChangeListener(object :  ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                updateTabView(position)
            }

        })

        searchBox.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH ){
                // A new search replaces the word, rebuilds every fragment and the adapter, and
                // then reselects tabIndex, the page shown before the search.
                word = searchBox.text.toString()
                addFragment()
                viewPager.adapter = FragmentPageAdapter(
                    supportFragmentManager,
                    fragmentList
                )
                tabBox.setViewPager(viewPager)
                tabBox.currentTab = tabIndex
                updateTabView(tabIndex)
            }
            // Returning false leaves the editor action unconsumed, so the framework's default
            // handling still runs.
            false
        }
    }

    /**
     * Restyles every title. For position 2 with 8 tabs, title 2 becomes 18 sp and fake-bold and
     * the other seven become 14 sp and plain. tabIndex is updated even when there are no tabs.
     */
    private fun updateTabView(position: Int) {
        val count = tabBox.tabCount
        if (count > 0) {
            for (i in 0 until count) {
                val tv = tabBox.getTitleView(i)
                if (i == position) {
                    tv.textSize = 18f
                    tv.paint.isFakeBoldText = true
                } else {
                    tv.textSize = 14f
                    tv.paint.isFakeBoldText = false
                }
            }
        }
        tabIndex = position
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClear -> {
                // Only empties the box; the shown results stay until the next search action.
                searchBox.setText("")
            }

            R.id.btnCancel -> {
                finish()
            }
        }
    }
}
