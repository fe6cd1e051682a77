/*
 * Shows a static image page titled "平台权益"; its only action is the back icon, which finishes the
 * activity.
 */
package com.elsavel.Weddingg.ui.activity.tool

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.gyf.immersionbar.ImmersionBar

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class ToolImageActivity: SwipeBackActivity(), View.OnClickListener  {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tool_image)
        // Makes the status bar transparent with dark icons while the layout stays out of
        // full-screen mode.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .fullScreen(false)
                .statusBarDarkFont(true)
                .init()
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "平台权益"
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back -> {
                finish()
            }
        }
    }



}
