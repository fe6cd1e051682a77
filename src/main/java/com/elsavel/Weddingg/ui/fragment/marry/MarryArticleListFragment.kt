/*
 * Shows one theme's articles as a paged list: the view model fetches a page and appends it to the
 * recycler adapter as the user scrolls. newInstance stores the sort value and theme id as
 * arguments, and onCreate reads them back. initData requests the page held in pageNum. The
 * sysPostsList observer clears the adapter for page 1 and appends for later pages, and load-more
 * bumps pageNum and requests again.
 */
package com.elsavel.Weddingg.ui.fragment.marry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.BaseFragment
import com.elsavel.Weddingg.bean.community.MarryArticleList
import com.elsavel.Weddingg.core.viewmodel.index.MarryArticleListViewModel
import com.elsavel.Weddingg.ui.adapter.MarryArticleRcAdapter
import kotlinx.android.synthetic.main.fragment_marry_article_list.*
import kotlin.jvm.JvmStatic

/**
 * Key under which newInstance stores its first parameter, which onCreate reads into sortBy.
 */
private const val ARG_PARAM1 = "remark"
private const val ARG_PARAM2 = "themeId"

class MarryArticleListFragment : BaseFragment() {

    private var sortBy: String? = null

    private var themeId: String? = null

    /**
     * Built once with an empty list; only the observer fills it.
     */
    private var mAdapter = MarryArticleRcAdapter(arrayListOf())

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): MarryArticleListFragment {
            val fragment = MarryArticleListFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Starts at 1, and page 1 is the one case where results replace the list instead of extending
     * it.
     */
    private var pageNum = 1

    private val marryArticleListViewModel: MarryArticleListViewModel by getViewModel(
        MarryArticleListViewModel::class.java
    ) {
        sysPostsList.observe(
            it,
            Observer<MarryArticleList> { list ->
                // The empty placeholder is shown only when the first page has no items
                blankPage.visibility =
                    if (pageNum == 1 && list.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                // For example, page 1 returning A,B clears old rows and shows A,B, while page 2
                // returning C appends to give A,B,C.
                if (pageNum == 1) {
                    mAdapter.clearAll()
                }
                mAdapter.refresh(list.list)
                // When the server reports no further page, load-more is switched off so no more
                // requests are made.
                refreshLayout.setEnableLoadMore(list.hasNextPage)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sortBy = it.getString(ARG_PARAM1)
            themeId = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_marry_article_list, container, false)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_article_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initData() {
        marryArticleListViewModel.getSysPosts(pageNum, "1", themeId, false, sortBy)
    }

    override fun initEvent() {
        refreshLayout.setOnLoadMoreListener {
            // The counter rises before the request so the next page is fetched, and finishLoadMore
            // runs right after the call rather than when data arrives.
            pageNum++
            initData()
            refreshLayout.finishLoadMore()
        }
    }

    private fun initView() {
        refreshLayout.setEnableRefresh(false)
        recyclerViewBox.layoutManager = LinearLayoutManager(context)
        recyclerViewBox.adapter = mAdapter
        (recyclerViewBox.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }

}
