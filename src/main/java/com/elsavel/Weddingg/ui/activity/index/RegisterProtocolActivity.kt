/*
 * Shows the registration agreement. A one-URL list is turned into HTML by StringUtil.toHtml and
 * rendered by RichText into textView, and the back button finishes the screen.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.gyf.immersionbar.ImmersionBar
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_register_protocol.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class RegisterProtocolActivity : SwipeBackActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_protocol)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
        }.init()
        // Runs after setContentView, because the synthetic view properties look their views up in
        // the content just set.
        initView()
    }

    private fun initView() {
        title_content.text = "注册协议"
        bottomLine.visibility = View.VISIBLE
        val data = arrayListOf(
            "https://oss.example/apk/user.png")
        val htmlStr = StringUtil.toHtml(data)
        RichText.fromHtml(htmlStr).scaleType(ImageHolder.ScaleType.fit_xy).into(textView)

        img_back.setOnClickListener {
            finish()
        }
    }

}
