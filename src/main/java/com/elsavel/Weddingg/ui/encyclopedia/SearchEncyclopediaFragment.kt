/*
 * Lists encyclopedia search results in a RecyclerView with pull-to-refresh and load-more. Every
 * load goes through search(), which posts the word, the stored city id and the page number, then
 * parses the answer as UserWeddingListClassEntity. pageNum is the shared paging state: refresh
 * sets it to 1 and load more raises it. search() copies it before the request, so the callback can
 * tell whether to replace or append rows.
 */
package com.elsavel.Weddingg.ui.encyclopedia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * The 百科 page of the search screen: encyclopedia entries matching the "word" argument
 * (searchAll type "8"), 10 a page; a row opens the entry.
 */
class SearchEncyclopediaFragment : Fragment() {

    /**
     * Null when the fragment was created without a "word" argument; in that case it is sent as is
     * inside SearchPara.
     */
    private var word: String? = null
    /**
     * The 1-based page to request next; each search() call reads it once.
     */
    private var pageNum = 1
    /**
     * Created with the fragment and reused for every page, so refresh replaces its rows and load
     * more appends to them.
     */
    private val mAdapter = EncyclopediaThreeAdapter(arrayListOf())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        word = arguments?.getString("word")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_search_encyclopedia, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewBox)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = mAdapter
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            // Back to the first page, so the answer replaces the list instead of appending to it.
            pageNum = 1
            search()
        }
        refreshLayout.setOnLoadMoreListener {
            // search() reads the raised value. A failed request leaves it raised.
            pageNum++
            search()
        }
        // Initial load of page 1 as soon as the views exist.
        search()
    }

    private fun search() {
        // Copied so that a refresh or load more started before this answer arrives cannot change
        // which branch the callback takes.
        val page = pageNum
        val callback = BaseCallback(requireContext())
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val data = Gson().fromJson(response, UserWeddingListClassEntity::class.java).data
                // A missing data object or list is treated as an empty page.
                val list = data?.list ?: arrayListOf()
                if (page == 1) {
                    mAdapter.setList(list)
                    // The empty placeholder is updated only on the first page; later empty pages
                    // leave it as it was. view? is null once the view is gone, so a late answer
                    // touches nothing.
                    view?.findViewById<View>(R.id.noneBox)?.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    mAdapter.addData(list)
                }
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
                    // Load more stays enabled only while the answer reports a next page; a missing
                    // data object turns it off.
                    setEnableLoadMore(data?.isHasNextPage == true)
                    // Both finish calls are made because one callback serves both the refresh and
                    // the load-more requests.
                    finishRefresh()
                    finishLoadMore()
                }
            }

            override fun onFailed(response: RequestResult) {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.apply {
                    // On failure the rows and pageNum stay as they were; only the spinners stop.
                    finishRefresh()
                    finishLoadMore()
                }
            }
        })
        // The body is the JSON of the copied page number, a page size of 10 and the search
        // parameters. The token header comes from MmkvHelper.
        OkHttpUtils.postString()
            .url(RootUrlUtil().searchAllUrl)
            .content(Gson().toJson(Page(page, 10, SearchPara(word, "8", SharedPreferUtil.getCityId(requireContext()), ""))))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }
}
