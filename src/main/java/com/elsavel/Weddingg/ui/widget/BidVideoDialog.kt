/*
 * Shows a centered dialog that plays one video URL in a SampleCoverVideo and uses the same URL for
 * the cover image. The player's title and back button are hidden, and its fullscreen button opens
 * a window-level fullscreen view. The close button only reports to a registered listener, which
 * must dismiss the dialog itself.
 */
package com.elsavel.Weddingg.ui.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.elsavel.Weddingg.R

class BidVideoDialog : Dialog, View.OnClickListener {
    private var videoUrl = ""
    private var cox: Context? = null
    constructor(context: Context, url: String) : super(context) {
        this.cox = context
        this.videoUrl = url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bid_video_dialog)
        // Unlike the bottom-anchored dialogs, this window is centered and sets no enter or exit
        // animation.
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setBackgroundDrawableResource(android.R.color.transparent)
            val layoutParams = it.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            it.attributes = layoutParams
            it.setGravity(Gravity.CENTER)
        }
        findViewById<SampleCoverVideo>(R.id.ruleVideo)
            .loadCoverImage(videoUrl, R.color.white)
        findViewById<SampleCoverVideo>(R.id.ruleVideo)
            .setUpLazy(videoUrl, true, null, null, "")
        findViewById<SampleCoverVideo>(R.id.ruleVideo)
            .titleTextView.visibility = View.GONE
        findViewById<SampleCoverVideo>(R.id.ruleVideo)
            .backButton.visibility = View.GONE
        //设置全屏按键功能
        findViewById<SampleCoverVideo>(R.id.ruleVideo)
            .fullscreenButton.setOnClickListener {
                // cox is set by the only constructor from a non-null parameter, so the non-null
                // assertion holds here.
                findViewById<SampleCoverVideo>(R.id.ruleVideo).startWindowFullscreen(cox!!, true, true);
            }
        findViewById<ImageView>(R.id.btnClose).setOnClickListener(this)
    }
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnClose -> {
                // The dialog does not dismiss itself, so with no listener set, tapping close has
                // no effect.
                mOnItemClickListener?.onCancelClick()
            }
        }
    }
    private var mOnItemClickListener: BidVideoDialog.OnItemClickListener? = null
    fun setOnItemClickListener(onItemClickListener: BidVideoDialog.OnItemClickListener) {
        this.mOnItemClickListener = onItemClickListener
    }
    interface OnItemClickListener {
        fun onCancelClick()
    }
}
