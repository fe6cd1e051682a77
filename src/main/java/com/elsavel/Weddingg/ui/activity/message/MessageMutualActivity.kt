/*
 * Shows a vertically scrolling list of interaction messages built from hard-coded MessageMutual
 * entries. onCreate sets the layout and status bar, fills messageMutualList in initData, then
 * binds that list to the messageList RecyclerView through MessageMutualRcAdapter in initView.
 * initData runs first so the list already holds its entries when the adapter is created.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.MessageMutual
import com.elsavel.Weddingg.ui.adapter.MessageMutualRcAdapter
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_message_mutual.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MessageMutualActivity : SwipeBackActivity() {

    /**
     * Shared by initData, which fills it, and the adapter built in initView; it gets four entries
     * on each onCreate.
     */
    private val messageMutualList = ArrayList<MessageMutual>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_mutual)
        // Transparent status bar with dark icons, without going full screen.
        ImmersionBar.with(this).transparentStatusBar().fullScreen(false).statusBarDarkFont(true).init()
        initData()
        initView()
    }

    /**
     * Adds four fixed entries; the first three are identical, and the fourth has a shorter user
     * name and a longer comment text.
     */
    fun initData(){
        messageMutualList.add(
            MessageMutual(
                "https://images.example/0029145074244045a2ef36e0b3757edd.jpg",
                "手机用户8462",
                "2020.6.28",
                "https://images.example/003e0729783344f0ad236710d9385624.jpg",
                "评论内容评论内容评论内容评论内容评论内容...",
                "2020.06.24"
            )
        )
        messageMutualList.add(
            MessageMutual(
                "https://images.example/0029145074244045a2ef36e0b3757edd.jpg",
                "手机用户8462",
                "2020.6.28",
                "https://images.example/003e0729783344f0ad236710d9385624.jpg",
                "评论内容评论内容评论内容评论内容评论内容...",
                "2020.06.24"
            )
        )
        messageMutualList.add(
            MessageMutual(
                "https://images.example/0029145074244045a2ef36e0b3757edd.jpg",
                "手机用户8462",
                "2020.6.28",
                "https://images.example/003e0729783344f0ad236710d9385624.jpg",
                "评论内容评论内容评论内容评论内容评论内容...",
                "2020.06.24"
            )
        )
        messageMutualList.add(
            MessageMutual(
                "https://images.example/0029145074244045a2ef36e0b3757edd.jpg",
                "手机8462",
                "2020.6.28",
                "https://images.example/003e0729783344f0ad236710d9385624.jpg",
                "评论内容评论内容评论内容评论内容评论内容...评论内容评论内容评论内容评论内容评论内容评论内容",
                "2020.06.24"
            )
        )


    }

    fun initView(){
        title_content.text = "互动消息"
        right_title.text = "标记已读"
        // The back icon closes this screen.
        img_back.setOnClickListener {
            finish()
        }
        // A grid with a span count of 1 in vertical orientation puts one item per row, so it
        // behaves as a plain vertical list.
        messageList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)
        // The adapter is given messageMutualList after initData has filled it.
        messageList.adapter = MessageMutualRcAdapter(messageMutualList)
    }
}
