/*
 * Lists question posts that match a search word in a vertical list with pull-to-refresh and
 * paging, and opens the publish screen from its button. onViewCreated attaches an adapter that
 * exists from construction, loads the first page through initData, then adds the listeners.
 * initData posts the word and the city to the search endpoint for page pageNum. Its reply either
 * replaces the adapter's rows (page 1) or appends to them (later pages).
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
import com.elsavel.Weddingg.bean.community.MarryQuestion
import com.elsavel.Weddingg.bean.community.MarryQuestionList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionPushlishActivity
import com.elsavel.Weddingg.ui.adapter.MarryQuestionAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.SharedPreferUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Bundle key that newInstance and onCreate share for the search word.
 */
private const val ARG_PARAM1 = "word"

/**
 * use factory method to
 * create an instance of this fragment.
 */
class SearchQuestionFragment : Fragment(), View.OnClickListener {

    private var param1: String? = null
    private var pageNum: Int = 1;
    /**
     * Created with an empty list up front so that initView can attach it before any reply arrives;
     * every page goes into this one instance.
     */
    private var mAdapter: MarryQuestionAdapter =
        MarryQuestionAdapter(R.layout.marry_question_rc_item, ArrayList<MarryQuestion>())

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
        return inflater.inflate(R.layout.fragment_search_question, container, false)
    }

    /**
     * The fragment's view is already set once onCreateView has returned, so the lookups in the
     * init methods find their views even though super is called last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView();
        initData();
        initEvent();
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        view?.findViewById<RecyclerView>(R.id.recyclerViewBox)!!.layoutManager =
            LinearLayoutManager(context);
        view?.findViewById<RecyclerView>(R.id.recyclerViewBox)!!.adapter = mAdapter;
    }

    /**
     * Fetches page pageNum of question results; refresh and load-more set pageNum before they call
     * this again.
     */
    private fun initData() {
        var cityId = SharedPreferUtil.getCityId(context!!)
        var baseCallback = BaseCallback(context!!)
        baseCallback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                val type = object : TypeToken<ResultBean<MarryQuestionList>>() {}.type
                var result: ResultBean<MarryQuestionList> = Gson().fromJson(response, type)
                var page = result.data

                // The empty-state box shows only when page 1 comes back empty; any other reply
                // hides it.
                view?.findViewById<View>(R.id.noneBox)!!.visibility =
                    if ((pageNum == 1) && page.list.isNullOrEmpty()) View.VISIBLE else View.GONE;

                //是否可以加载更多
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setEnableLoadMore(
                    page.hasNextPage
                );

                // pageNum is read when the reply arrives. Page 1 clears the old rows first, so a
                // refresh replaces them; later pages append, so 10 rows and then 10 more give 20.
                if (pageNum == 1) {
                    mAdapter.data.clear()
                }
                mAdapter.addData(page.list)

            }

            override fun onFailed(response: RequestResult) {
            }
        })
        // Search parameters carry the word, "7", the city and an empty sort code.
        var search = SearchPara(param1, "7", cityId, "");

        // The body holds the page number, a page size of 10 and the search parameters.
        var json = Gson().toJson(Page(pageNum, 10, search));

        OkHttpUtils.postString()
            .url(RootUrlUtil().searchAllUrl)
            .content(json)
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(baseCallback)

    }

    /**
     * finishRefresh and finishLoadMore run as soon as the request is sent, not when its reply
     * arrives.
     */
    private fun initEvent() {
        view?.findViewById<Button>(R.id.btnPublish)!!.setOnClickListener(this)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
            .setOnRefreshListener {
                pageNum = 1;
                initData();
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh();
            }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!
            .setOnLoadMoreListener {
                pageNum++;
                initData();
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore();
            }
    }

    /**
     * Only btnPublish is registered with this listener, and it opens the question publishing
     * activity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnPublish ->
                startActivity(
                    Intent(context, MarryQuestionPushlishActivity::class.java)
                )
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SearchQuestionFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchQuestionFragment().apply {
                // Stores param1 under the "word" key, where onCreate reads it.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
