/*
 * Shows a non-looping guide banner and reveals the enter button only on its final page. onCreate
 * sets the layout and a transparent status bar. It then calls initView, which attaches the adapter
 * and page listener and sets the button's starting visibility.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.adapter.banner.ImageIntAdapter
import com.gyf.immersionbar.ImmersionBar
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.android.synthetic.main.activity_guide_page.*

class GuidePageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_page)
        // The status bar is made transparent with light icons, so the guide image shows behind it.
        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(false).init()

        initView()
    }

    private fun initView() {
        // The adapter holds a single image resource, so realCount is 1 and the last page is also
        // the first.
        val bannerAdapter = ImageIntAdapter(arrayListOf(R.mipmap.guide_1))
        (banner as com.youth.banner.Banner<Int, ImageIntAdapter>).setAdapter(bannerAdapter)
        // Starting at 0 with looping off keeps selected positions in the range 0..realCount-1,
        // which the last-page check in onPageSelected relies on.
        banner.setStartPosition(0)
        banner.isAutoLoop(false)
        banner.addBannerLifecycleObserver(this)
        banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // The enter button is visible only while the last page is selected and gone on every
            // other page.
            override fun onPageSelected(position: Int) {
                findViewById<Button>(R.id.enterBt).visibility =
                    if (position == bannerAdapter.realCount - 1) View.VISIBLE else View.GONE
            }
        })
        // Sets the starting visibility directly instead of waiting for a page selection. With one
        // image, as now, the button is visible at once; with three images it stays gone until
        // position 2 is selected.
        findViewById<Button>(R.id.enterBt).visibility =
            if (bannerAdapter.realCount <= 1) View.VISIBLE else View.GONE

    }
}
