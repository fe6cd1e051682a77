/*
 * Speech library screen with six tabs, each a MineSpeechFragment that gets a "url" argument
 * differing only in its type parameter. The fragments go into a FragmentPageAdapter on viewPager,
 * and the tab strip labels them with titles in the same order. The entry time is taken when the
 * activity is constructed and reported through HttpUtil.insertBrowse when it is destroyed.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.enumUtil.FootprintToolTypeEnum
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.fragment.mine.MineSpeechFragment
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.widget.FragmentPageAdapter
import com.flyco.tablayout.SlidingTabLayout
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_mine_speech.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 誓言致辞库
 */
class MineSpeechActivity : SwipeBackActivity() {

    /**
     * Millisecond timestamp as a string, fixed when the instance is created and sent as the visit
     * start time.
     */
    private var inTime = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_speech)
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏
            .fullScreen(false)
            .statusBarDarkFont(true)
            .init()
        initView()
    }

    override fun onDestroy() {
        // Logged before super.onDestroy so the visit is recorded while the activity still exists.
        HttpUtil.insertBrowse(IndexTypeEnum.Type8.code,FootprintToolTypeEnum.Type7.code,inTime)
        super.onDestroy()
    }

    private fun initView() {
        title_content.text = "誓言致辞库"
        img_back.setOnClickListener {
            this.finish()
        }

        val titles = arrayOf("新郎致辞","新娘致辞","父亲致辞","母亲致辞","伴郎致辞","伴娘致辞")

        var fragments: MutableList<Fragment> = mutableListOf()
        // i is tested and then incremented, so the body sees i-1 = 1 through 6: the first test 1<7
        // leaves i = 2, and the last pass tests 6<7 and leaves i = 7. That gives six fragments,
        // with case n matching titles[n-1].
        var i = 1
        while (i++<7) {
            val fragment = MineSpeechFragment()

            val bundle = Bundle()
            when(i-1){
                1->{
                    bundle.putString("url", "https://h5.wedding.example/#/makeSpeech?type=bridegroomman&id=0")
                }
                2->{
                    bundle.putString("url", "https://h5.wedding.example/#/makeSpeech?type=bridegroomwoman&id=0")
                }
                3->{
                    bundle.putString("url", "https://h5.wedding.example/#/makeSpeech?type=father&id=0")
                }
                4->{
                    bundle.putString("url", "https://h5.wedding.example/#/makeSpeech?type=mother&id=0")
                }
                5->{
                    bundle.putString("url", "https://h5.wedding.example/#/makeSpeech?type=groomsman&id=0")
                }
                6->{
                    bundle.putString("url", "https://h5.wedding.example/#/makeSpeech?type=groomswoman&id=0")
                }
            }
            // Each fragment gets its own Bundle, holding only the "url" for its tab.
            fragment.setArguments(bundle)

            fragments.add(fragment)
        }
        viewPager.run {
            adapter = FragmentPageAdapter(supportFragmentManager, fragments)
        }
        (tabBox as SlidingTabLayout).run {
            // Tab labels come from titles by position, so titles and fragments must both keep six
            // entries in the same order.
            setViewPager(viewPager, titles)
        }

    }
}
