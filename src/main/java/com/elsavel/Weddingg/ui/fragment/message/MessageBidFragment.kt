/*
 * Fetches the current user's bid messages page by page and shows them in a RecyclerView with
 * pull-to-refresh and load-more. initData posts a JSON page request with a token header. Its
 * callback parses the reply, replaces the rows when pageNum is 1 or appends them otherwise, and
 * turns load-more on only while the server reports another page. pageNum is the state shared by
 * the two listeners and the callback, and a failed later page rolls it back.
 */
package com.elsavel.Weddingg.ui.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.fragment.NewLazyFragment
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.MessageBidPara
import com.elsavel.Weddingg.bean.message.MessageBidList
import com.elsavel.Weddingg.ui.adapter.MessageBidRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.fragment_message_bid.*

class MessageBidFragment: NewLazyFragment() {

    private val mAdapter = MessageBidRcAdapter(R.layout.message_bid_rc_item, arrayListOf())
    private var pageNum = 1

    // initView runs before super so the list has its layout manager and adapter before the base
    // class handles the new view.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        val callback = BaseCallback(context!!)
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<MessageBidList>>() {}.type
                val messageBidList = Gson().fromJson<ResultBean<MessageBidList>>(response, type).data
                // Page 1 replaces the rows: after a refresh with 20 rows shown, those 20 are
                // cleared and the new 10 are added.
                if (pageNum == 1) {
                    mAdapter.data.clear()
                }
                mAdapter.addData(messageBidList.list)
                refreshLayout.setEnableLoadMore(messageBidList.hasNextPage)
            }

            override fun onFailed(response: RequestResult) {
                // Undoes the load-more increment: if page 3 fails, pageNum returns to 2, so the
                // next load-more asks for page 3 again. Page 1 is never lowered.
                if (pageNum > 1) pageNum -= 1
            }
        })
        // Each request asks for 10 rows of page pageNum.
        val s = Gson().toJson(Page(
            pageNum, 10,
            MessageBidPara(
                MmkvHelper.userId,
                "1"
            )
        ))
        OkHttpUtils.postString().url(RootUrlUtil().sysPersonalNoticeList).content(s)
            .mediaType(CommonParaUtil.mediaType).addHeader("token", MmkvHelper.token)
            .build().execute(callback)
    }

    override fun initEvent() {
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData()
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            initData()
            refreshLayout.finishLoadMore()
        }
    }

    private fun initView() {
        recyclerBox.layoutManager = LinearLayoutManager(context)
        recyclerBox.adapter = mAdapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_bid, container, false)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_message_bid
    }

}
