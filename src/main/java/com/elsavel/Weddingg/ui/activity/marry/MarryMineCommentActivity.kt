/*
 * Shows the signed-in user's own comments as a paged list with pull-to-refresh and load-more.
 * initData posts a JSON page request carrying the stored user id and token, and its callback
 * parses the reply into the adapter. pageNum is the shared state: the refresh and load-more
 * listeners set it before calling initData, and the callback reads it to decide whether to clear
 * the list or roll the page back.
 */
package com.elsavel.Weddingg.ui.activity.marry

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryInteractionList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.InteractionPagePara
import com.elsavel.Weddingg.ui.adapter.MarryMineCommentAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_marry_mine_comment.*

import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MarryMineCommentActivity : SwipeBackActivity() ,View.OnClickListener{
    /**
     * 1-based page index sent with each request; the value 1 means the list is being rebuilt.
     */
    private var pageNum = 1
    /**
     * Starts empty; rows arrive only through addData in the success handler.
     */
    private var mAdapter = MarryMineCommentAdapter(R.layout.marry_mine_comment_rc_item, arrayListOf())
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_mine_comment)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initView()
        initData()
        initEvent()
    }
    private fun initView(){
        title_content.text = "我的评论"
        title_content.paint.isFakeBoldText = true
        recyclerViewBox.layoutManager = LinearLayoutManager(this)
        recyclerViewBox.adapter = mAdapter
    }
    private fun initData(){
        runOnUiThread{
            val callback = BaseCallback(this)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val typ = object : TypeToken<ResultBean<MarryInteractionList>>() {}.type
                    val result: ResultBean<MarryInteractionList> = Gson().fromJson(response, typ)
                    val data = result.data
                    // The empty view shows only for an empty first page: page 1 with no rows gives
                    // VISIBLE, while an empty page 3 gives GONE so earlier rows stay visible.
                    noneBox.visibility = if (!data.list.isNullOrEmpty() || pageNum != 1) View.GONE else View.VISIBLE
                    // A first-page reply replaces the rows instead of appending, which is what
                    // makes refresh work.
                    if (pageNum == 1){
                        mAdapter.data.clear()
                    }
                    // Load-more stays enabled only while the server reports another page.
                    refreshLayout.setEnableLoadMore(data.hasNextPage)
                    mAdapter.addData(data.list ?: arrayListOf())
                }

                override fun onFailed(response: RequestResult) {
                    // Undoes the load-more increment, so after a failed page 3 the next load-more
                    // asks for page 3 again; page 1 is never lowered.
                    if (pageNum > 1) {
                        pageNum -= 1
                    }
                }

            })
            val userId = MmkvHelper.getUserId()
            // Asks for pages of 10 items for the stored user id.
            val page = Page(pageNum, 10, InteractionPagePara("2", "1",userId, ""))
            OkHttpUtils.postString().run {
                url(RootUrlUtil().getMySysInteractionPage)
                content(Gson().toJson(page))
                mediaType(CommonParaUtil.getMediaType())
                addHeader("token", MmkvHelper.getToken())
                build()
            }.execute(callback)
        }
    }
    private fun initEvent(){
        img_back.setOnClickListener(this)
        refreshLayout.setOnRefreshListener {
            // Resetting to 1 before initData makes the success handler clear the old rows.
            pageNum = 1
            initData()
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum += 1
            initData()
            refreshLayout.finishLoadMore()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
        }
    }
}
