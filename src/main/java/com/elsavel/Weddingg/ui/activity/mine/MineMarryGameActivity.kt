/*
 * Shows a swipe-back screen of eight tabbed web pages, one per game, and records a browse entry
 * when the screen is destroyed. onCreate sets the layout and a transparent status bar with dark
 * icons, then initView builds one MineWebviewFragment per page and hands the pages to
 * FragmentPageAdapter and the tab strip. inTime is captured when the activity is constructed and
 * is sent with two Type8 codes to HttpUtil.insertBrowse in onDestroy.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.enumUtil.FootprintToolTypeEnum
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.fragment.mine.MineWebviewFragment
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_marry_game.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineMarryGameActivity : SwipeBackActivity() {
    /**
     * Set once when the activity is constructed, so it holds the opening time in milliseconds, as
     * a string.
     */
    private val inTime = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_marry_game)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initView()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, pairing the opening time with the current browse codes.
        HttpUtil.insertBrowse(
            IndexTypeEnum.Type8.code,
            FootprintToolTypeEnum.Type8.code,
            inTime)
        super.onDestroy()
    }

    private fun initView() {
        title_content.text = "接亲游戏"
        img_back.setOnClickListener { finish() }

        // tabBox pairs titles with pages by position, so this array's eight entries must stay in
        // step with the eight fragments built below.
        val titles = arrayOf("冲破保鲜膜","把爱甩出来","基情传物","气球大作战","对你爱不完","众里寻她","找婚鞋","成语大全")
        val fragmentList = arrayListOf<Fragment>()
        // One web page per game, ids 01 to 08
        (1..8).forEach {
            fragmentList.add(MineWebviewFragment().apply {
                arguments = Bundle().apply {
                    // The "0" prefix plus the loop value gives the id, e.g. 3 becomes "03"; each
                    // fragment reads its page address from the "url" argument.
                    putString("url", "https://h5.weddingapp.example/#/makeSpeech?type=game&id=0$it")
                }
            })
        }
        viewPager.adapter = FragmentPageAdapter(supportFragmentManager, fragmentList)
        // The pager must have its adapter before the tab strip binds to it.
        tabBox.setViewPager(viewPager, titles)
    }

}
