/*
 * Shows guest replies in one list that switches between two fixed lists, one of wishes and one of
 * attendance replies. initData fills both lists in code before initView uses them. Each tab button
 * installs a fresh adapter over its list and swaps the two text colours, so the chosen tab uses
 * the main font colour and the other turns grey. The wish list appears first.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MessageGuestReplyCome
import com.elsavel.Weddingg.bean.MessageGuestReplyWish
import com.elsavel.Weddingg.ui.adapter.MessageGuestReplyComeRcAdapter
import com.elsavel.Weddingg.ui.adapter.MessageGuestReplyWishRcAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_message_guest_reply.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 宾客回复
 */
class MessageGuestReplyActivity : SwipeBackActivity() {

    /**
     * Filled only by initData and not changed afterwards, so each tab switch shows the same
     * entries.
     */
    private val messageGuestReplyComeList = ArrayList<MessageGuestReplyCome>()
    private val messageGuestReplyWishList = ArrayList<MessageGuestReplyWish>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_guest_reply)


        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        // initData must run before initView, because initView builds the first adapter from the
        // wish list straight away.
        initData()
        initView()
    }

    fun initData() {
        messageGuestReplyComeList.add(MessageGuestReplyCome("张三", 1, 3, "2020.07.12"))
        messageGuestReplyComeList.add(MessageGuestReplyCome("李四", 0, 3, "2020.07.12"))
        messageGuestReplyComeList.add(MessageGuestReplyCome("王五", 1, 0, "2020.07.12"))

        messageGuestReplyWishList.add(MessageGuestReplyWish("张三", "百年好合百年好合百年好百年好合百年好合百年好合百年好合百年好合百年好合百年...", "2020.7.18"))
        messageGuestReplyWishList.add(MessageGuestReplyWish("张三", "百年好合百年好合百年好百年好合百年好合百年好合百年好合百年好合百年好合百年...", "2020.7.18"))
        messageGuestReplyWishList.add(MessageGuestReplyWish("张三", "百年好合百年好合百年好百年好合百年好合百年好合百年好合百年好合百年好合百年...", "2020.7.18"))
    }

    fun initView() {
        img_back.setOnClickListener {
            finish()
        }

        replyList.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)

        // The wish list is shown first without touching the button colours, which keep whatever
        // the layout sets.
        replyList.adapter = MessageGuestReplyWishRcAdapter(messageGuestReplyWishList)

        wishButton.setOnClickListener {
            // A new adapter is made on each tap rather than reused.
            replyList.adapter = MessageGuestReplyWishRcAdapter(messageGuestReplyWishList)

            // Colours are resolved through the application context, not this activity.
            wishButton.setTextColor(ContextCompat.getColor(App.instance(),R.color.font_color))
            comeButton.setTextColor(ContextCompat.getColor(App.instance(),R.color.font_color_gray))
        }

        comeButton.setOnClickListener {
            // The attendance list gets its own adapter type, because its entries carry different
            // fields from the wishes.
            replyList.adapter = MessageGuestReplyComeRcAdapter(messageGuestReplyComeList)

            wishButton.setTextColor(ContextCompat.getColor(App.instance(),R.color.font_color_gray))
            comeButton.setTextColor(ContextCompat.getColor(App.instance(),R.color.font_color))
        }
    }
}
