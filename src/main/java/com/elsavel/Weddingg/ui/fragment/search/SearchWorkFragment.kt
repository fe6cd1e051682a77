/*
 * Shows search results for one keyword as a two-column staggered grid, loaded ten at a time from
 * the search endpoint. newInstance stores the keyword in the arguments and onCreate reads it back.
 * onViewCreated sets the layout manager, loads the first page and wires pull-to-refresh, load-more
 * and a consult button. getWork posts the current pageNum with the saved city id, and its callback
 * either builds a fresh adapter or hands the list to the existing one. pageNum and mAdapter are
 * shared by the listeners and the callback, so load-more depends on an earlier initial load having
 * created the adapter.
 */
package com.elsavel.Weddingg.ui.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.ShopHomeWorkList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.adapter.WorkListRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Argument key under which newInstance stores the search keyword and onCreate reads it back.
 */
private const val ARG_PARAM1 = "word"

class SearchWorkFragment : Fragment() {
    //参数
    private var param1: String? = null

    //页码
    private var pageNum: Int = 1

    /**
     * Stays null until an initial load returns a non-empty list; the non-init branch of getWork
     * needs it set.
     */
    private var mAdapter: WorkListRcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    /**
     * isInit picks between building a new adapter and feeding the existing one; context!! needs
     * the fragment to be attached when this runs.
     */
    private fun getWork(isInit: Boolean) {
        val cityId = SharedPreferUtil.getCityId(context!!)
        val cb = BaseCallback(
            context!!,
        )
        cb.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val listType = object : TypeToken<ResultBean<ShopHomeWorkList?>?>() {
                }.type
                // The TypeToken keeps the generic ResultBean<ShopHomeWorkList> type, which Gson
                // cannot recover from the erased class alone.
                val result = Gson().fromJson<ResultBean<ShopHomeWorkList>>(response, listType)
                val data = result.data
                val hasNextPage = data!!.hasNextPage
                // On the last page the footer switches to its no-more-data state, so further pulls
                // do not ask for more.
                if (!hasNextPage) {
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
                        .finishLoadMoreWithNoMoreData()
                }
                if (isInit) {

                    // An empty first page shows the defaultImage placeholder and sets no adapter.
                    if (data.list.isNullOrEmpty()){
                        view?.findViewById<LinearLayout>(R.id.defaultImage)!!.visibility = View.VISIBLE
                    }else {
                        mAdapter = WorkListRcAdapter(data.list)
                        view?.findViewById<RecyclerView>(R.id.workListBox)!!.adapter = mAdapter
                    }
                } else {
                    // Later pages are passed to the adapter built by the initial load.
                    mAdapter!!.refresh(data.list)
                }
            }

            override fun onFailed(response: RequestResult) {
            }

        })
        // Body is page number, page size 10, and a SearchPara made of the keyword, "3", the city
        // id and an empty string.
        val jsonPage: String = Gson().toJson(
            Page<SearchPara>(
                pageNum, 10, SearchPara(
                    param1, "3",
                    cityId, ""
                )
            )
        )

        // Sent as a raw string body with the stored token header; cb handles the reply.
        OkHttpUtils
            .postString()
            .url(RootUrlUtil().searchAllUrl)
            .content(jsonPage)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(cb)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_work, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid layout is set before the first load so the adapter has a layout manager when it
        // arrives.
        view.findViewById<RecyclerView>(R.id.workListBox).layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        getWork(true)

        //下拉刷新与上拉加载
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            setOnRefreshListener {
                pageNum = 1
                getWork(true)
                // finishRefresh runs as soon as the request is issued, so the spinner stops
                // without waiting for the reply.
                view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            }
            setOnLoadMoreListener {
                pageNum++
                getWork(false)
                view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        }
        view.findViewById<Button>(R.id.btnService).setOnClickListener {
            // The consult button passes "103" and a message quoting the keyword to
            // GetIntentUtil.skipRule.
            GetIntentUtil.skipRule("103", context!!, "你好，关于“$param1”案例，没有搜索到结果，我这边想咨询下", "")
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         *
         * @return A new instance of fragment SearchWorkFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            SearchWorkFragment().apply {
                // Kept in the arguments bundle so the keyword survives fragment recreation.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
