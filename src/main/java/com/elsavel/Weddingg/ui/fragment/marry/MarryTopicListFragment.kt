/*
 * Shows a theme's discussion topics page by page through MarryInteractionUtil.getArticleList,
 * which fills the shared MarryDiscussTopicAdapter. onCreate reads the remark and themeId
 * arguments, and onViewCreated wires the RecyclerView before calling super. initData requests the
 * page held in pageNum. The load-more listener set up in initEvent increments pageNum and calls
 * initData again, so pages are fetched in order.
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
import com.elsavel.Weddingg.ui.adapter.MarryDiscussTopicAdapter
import com.elsavel.Weddingg.ui.utils.MarryInteractionUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.fragment_marry_topic_list.*

private const val ARG_PARAM1 = "remark"
private const val ARG_PARAM2 = "themeId"

/**
 * A simple [Fragment] subclass.
 * Use the [MarryTopicListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class MarryTopicListFragment : NewLazyFragment() {
    private var param1: String? = null
    private var themeId: String? = null
    /**
     * The adapter is built once, empty, when the fragment is constructed; initView attaches it to
     * the list, and each getArticleList call is given it to fill.
     */
    private var mAdapter = MarryDiscussTopicAdapter(R.layout.marry_discuss_topic_rc_item, arrayListOf())
    /**
     * The page counter starts at 1 and rises by one on each load-more; this fragment never resets
     * it.
     */
    private var pageNum = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            themeId = it.getString(ARG_PARAM2)
        }
    }

    /**
     * The list is wired before super.onViewCreated, so its layout manager and adapter are in place
     * when the base class continues.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_marry_topic_list, container, false)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment MarryTopicListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                MarryTopicListFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2,param2)
                    }
                }
    }

    override fun initData() {
        // The fixed "2" and false arguments are passed as they stand, and param1!! requires the
        // remark argument to be present or the call throws.
        MarryInteractionUtil().getArticleList(themeId, "2", activity as AppCompatActivity, pageNum, refreshLayout, mAdapter, false, param1!!, blankPage)

    }


    override fun initEvent() {
        // Each load-more requests the following page; from the initial pageNum of 1, the first
        // swipe fetches page 2.
        refreshLayout.setOnLoadMoreListener {
            pageNum++
            initData()
            refreshLayout.finishLoadMore()
        }
    }

    @SuppressLint("ResourceAsColor")
    private fun initView() {
        // Refresh is disabled, leaving load-more as the only gesture the layout responds to.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewBox).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewBox).adapter = mAdapter
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewBox).itemAnimator
                as SimpleItemAnimator).supportsChangeAnimations = false
    }


    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_topic_list
    }


}
