/*
 * Runs a paged article search for the word passed in the fragment's arguments and lists the
 * results in a vertical RecyclerView. initData posts the search, parses the result and writes it
 * into one shared adapter, and every request reads the shared pageNum. The pull-to-refresh and
 * load-more listeners move pageNum first and then call initData again. The publish button opens
 * the question-publishing activity.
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
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.SearchPara
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionPushlishActivity
import com.elsavel.Weddingg.ui.adapter.MarryArticleRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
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
 * Use the [SearchArticleFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
private const val ARG_PARAM1 = "word"

class SearchArticleFragment : Fragment(), View.OnClickListener {
    private var param1: String? = null

    /**
     * Page to request next, starting at 1; refresh resets it to 1, load-more raises it before the
     * call, and a failed request steps it back by one.
     */
    private var pageNum = 1
    /**
     * One adapter, created with an empty list and kept for all pages; a page-1 result clears it
     * first, and every page's list is then passed to refresh.
     */
    private val mAdapter = MarryArticleRcAdapter(arrayListOf())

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
        return inflater.inflate(R.layout.fragment_search_article, container, false)
    }

    /**
     * initView must attach the adapter before initData's response can arrive, and initEvent's
     * listeners call initData again with the shared pageNum.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
        initEvent()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(){
        view?.findViewById<RecyclerView>(R.id.recyclerViewBox)?.layoutManager=
            LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.recyclerViewBox)?.adapter=
            mAdapter
    }

    private fun initData(){
        // context!! throws if the fragment is not attached when the request is built.
        val callback=BaseCallback(context!!).apply {
            setResponse(object :BaseCallback.Response{
                override fun onSuccess(response: String?) {
                    val type=object :TypeToken<ResultBean<MarryArticleList>>(){}.type
                    val data=Gson().fromJson<ResultBean<MarryArticleList>>(response,type)
                        .data as MarryArticleList
                    // The empty placeholder is decided only on page 1: an empty first page shows
                    // it, while a non-empty first page or any later page hides it.
                    view?.findViewById<View>(R.id.noneBox)?.visibility=
                    if (pageNum==1){
                        if (data.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                    }else View.GONE

                    // Load-more is switched off when the server reports no next page, so the pull
                    // gesture cannot move pageNum past the last page.
                    view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(data.hasNextPage)
                    if (pageNum==1)mAdapter.clearAll()
                    mAdapter.refresh(data.list)

                }

                override fun onFailed(response: RequestResult) {
                    // Undoes the load-more increment so the same page is asked for again; if page
                    // 3 fails, pageNum returns to 2 and the next pull requests 3. Page 1 is never
                    // lowered.
                    if (pageNum > 1) pageNum -= 1
                }
            })
        }
        // Posts a JSON Page with page size 10, the search word, the string "5" and the saved city
        // id, with the stored token in a header; the reply goes to callback.
        OkHttpUtils
            .postString()
            .url(RootUrlUtil().searchAllUrl)
            .content(
                Gson().toJson(
                Page(
                    pageNum,
                    10,
                    SearchPara(
                        param1,
                        "5",
                        SharedPreferUtil.getCityId(context!!),
                        ""
                    )
                )
            ))
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(callback)
    }

    private fun initEvent(){
        view?.findViewById<Button>(R.id.btnPublish)?.setOnClickListener(this)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener {
            pageNum=1
            initData()
            // The refresh indicator is finished as soon as the request is sent, without waiting
            // for the response.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        }

        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener {
            pageNum++
            initData()
            // As with refresh, the load-more footer is closed right after the request goes out,
            // before any page arrives.
            view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
        }
    }

    /**
     * Only btnPublish is registered with this listener, so other ids fall through the when without
     * effect.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btnPublish->{
                startActivity(
                    Intent(context,
                        MarryQuestionPushlishActivity::class.java))
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SearchArticleFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SearchArticleFragment().apply {
                // Only the search word goes into the arguments, and onCreate reads it back into
                // param1 under the same key.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
