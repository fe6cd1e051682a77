/*
 * Searches shops for the word passed in the fragment arguments and shows them in a single-column
 * list with pull-to-refresh, load-more and a consult button. getShop builds a JSON body from
 * pageNum, the city id from shared preferences and the word, then posts it with the saved token
 * and parses the ResultBean<FirstCategoryShopList> reply. On the first load or a refresh (isInit
 * true) it builds a new adapter and asks MapLocationUtil for a location to fill in distances. On
 * load-more it hands the page to the existing adapter. pageNum is shared state: the listeners
 * change it before each request, and a failed request rolls it back.
 */
package com.elsavel.Weddingg.ui.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.FirstCategoryShopList
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.index.AMapLocate
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.adapter.FirstCategoryShopAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.MapLocationUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Bundle key under which newInstance stores the search word and onCreate reads it back.
 */
private const val ARG_PARAM1 = "word"

class SearchShopFragment : Fragment() {

    /**
     * Search word from the arguments, null if none was stored; sent in SearchPara and put into the
     * consult message.
     */
    private var param1: String? = null

    /**
     * Page to request next: starts at 1, is reset to 1 on refresh and is incremented before each
     * load-more.
     */
    private var pageNum: Int = 1
    /**
     * Set only when a first page comes back non-empty, so it stays null until then and ?. calls on
     * it do nothing.
     */
    var mAdapter: FirstCategoryShopAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    /**
     * isInit picks between building the list afresh (first load and refresh) and passing the page
     * to the current adapter (load-more).
     */
    private fun getShop(isInit: Boolean) {
        // context!! throws if the fragment is detached when this runs.
        val cityId = SharedPreferUtil.getCityId(context!!)
        val call = BaseCallback(context!!)
        call.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<FirstCategoryShopList>>() {}.type
                val data = Gson().fromJson<ResultBean<FirstCategoryShopList>>(response, type).data
                // Load-more is switched off when the reply has no next page, so the last page
                // stops further pageNum increments.
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(data.hasNextPage)
                if (isInit) { //起初创建
                    // An empty first page only shows the placeholder and creates no adapter.
                    if (data.list.isNullOrEmpty()) {
                        view?.findViewById<LinearLayout>(R.id.defaultImage)?.visibility = View.VISIBLE
                    } else {
                        mAdapter = FirstCategoryShopAdapter(data.list)
                        // The list is shown at once and distances are added later, when
                        // updateDistance is called with the location; failure or denied
                        // permissions leave the adapter untouched.
                        val mapLocationUtil = MapLocationUtil()
                        mapLocationUtil.setResponse(object : MapLocationUtil.Response {
                            override fun onSuccess(it: AMapLocate) {
                                mAdapter?.updateDistance(it.latLng)
                            }

                            override fun onFailed(message: String) {

                            }

                            override fun onDenied(permissions: List<String>?) {

                            }
                        })
                        mapLocationUtil.getLocation(context!!, childFragmentManager)
                        view?.findViewById<RecyclerView>(R.id.shopListBox)?.adapter = mAdapter
                    }
                } else {
                    // Load-more pages go to the adapter's refresh; if mAdapter is still null
                    // because the first page was empty, the page is dropped.
                    mAdapter?.refresh(data.list)
                }


            }

            override fun onFailed(response: RequestResult) {
                // Undoes the load-more increment so the same page is asked for again, e.g. a
                // failed page 3 sets pageNum back to 2 and the next load-more asks for 3; the
                // guard keeps it at 1 or above.
                if (pageNum > 1) pageNum -= 1
            }
        })
        // Body holds pageNum, the fixed 10 and a SearchPara with the word, the fixed code "1", the
        // city id and an empty string.
        val json = Gson().toJson(
            Page(
                pageNum,
                10,
                SearchPara(
                    param1,
                    "1",
                    cityId,
                    ""
                )
            )
        )
        // Posted as a raw string body to searchAllUrl with the token header; BaseCallback passes
        // the outcome to the Response set above.
        OkHttpUtils.postString().url(RootUrlUtil().searchAllUrl).content(json)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken()).build()
            .execute(call)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_search_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A span count of 1 lays the shops out as a single vertical column.
        view.findViewById<RecyclerView>(R.id.shopListBox).layoutManager =
            GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        getShop(true)
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            // Refresh resets paging and takes the isInit path, which replaces the adapter.
            pageNum = 1
            getShop(true)
            // finishRefresh is called as soon as the request is queued, so the indicator does not
            // wait for the reply.
            view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            // Incremented before the request so getShop sends the following page; onFailed undoes
            // it.
            pageNum++
            getShop(false)
            view.findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

        // The consult message passed to GetIntentUtil.skipRule with "103" has the search word
        // param1 filled in.
        view.findViewById<Button>(R.id.btnService).setOnClickListener {
            //咨询未搜索到的商家
            GetIntentUtil.skipRule(
                "103",
                context!!,
                "你好，关于“${param1}”商家，没有搜索到结果，我这边想咨询下",
                ""
            )
        }
    }

    companion object {

        /**
         * Puts the word under ARG_PARAM1 in the arguments Bundle, which the fragment keeps across
         * recreation.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            SearchShopFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)

                }
            }
    }
}
