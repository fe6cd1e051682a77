/*
 * Shows a paged list of questions in a RecyclerView, loaded by POST requests whose body carries
 * the current page number and the string taken from the fragment's arguments. The pageNum field
 * drives every request: pull-to-refresh sets it to 1 and load-more adds 1 before initData runs.
 * The success callback either replaces the adapter's rows (page 1) or appends them, and toggles
 * the blank page and load-more. The failure callback steps the page back so that a failed
 * load-more does not skip a page.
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
import com.elsavel.Weddingg.bean.community.MarryQuestionList
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.UserSquarePara
import com.elsavel.Weddingg.ui.adapter.MarryQuestionAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhy.http.okhttp.OkHttpUtils

/**
 * Key under which newInstance stores its first argument and onCreate reads it back.
 */
private const val ARG_PARAM1 = "isHost"

/**
 * A simple [Fragment] subclass.
 * Use the [MarryQuestionListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MarryQuestionListFragment : NewLazyFragment() {
    /**
     * Stays null when the fragment has no arguments and is passed as it stands into the request
     * parameters.
     */
    private var param1: String? = null
    /**
     * The adapter lives as long as the fragment instance, so its rows survive view recreation;
     * initView attaches it to the list.
     */
    private var mAdapter = MarryQuestionAdapter(R.layout.marry_question_rc_item, arrayListOf())
    /**
     * Page number, starting at 1; page 1 replaces the list, and any higher page appends to it.
     */
    private var pageNum = 1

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
        return inflater.inflate(R.layout.fragment_marry_question_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerBox).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerBox).adapter = mAdapter

    }

    override fun initData() {
        val callback = BaseCallback(requireContext())
        callback.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                val type = object : TypeToken<ResultBean<MarryQuestionList>>() {}.type
                val result = Gson().fromJson<ResultBean<MarryQuestionList>>(response, type).data as MarryQuestionList
                // The blank page shows only for an empty or null first page. For example, pageNum
                // 1 with an empty list gives VISIBLE, while pageNum 3 with an empty list gives
                // GONE and earlier rows stay on screen.
                requireView().findViewById<View>(R.id.blankPage).visibility =
                    if (pageNum == 1 && (null == result.list || result.list.isEmpty())) View.VISIBLE else View.GONE
                // Load-more stays enabled only while the response reports another page.
                requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(result.hasNextPage)
                // The list is cleared only for page 1, so a refresh replaces the rows instead of
                // adding a second copy.
                if (pageNum == 1) {
                    mAdapter.data.clear()
                }
                // A null list is added as an empty one, so the adapter never receives null.
                mAdapter.addData(result.list ?: arrayListOf())
            }

            // This undoes the increment made by the load-more listener, so the next load-more asks
            // for the same page again; page 1 is never lowered.
            override fun onFailed(response: RequestResult) {
                if (pageNum > 1) {
                    pageNum -= 1
                }
            }
        })

        // Each request asks for 10 items of page pageNum and sends the stored token as a header;
        // the callback above handles the reply.
        OkHttpUtils.postString()
            .url(RootUrlUtil().userSquare)
            .content(Gson().toJson(Page(pageNum, 10, UserSquarePara("2", param1))))
            .mediaType(CommonParaUtil.getMediaType())
            .addHeader("token", MmkvHelper.token)
            .build()
            .execute(callback)
    }

    override fun initEvent() {
        // finishRefresh is called as soon as initData returns, not from the callback, so the
        // spinner stops before the data arrives.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            pageNum = 1
            initData()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
        // The page is raised before loading, and onFailed lowers it again if the request fails.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            pageNum += 1
            initData()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_question_list
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MarryQuestionListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MarryQuestionListFragment().apply {
                // Only param1 is put in the bundle, under ARG_PARAM1, which onCreate reads back
                // into the field.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
