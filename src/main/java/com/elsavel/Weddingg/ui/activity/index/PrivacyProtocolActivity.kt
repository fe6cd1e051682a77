/*
 * Shows the privacy agreement as an image, not text. A list of image URLs is turned into HTML by
 * StringUtil.toHtml, and RichText renders it into textView.
 */
package com.elsavel.Weddingg.ui.activity.index

import android.os.Bundle
import android.view.View
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.StringUtil
import com.gyf.immersionbar.ImmersionBar
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_privacy_protocol.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class PrivacyProtocolActivity : SwipeBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_protocol)

        ImmersionBar.with(this).run {
            transparentStatusBar() //透明状态栏，不写默认透明色
            fullScreen(false)
            statusBarDarkFont(true) //深色主题
            init()
            
        }
        initView()
    }

    private fun initView() {
        title_content.text = "隐私协议"
        val pathList = arrayListOf<String>(
            "https://files.example/apk/secret.png",
        )
        // Shows the divider under the title bar on this page.
        bottomLine.visibility = View.VISIBLE
        // fit_xy stretches the image to the view bounds without keeping its aspect ratio.
        RichText.fromHtml(StringUtil.toHtml(pathList)).scaleType(ImageHolder.ScaleType.fit_xy)
            .into(textView)
        img_back.setOnClickListener {
            finish()
        }
    }

}
