/*
 * Lists the current user's interaction records from getMySysInteractionPage, one page at a time,
 * and supports pull-to-refresh and load-more. The refresh and load-more listeners change pageNum
 * and then call initData. initData posts that page, and its callback either rebuilds the adapter's
 * rows or appends to them, depending on whether pageNum is 1. All view lookups go through view
 * with !!, so they must happen only while the fragment's view exists.
 */
package com.elsavel.Weddingg.ui.fragment.marry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.base.fragment.NewLazyFragment
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.MarryInteractionList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.InteractionPagePara
import com.elsavel.Weddingg.ui.adapter.FragmentMineZanAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

class MarryMineZanFragment: NewLazyFragment() {

    /**
     * One-based page counter shared by both listeners, the request body and both callbacks.
     */
    private var pageNum = 1
    private var mAdapter = FragmentMineZanAdapter(R.layout.fragment_mine_zan_rc_item, arrayListOf())

    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_mine_zan
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return R.layout.fragment_marry_mine_zan.let {
            inflater.inflate(it, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView goes first, so the RecyclerView has its layout manager and adapter before the
        // base class's onViewCreated runs.
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        // view is already set while onViewCreated runs, so these !! lookups succeed here.
        view?.findViewById<RecyclerView>(R.id.recyclerViewBox)!!.layoutManager = LinearLayoutManager(this@MarryMineZanFragment.context)
        view?.findViewById<RecyclerView>(R.id.recyclerViewBox)!!.adapter = mAdapter
    }

    override fun initData() {
        // activity!! and context!! throw if the fragment is detached when this runs.
        activity!!.runOnUiThread {
            val callback = BaseCallback(context!!)
            callback.setResponse(object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    val myType = object : TypeToken<ResultBean<MarryInteractionList>>() {}.type
                    val result = Gson().fromJson<ResultBean<MarryInteractionList>>(response, myType).data
                    // Example: an empty list with pageNum 1 shows noneBox, while an empty list
                    // with pageNum 2 hides it and keeps the rows already loaded.
                    view?.findViewById<View>(R.id.noneBox)!!.visibility = if (result.list.isNullOrEmpty() && pageNum == 1) View.VISIBLE else View.GONE
                    if(pageNum == 1){
                        // A refresh resets pageNum to 1, so this clear makes the new first page
                        // replace the old rows.
                        mAdapter.data.clear()
                    }
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(result.hasNextPage)
                    // A null list appends nothing, leaving the existing rows as they are.
                    mAdapter.addData(result.list ?: arrayListOf())
                }

                override fun onFailed(response: RequestResult) {
                    // A failed later page is requested again on the next load-more.
                    if (pageNum > 1) pageNum--

                }
            })
            // Same request as MarryMineCommentFragment's except that the second
            // InteractionPagePara argument is "2".
            OkHttpUtils.postString()
                .url(RootUrlUtil().getMySysInteractionPage)
                .content(Gson().toJson(Page(pageNum,10, InteractionPagePara("2","2","", MmkvHelper.userId))))
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.getToken())
                .build()
                .execute(callback)
        }
    }

    override fun initEvent() {
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            pageNum = 1
            initData()
            // finishRefresh runs right after initData is called rather than when the reply
            // arrives.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener {
            // Incremented before initData, so the request body carries the next page number.
            pageNum++
            initData()
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore()
        }
    }
}
