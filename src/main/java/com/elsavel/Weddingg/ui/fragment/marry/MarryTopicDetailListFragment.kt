/*
 * Lists the articles for a theme page by page through MarryInteractionUtil.getArticleList, which
 * fills the shared MarryTopicAdapter. The remark and themeId arguments are read in onCreate.
 * onViewCreated wires the RecyclerView before calling super. initData requests the page held in
 * pageNum, and the load-more listener set in initEvent raises pageNum and calls initData again.
 */
package com.elsavel.Weddingg.ui.fragment.marry

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.NewLazyFragment
import com.elsavel.Weddingg.ui.adapter.MarryTopicAdapter
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_marry_topic_detail_list.*

private const val ARG_PARAM1 = "remark"
private const val ARG_PARAM2 = "themeId"

/**
 * A simple [Fragment] subclass.
 * Use the [MarryTopicDetailListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MarryTopicDetailListFragment : NewLazyFragment() {
    private var param1: String? = null
    private var themeId: String? = null
    /**
     * The adapter is created once, with an empty list, when the fragment is constructed; initView
     * attaches it to the list, and every getArticleList call receives it.
     */
    private var mAdapter = MarryTopicAdapter(R.layout.marry_topic_rc_item, arrayListOf())
    /**
     * The page number starts at 1 and grows by one on each load-more; nothing in this fragment
     * resets it.
     */
    private var pageNum = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            themeId = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_marry_topic_detail_list, container, false)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MarryTopicDetailListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                MarryTopicDetailListFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2,param2)
                    }
                }
    }

    override fun initData() {
        // The fixed "2" and false values are passed as they stand, and param1!! means the fragment
        // must be created with a non-null remark argument or this call throws.
        MarryInteractionUtil().getArticleList(themeId, "2", activity as AppCompatActivity, pageNum, refreshLayout, mAdapter, false, param1!!, blankPage)

    }

    /**
     * initView runs before super.onViewCreated, so the list already has its layout manager and
     * adapter when the base class code continues.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initEvent() {
        // Each swipe up asks for the next page; starting from pageNum 1, the first swipe requests
        // page 2.
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            initData()
            refreshLayout.finishLoadMore()
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        // Pull-to-refresh is switched off, so the layout only loads more at the bottom.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewBox).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewBox).adapter = mAdapter
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewBox).itemAnimator
                as SimpleItemAnimator).supportsChangeAnimations = false
    }


    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_topic_detail_list
    }
}
