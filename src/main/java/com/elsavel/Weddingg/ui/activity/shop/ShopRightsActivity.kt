/*
 * Shows a static platform-rights page with a bold title, under a transparent status bar with dark
 * icons. The back button closes the activity.
 */
package com.elsavel.Weddingg.ui.activity.shop

import android.os.Bundle
import android.view.View

import com.elsavel.Weddingg.R
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.activity_shop_rights.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ShopRightsActivity : SwipeBackActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop_rights)

        ImmersionBar.with(this).statusBarColor(R.color.transparent).fullScreen(false)
            .statusBarDarkFont(true).init()

        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        title_content.text = "平台权益"
        title_content.paint.isFakeBoldText = true
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
    }

    private fun initData() {

    }

    /**
     * Only the back button is registered as a click source, so every other id falls through with
     * no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            else -> {
            }
        }
    }
}
