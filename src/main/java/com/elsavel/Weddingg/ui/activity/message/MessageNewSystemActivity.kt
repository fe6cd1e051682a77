/*
 * Shows a two-tab message screen in which a ViewPager pages between MessageSystemFragment and
 * MessageBidFragment and tabBox labels the pages. onCreate sets the status bar, then calls
 * initData, initView and initEvent in that order. Clicks go through the activity's own onClick,
 * which handles only the back icon.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.os.Bundle
import android.view.View

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.fragment.message.MessageBidFragment
import com.elsavel.Weddingg.ui.fragment.message.MessageSystemFragment
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_message_new_system.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MessageNewSystemActivity : SwipeBackActivity() , View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_new_system)
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initData()
        initView()
        initEvent()
    }
    private fun initView() {
        // Page order here sets which tab title each fragment gets.
        viewPager.adapter = FragmentPageAdapter(supportFragmentManager, arrayListOf(MessageSystemFragment(),MessageBidFragment()))
        // Titles pair with pages by index: index 0 goes to MessageSystemFragment and index 1 to
        // MessageBidFragment.
        tabBox.setViewPager(viewPager,arrayOf("平台通知", "系统消息"))
    }


    private fun initEvent() {
        img_back.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when(v?.id){
            R.id.img_back -> finish()
        }
    }

    private fun initData() {

    }
}
