/*
 * Lists the members of one chat group, taken from the groupId intent extra, in a single-column
 * list that pages through the Tencent IM group manager. getGroupMember either resets paging and
 * installs a new adapter, or passes the next page to the existing adapter. The pull-to-refresh and
 * load-more listeners choose between those two modes. Tapping the right title opens
 * MessageChooseMemberActivity with request code 200; the returned id is invited to the group, and
 * on success the list reloads from the first page.
 */
package com.elsavel.Weddingg.ui.activity.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.adapter.MessageGroupMembersRcAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

import kotlinx.android.synthetic.main.activity_message_group_members.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MessageGroupMembersActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Read once in initView from the intent extra before the first fetch, and used by every group
     * call here; it is null if the extra is absent.
     */
    private var groupId: String? = null

    /**
     * Created only by a first-page fetch; the load-more branch dereferences it with !!, so a first
     * page must have succeeded before any load-more result arrives.
     */
    var groupMemberListAdapter: MessageGroupMembersRcAdapter? = null

    /**
     * Paging cursor passed to getGroupMemberList. 0 asks for the first page, and after each page
     * it takes the returned nextSeq unless that was 0.
     */
    var pageNum = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_group_members)
        ImmersionBar.with(this).run {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }

        initView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the chooser started in onClick with code 200 leads to an
        // invite; a missing id extra does nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == 200) {
            data?.getStringExtra("id")?.let {
                V2TIMManager.getGroupManager()
                    .inviteUserToGroup(groupId, arrayListOf(it), object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
                        override fun onSuccess(t: List<V2TIMGroupMemberOperationResult>?) {
                            //群聊内获取群成员信息
                            getGroupMember(true)
                        }

                        override fun onError(code: Int, desc: String?) {
                        }

                    })
            }
        }
    }

    //获取群聊成员列表
    private fun getGroupMember(init: Boolean) {
        // Resetting before the request makes a refresh restart from the first page, whatever
        // cursor an earlier load-more left behind.
        if (init) pageNum = 0L
        // Filter 0 is sent with the cursor, and the result's nextSeq tells where the following
        // page starts.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, pageNum, object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {

            override fun onSuccess(t: V2TIMGroupMemberInfoResult?) {
                t?.let {
                    if (init) {
                        // A first-page result replaces the adapter outright rather than updating
                        // it, so previously loaded pages leave the list.
                        groupMemberListAdapter = MessageGroupMembersRcAdapter(it.memberInfoList)
                        groupMemberList.adapter = groupMemberListAdapter
                    } else {
                        groupMemberListAdapter!!.refresh(it.memberInfoList)
                    }
                    // A nextSeq of 0 marks the last page: the footer switches to no-more-data and
                    // the cursor is left unchanged. For example, cursor 0 with a result nextSeq of
                    // 50 sets pageNum to 50 for the next load-more.
                    if (it.nextSeq == 0L) {
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }else{
                        pageNum = it.nextSeq
                    }
                }
            }

            override fun onError(code: Int, desc: String?) {
            }

        })
    }

    private fun initView() {
        title_content.text = "群聊成员"

        right_title.text = "添加成员"
        //底部下划线
        findViewById<View>(R.id.bottomLine).visibility = View.VISIBLE

        groupId = intent.getStringExtra("groupId")


        // A one-column vertical grid lays the members out as a plain list.
        groupMemberList.layoutManager = GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false)

        // The first load runs only after groupId has been read, because getGroupMember passes it
        // to the SDK.
        getGroupMember(true)


        //下拉刷新
        refreshLayout.setOnRefreshListener {
            getGroupMember(true)
            // finishRefresh runs right after the request starts, so the refresh indicator stops
            // without waiting for the callback.
            refreshLayout.finishRefresh()
        }
        //上拉加载
        refreshLayout.setOnLoadMoreListener {
            getGroupMember(false)
            refreshLayout.finishLoadMore()
        }


        img_back.setOnClickListener(this)
        right_title.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            // This request code 200 is the one onActivityResult checks before inviting.
            R.id.right_title -> startActivityForResult(Intent(this, MessageChooseMemberActivity::class.java), 200)
        }
    }
}
