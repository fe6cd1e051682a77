/*
 * Lists system notices in a RecyclerView by overriding the hooks of NewLazyFragment. initData
 * posts one page of the user's notices with the token header and parses the answer as
 * ResultBean<MessageSystemList>. Each request copies pageNum: page 1 builds a fresh adapter, and
 * later pages hand their rows to the current adapter's refresh. initEvent wires refresh to reset
 * pageNum and load more to raise it, and both call initData again.
 */
package com.elsavel.Weddingg.ui.fragment.message

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.fragment.NewLazyFragment
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.MessageSystemPara
import com.elsavel.Weddingg.bean.message.MessageSystemList
import com.elsavel.Weddingg.ui.adapter.MessageSystemRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * 平台通知 page of the new message screen (MessageSystemFragment.kt holds only its argument keys):
 * the user's platform notices (sysNoticeList, as MessageSystemActivity), 10 a page; loaded when
 * first shown, pull to refresh, load more while the server has more. A notice opens its detail.
 */
class MessageSystemFragment : NewLazyFragment() {

    /**
     * Null until the first successful answer; each page-1 answer replaces it instead of clearing
     * it.
     */
    private var mAdapter: MessageSystemRcAdapter? = null
    private var pageNum = 1

    override fun getContentViewId(): Int {
        return R.layout.fragment_message_system
    }

    override fun initView(view: View?) {
        // Only the layout manager is set here; the adapter arrives with the first answer.
        view?.findViewById<RecyclerView>(R.id.itemList)?.layoutManager = LinearLayoutManager(context)
    }

    override fun initData() {
        // Copied so that a change to pageNum before the answer arrives cannot change the replace
        // or append choice.
        val page = pageNum
        val callback = BaseCallback(requireContext())
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<MessageSystemList>>() {}.type
                // An answer without data is dropped without touching the list or the load-more
                // state.
                val data = Gson().fromJson<ResultBean<MessageSystemList>>(response, type).data ?: return
                // Page 1 gets a new adapter; later pages are added to the current one.
                val adapter = mAdapter
                // adapter == null covers a later page arriving before any adapter exists, for
                // example after the first request failed.
                if (page == 1 || adapter == null) {
                    mAdapter = MessageSystemRcAdapter(data.list)
                    view?.findViewById<RecyclerView>(R.id.itemList)?.adapter = mAdapter
                } else {
                    // This branch handles pages 2 and up. Whether refresh appends or replaces rows
                    // is decided by MessageSystemRcAdapter.
                    adapter.refresh(data.list)
                }
                // Load more is switched off once the answer says there is no next page.
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(data.hasNextPage)
            }

            override fun onFailed(response: RequestResult) {
                // Undoes the increment of a failed load more, so the same page is asked for again.
                // A failed first page keeps pageNum at 1.
                if (pageNum > 1) pageNum -= 1
            }
        })
        // The body is the JSON of the copied page number, a page size of 10, and a
        // MessageSystemPara of "1" and the stored user id.
        val para = Page(page, 10, MessageSystemPara("1", MmkvHelper.getUserId()))
        OkHttpUtils.postString().url(RootUrlUtil().sysNoticeList)
            .content(Gson().toJson(para))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    override fun initEvent() {
        // Without a view there is nothing to wire, so no listeners are set.
        val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout) ?: return
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData()
            // The spinner stops as soon as the request is sent, not when the answer comes back.
            refreshLayout.finishRefresh()
        }
        refreshLayout.setOnLoadMoreListener {
            // Raised before initData, which copies it; onFailed lowers it again if the request
            // fails.
            pageNum++
            initData()
            refreshLayout.finishLoadMore()
        }
    }
}
