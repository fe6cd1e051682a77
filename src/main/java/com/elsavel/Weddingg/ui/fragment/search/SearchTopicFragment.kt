/*
 * Searches topic articles for the word in the fragment arguments and shows them in a vertical list
 * with pull-to-refresh, load-more and a button that opens MarryQuestionPushlishActivity. One
 * adapter is created empty with the fragment and attached once in initView. initData posts a page
 * request built from pageNum, the city id and the word. On success it clears the adapter for page
 * 1 and appends the returned list. pageNum is shared between the listeners in initEvent and
 * initData, so the listeners set it before calling initData.
 */
package com.elsavel.Weddingg.ui.fragment.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.community.Article
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionPushlishActivity
import com.elsavel.Weddingg.ui.adapter.MarryDiscussTopicAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Bundle key for the search word that newInstance writes and onCreate reads.
 */
private const val ARG_PARAM1 = "word"

class SearchTopicFragment : Fragment(), View.OnClickListener {

    private var param1: String? = null

    /**
     * Page to request next; when it is 1, the reply replaces the list instead of extending it.
     */
    private var pageNum = 1
    /**
     * Starts with an empty ArrayList so it can be attached before any data arrives and reused for
     * every page.
     */
    private var mAdapter: MarryDiscussTopicAdapter =
        MarryDiscussTopicAdapter(R.layout.marry_discuss_topic_rc_item, ArrayList<Article>())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_topic, container, false)
    }

    /**
     * initView attaches the layout manager and adapter, initData sends the first request and
     * initEvent wires the button and paging listeners; all of them find their views through view,
     * which is already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
        initEvent()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        view?.findViewById<RecyclerView>(R.id.recyclerViewBox)?.layoutManager =
            LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.recyclerViewBox)?.adapter = mAdapter
    }

    private fun initData() {
        // context!! throws if the fragment is detached when a request is made.
        val cityId = SharedPreferUtil.getCityId(context!!)
        val call = BaseCallback(context!!)
        call.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<MarryArticleList>>() {}.type
                val data = Gson().fromJson<ResultBean<MarryArticleList>>(response, type).data
                // The empty-state box shows only when page 1 is empty; a later page hides it even
                // when empty, e.g. pageNum 2 with no items gives GONE.
                view?.findViewById<View>(R.id.noneBox)?.visibility =
                    if (pageNum == 1 && data.list.isNullOrEmpty()) View.VISIBLE else View.GONE


                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(data.hasNextPage)
                // Page 1, from the first load or a refresh, clears old results so they are
                // replaced; later pages are appended after them.
                if (pageNum == 1) {
                    mAdapter.data.clear()
                }

                mAdapter.addData(data.list)

            }

            override fun onFailed(response: RequestResult) {

            }
        })
        // Same request shape as the shop search but with the fixed code "6" in SearchPara.
        val json = Gson().toJson(
            Page(
                pageNum,
                10,
                SearchPara(
                    param1,
                    "6",
                    cityId,
                    ""
                )
            )
        )
        // Sent as a raw string body with the saved token header; the reply goes to the callback
        // set above.
        OkHttpUtils.postString().url(RootUrlUtil().searchAllUrl).content(json)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken()).build()
            .execute(call)
    }

    private fun initEvent() {
        view?.findViewById<Button>(R.id.btnPublish)?.setOnClickListener(this)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            // Resetting to 1 makes the success handler clear the adapter before adding the new
            // results.
            pageNum = 1
            initData()
            // finishRefresh runs right after the request is sent, without waiting for the reply.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener {
            // Incremented first so initData asks for the following page and its reply is appended.
            pageNum++
            initData()
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }
    }

    /**
     * Only btnPublish is registered with this listener; other ids match no branch and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPublish -> {//跳转编辑页
                startActivity(
                    Intent(
                        context,
                        MarryQuestionPushlishActivity::class.java
                    )
                )

            }
        }
    }


    companion object {
        /**
         * Puts the search word under ARG_PARAM1 in the arguments Bundle, where onCreate reads it.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchTopicFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
