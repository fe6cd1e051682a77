/*
 * Runs a paged combo search for the word from the fragment's arguments and shows the results in a
 * two-column staggered grid. getCombo posts the search with the shared pageNum. Its isInit flag
 * decides whether a reply builds a new adapter or passes the list to the existing one. Refresh
 * resets pageNum and reloads as an initial load, while load-more raises it and appends. An empty
 * first result shows a default image, and the service button starts a consultation about the
 * search word.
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
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.adapter.ShopComboListRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.GetIntentUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils
import kotlin.jvm.JvmStatic

/**
 * A simple [Fragment] subclass.
 * Use the [SearchComboFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
private const val ARG_PARAM1 = "word"

class SearchComboFragment : Fragment() {
    private var param1: String? = null

    private var pageNum = 1
    /**
     * Stays null until an initial load returns a non-empty list; each such initial load replaces
     * it with a new adapter.
     */
    private var mAdapter: ShopComboListRcAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
        }
    }

    /**
     * isInit true builds the first page into a fresh adapter, and false hands a later page to the
     * adapter built earlier.
     */
    private fun getCombo(isInit: Boolean) {

        val callback = BaseCallback(context!!)
            .apply {
                setResponse(object : BaseCallback.Response {
                    override fun onSuccess(response: String?) {
                        val type = object : TypeToken<ResultBean<ShopHomeComboList>>() {}.type
                        val data = Gson().fromJson<ResultBean<ShopHomeComboList>>(response, type)
                            .data as ShopHomeComboList
                        // When the server reports no next page, the footer switches to its
                        // no-more-data state and stops further load-more pulls.
                        if (!data.hasNextPage) view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMoreWithNoMoreData()

                        if (isInit) {
                            if (data.list.isNullOrEmpty()) {
                                view?.findViewById<LinearLayout>(R.id.defaultImage)?.visibility = View.VISIBLE
                            }else{
                                mAdapter = ShopComboListRcAdapter(data.list,1)
                                view?.findViewById<RecyclerView>(R.id.comboListBox)
                                    ?.adapter = mAdapter
                            }
                        }else {
                            // The !! needs an adapter from an earlier initial load with results;
                            // without one it throws.
                            mAdapter!!.refresh(data.list)
                        }
                    }

                    // Failures do nothing here, so pageNum keeps any increment made by load-more.
                    override fun onFailed(response: RequestResult) {

                    }
                })
            }
        // Same Page body as the article search, page size 10, but with the string "2" in
        // SearchPara.
        val content = Gson().toJson(
            Page(
                pageNum,
                10,
                SearchPara(
                    param1,
                    "2",
                    SharedPreferUtil.getCityId(context!!),
                    ""
                )
            )
        )
        OkHttpUtils
            .postString()
            .url(RootUrlUtil().searchAllUrl)
            .content(content)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_search_combo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The two-column vertical grid is set before the first load, so the adapter attached later
        // is laid out in columns.
        view?.findViewById<RecyclerView>(R.id.comboListBox)?.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        getCombo(true)

        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            // Refresh goes back to page 1 and reloads with isInit true, which builds a new
            // adapter.
            pageNum = 1
            getCombo(true)
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }

        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener {
            pageNum++
            getCombo(false)
            // The footer is finished right after the request is sent, not when the page arrives.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }

        // Calls GetIntentUtil.skipRule with "103" and a prefilled Chinese message that quotes
        // param1 as the searched combo.
        view?.findViewById<Button>(R.id.btnService)?.setOnClickListener {
            GetIntentUtil.skipRule("103", context!!,
                "你好，关于“$param1”套餐，没有搜索到结果，我这边想咨询下","")
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment SearchComboFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            SearchComboFragment().apply {
                // Stores only the search word, which onCreate reads back into param1.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
