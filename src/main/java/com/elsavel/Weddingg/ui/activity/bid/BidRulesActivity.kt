/*
 * Shows a rules screen built around one video player and ties the shared GSYVideoManager to this
 * activity's lifecycle. onCreate sets a transparent status bar with dark icons, then runs initData
 * (player setup), initView (title bar) and initEvent (back image) in that order. The back key
 * release, onBackPressed, the back image and onDestroy each release all videos, so playback stops
 * when the screen is left. onPause and onResume pause and resume the manager along with the
 * activity.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.widget.SampleCoverVideo
import com.gyf.immersionbar.ktx.immersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class BidRulesActivity : SwipeBackActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_rules)
        immersionBar {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
        }

        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        findViewById<TextView>(R.id.title_content).text = "规则玩法"
        findViewById<TextView>(R.id.title_content).paint.isFakeBoldText=true
    }

    private fun initData() {
        findViewById<SampleCoverVideo>(R.id.ruleVideo).loadCoverImage("http://media.example/Y2021010590210.mp4?Expires=1925183552&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE",R.color.white)
        // The cover and the lazy player setup use the same URL, so the preview matches what plays.
        findViewById<SampleCoverVideo>(R.id.ruleVideo).setUpLazy("http://media.example/Y2021010590210.mp4?Expires=1925183552&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE", true, null, null, "")
        // The activity has its own title bar and back image, so the player's built-in title and
        // back button are hidden.
        findViewById<SampleCoverVideo>(R.id.ruleVideo).titleTextView.visibility = View.GONE //标题
        findViewById<SampleCoverVideo>(R.id.ruleVideo).backButton.visibility = View.GONE //返回键

        // The fullscreen button is rewired to open a window fullscreen from this activity; the two
        // true flags ask GSY to hide the action bar and the status bar.
        findViewById<SampleCoverVideo>(R.id.ruleVideo).fullscreenButton.setOnClickListener {
            findViewById<SampleCoverVideo>(R.id.ruleVideo).startWindowFullscreen(this, true, true)
        }
    }

    private fun initEvent() {
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
    }

    override fun onBackPressed() {
        // Players are released before super so nothing keeps playing while the activity finishes.
        GSYVideoManager.releaseAllVideos();
        super.onBackPressed()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the back key's release stops and releases all players.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GSYVideoManager.releaseAllVideos();
        }
        // Default key handling still runs, so a back release releases the players here and again
        // in onBackPressed.
        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Follows the activity into the background so the video pauses with it.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        // Released before super.onDestroy so the player does not outlive the views it draws into.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }


        override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back-> {
                // This path calls finish() directly and skips onBackPressed, so it releases
                // players itself.
                GSYVideoManager.releaseAllVideos();
                finish()
            }
        }
    }
}
