/*
 * Shows the goods results for a search word in a two-column grid, and asks the server again
 * whenever the user refreshes, pages or changes the sort. The word comes in through the fragment
 * arguments in onCreate. onViewCreated sets up the grid and the listeners, then calls getGood,
 * which posts the word, the city and the current sort to the search endpoint and fills the grid
 * from the JSON reply. Two fields are shared across these calls: pageNum picks the page and
 * comprehensive picks the sort, so every listener sets them before it calls getGood.
 */
package com.elsavel.Weddingg.ui.fragment.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.ShopHomeComboList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.adapter.MallGoodRcAdapter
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
 * Bundle key under which newInstance stores the search word and onCreate reads it back.
 */
private const val ARG_PARAM1 = "word"

/**
 * use factory method to
 * create an instance of this fragment.
 */
class SearchGoodFragment : Fragment() {

    /**
     * Search word read from the arguments; it stays null if the fragment was created without them,
     * and it is sent unchanged in every request.
     */
    private var param1: String? = null
    /**
     * Page asked for by the next getGood call; refresh and every sort button reset it to 1, and
     * load-more adds one.
     */
    private var pageNum: Int = 1;
    /**
     * Stays null until a first-page reply brings a non-empty list; the load-more branch of getGood
     * needs it to be set by then.
     */
    private var mAdapter: MallGoodRcAdapter? = null;
    /**
     * Sort code sent with each request: the default button sets "1", the hot button sets "4", and
     * the price button switches between "3" and "2".
     */
    private var comprehensive = "1";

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
        return inflater.inflate(R.layout.fragment_search_good, container, false)
    }

    /**
     * Posts one page of the search. When the reply arrives, it either builds a new adapter (isInit
     * true) or hands the list to the existing adapter (isInit false). Callers set pageNum and
     * comprehensive first, because the request is built from them.
     */
    private fun getGood(isInit: Boolean) {
        var cityId = SharedPreferUtil.getCityId(context!!)
        var baseCallback = BaseCallback(context!!)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<ShopHomeComboList>>() {}.type
                var result: ResultBean<ShopHomeComboList> = Gson().fromJson(response, type)
                var page = result.data
                // When the server reports no further page, the footer switches to its no-more-data
                // state, whichever branch follows.
                if (!page.hasNextPage) {
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMoreWithNoMoreData();
                }
                if (isInit) {
                    // An empty first page shows the placeholder instead of building an adapter, so
                    // any earlier adapter stays in the grid.
                    if (page.list.isNullOrEmpty()) {
                        view?.findViewById<LinearLayout>(R.id.defaultImage)!!.visibility = View.VISIBLE;
                    } else {
                        mAdapter = MallGoodRcAdapter(page.list)
                        view?.findViewById<RecyclerView>(R.id.goodListBox)!!.adapter = mAdapter
                    }
                } else {
                    // Later pages go to refresh on the adapter that was built for page 1.
                    mAdapter!!.refresh(page.list);
                }

            }

            override fun onFailed(response: RequestResult) {
            }
        })
        var search = SearchPara(param1, "4", cityId, comprehensive);

        // The body holds the page number, a page size of 10 and the search parameters, serialized
        // by Gson.
        var json = Gson().toJson(Page(pageNum, 10, search));
        // The request carries the stored token in a "token" header, and baseCallback, set up
        // above, handles the reply.
        OkHttpUtils.postString()
            .url(RootUrlUtil().searchAllUrl)
            .content(json)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(baseCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The price icon starts on its neutral image; the price button swaps it for an up or down
        // arrow.
        view.findViewById<ImageView>(R.id.priceIcon)!!.setImageResource(R.mipmap.shangxia);
        view.findViewById<RecyclerView>(R.id.goodListBox)!!
            .layoutManager = GridLayoutManager(context!!, 2, GridLayoutManager.VERTICAL, false)

        getGood(true);

        // Pull-to-refresh reloads page 1 as a fresh list; finishRefresh is called as soon as the
        // request starts, not when the reply arrives.
        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshListener {
            pageNum = 1;
            getGood(true);
            view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh();
        }

        view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnLoadMoreListener {
            pageNum++;
            getGood(false);
            view.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore();
        }

        view.findViewById<TextView>(R.id.btnDefault)!!.isSelected = true;
        view.findViewById<TextView>(R.id.btnDefault)!!.setOnClickListener {
            view.findViewById<TextView>(R.id.btnDefault)!!.isSelected = true;//默认
            view.findViewById<TextView>(R.id.btnHot)!!.isSelected = false;//热门推荐
            view.findViewById<TextView>(R.id.priceText)!!.isSelected = false;//价格
            comprehensive = "1";
            pageNum = 1;
            getGood(true);
        }

        view.findViewById<TextView>(R.id.btnHot)!!.setOnClickListener {
            view.findViewById<TextView>(R.id.btnDefault)!!.isSelected = false;//默认
            view.findViewById<TextView>(R.id.btnHot)!!.isSelected = true;//热门推荐
            view.findViewById<TextView>(R.id.priceText)!!.isSelected = false;//价格
            comprehensive = "4";
            pageNum = 1;
            getGood(true);
        }

        view.findViewById<LinearLayout>(R.id.btnPrice)!!.setOnClickListener {
            view.findViewById<TextView>(R.id.btnDefault)!!.isSelected = false;//默认
            view.findViewById<TextView>(R.id.btnHot)!!.isSelected = false;//热门推荐
            view.findViewById<TextView>(R.id.priceText)!!.isSelected = true;//价格

            // Price switches between two codes: from "1" or "4", the first press gives "3" with
            // the search_shang icon, the next press gives "2" with search_xia, and the one after
            // gives "3" again.
            if (comprehensive == "3") {
                comprehensive = "2";
                view.findViewById<ImageView>(R.id.priceIcon)!!.setImageResource(R.mipmap.search_xia)
            } else {
                comprehensive = "3";
                view.findViewById<ImageView>(R.id.priceIcon)!!.setImageResource(R.mipmap.search_shang)
            }
            pageNum = 1;
            getGood(true);
        }
        // Passes "103", the context and a prefilled message that quotes the search word to
        // skipRule.
        view.findViewById<Button>(R.id.btnService)!!.setOnClickListener {
            GetIntentUtil.skipRule(
                "103",
                context!!,
                "你好，关于“$param1”婚品，没有搜索到结果，我这边想咨询下",
                ""
            )
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @return A new instance of fragment SearchGoodFragment.
         */
        @JvmStatic
        fun newInstance(param1: String) =
            SearchGoodFragment().apply {
                // The word is kept in the arguments so that onCreate can read it, also after the
                // system recreates the fragment.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
