/*
 * Shows a horizontal strip of categories above an article list, both inside a NestedScrollView
 * with pull-to-refresh and load-more. A view model fetches themes and posts, and the observers
 * registered in the view model's setup block fill adapters held in the companion object. Because
 * those adapters are shared, each view created re-attaches them in initView, and onDestroyView
 * detaches them. The Hot and New buttons switch the shared remark value and reload from page 1.
 * Scrolling toggles a back-to-top button and broadcasts the scroll direction to other listeners.
 */
package com.elsavel.Weddingg.ui.fragment.marry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.BaseFragment
import com.elsavel.Weddingg.bean.community.MarryIndexCategory
import com.elsavel.Weddingg.core.viewmodel.index.MarryTalkViewModel
import com.elsavel.Weddingg.ui.activity.bid.BidExampleListActivity
import com.elsavel.Weddingg.ui.activity.index.SearchEngineActivity
import com.elsavel.Weddingg.ui.adapter.MarryArticleRcAdapter
import com.elsavel.Weddingg.ui.adapter.MarryIndexCategoryRcAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MarryTalkFragment : BaseFragment(), View.OnClickListener {

    /**
     * Each theme result gets a fixed entry inserted at index 0 before it goes to the strip.
     * addData appends, so each delivered list is added after what the strip already holds.
     */
    private val marryTalkViewModel: MarryTalkViewModel by getViewModel(MarryTalkViewModel::class.java) {
        themeListLiveData.observe(it) { result ->
            result.add(0, MarryIndexCategory("", "res://mipmap/2131624422", "主题贴吧", "", ""))
            categoryAdapter.addData(result)

        }
        // When the page number is 1 the shared list is cleared before the new rows are passed in.
        // Load-more then follows the hasNextPage flag of the response.
        sysPostsList.observe(it) { result ->
            if (pageNum == 1) {
                articleListAdapter.clearAll()
            }
            articleListAdapter.refresh(result.list)

            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(result.hasNextPage)
        }
    }

    /**
     * These fields live in the companion object, so every instance of this fragment shares them.
     * They outlive the view, and a new instance starts from the last tab, while the page is reset
     * to 1 whenever the view is created.
     */
    companion object {
        private var pageNum = 1
        /**
         * Holds "2" while Hot is selected and "3" while New is selected; onClick acts only when a
         * tap changes it.
         */
        private var remark = "2"
        /**
         * Both adapters are created once with the class and are reused by every view of this
         * fragment.
         */
        private val categoryAdapter = MarryIndexCategoryRcAdapter(arrayListOf())
        private val articleListAdapter = MarryArticleRcAdapter(arrayListOf())
    }

    /**
     * Setting the adapters to null stops the shared adapters from staying bound to a destroyed
     * RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.articleList).adapter = null
        requireView().findViewById<RecyclerView>(R.id.categoryBox).adapter = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_marry_talk, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        // The page goes back to 1 on every view creation, while remark keeps its last value.
        pageNum = 1
        requireView().findViewById<TextView>(R.id.btnHot).isSelected = true
        requireView().findViewById<TextView>(R.id.btnNew).isSelected = false

        requireView().findViewById<RecyclerView>(R.id.categoryBox).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.categoryBox).adapter = categoryAdapter
        // Vertical scrolling and nested scrolling are turned off, so the NestedScrollView scrolls
        // the whole page and the list lays out every row.
        requireView().findViewById<RecyclerView>(R.id.articleList).layoutManager =
            object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        requireView().findViewById<RecyclerView>(R.id.articleList).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.articleList).isFocusable = false
        requireView().findViewById<RecyclerView>(R.id.articleList).adapter = articleListAdapter
    }

    override fun initData() {
        // Each refresh requests the theme list again, and the observer appends that result to the
        // category strip.
        marryTalkViewModel.getThemeList()
        marryTalkViewModel.getSysPosts(activity, pageNum, remark)
    }

    override fun initEvent() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            pageNum = 1
            initData()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            pageNum += 1
            // Load-more passes false for the extra argument, which the other getSysPosts calls
            // leave at its default.
            marryTalkViewModel.getSysPosts(activity, pageNum, remark, false)
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }

        requireView().findViewById<NestedScrollView>(R.id.nestedScrollView)
            .setOnScrollChangeListener { _: NestedScrollView?, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
                requireView().findViewById<View>(R.id.btnTop).visibility =
                    if (scrollY > resources.displayMetrics.heightPixels * 2) View.VISIBLE else View.GONE
                val intent = Intent("showBottom")
                // isVisible is true only when scrolling upward; a downward scroll or an unchanged
                // position sends false.
                intent.putExtra("isVisible", scrollY < oldScrollY)
                LocalBroadcastManager.getInstance(requireActivity())
                    .sendBroadcast(intent)
            }

        requireView().findViewById<ImageView>(R.id.searchBox).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btnEntrance).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnHot).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnNew).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.btnTop).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.searchBox -> {
                startActivity(
                    Intent(context, SearchEngineActivity::class.java)
                        .putExtra("tabIndex", 4)
                )
            }

            R.id.btnEntrance -> {
                startActivity(Intent(context, BidExampleListActivity::class.java))
            }

            R.id.btnNew -> {
                // Tapping the button that is already selected does nothing. Switching resets the
                // page to 1, so the observer clears the list before showing the other order.
                if (remark == "2") {
                    pageNum = 1
                    remark = "3"
                    requireView().findViewById<TextView>(R.id.btnHot).isSelected = false
                    requireView().findViewById<TextView>(R.id.btnNew).isSelected = true
                    marryTalkViewModel.getSysPosts(activity, pageNum, remark)
                }
            }

            R.id.btnHot -> {
                if (remark == "3") {
                    pageNum = 1
                    remark = "2"
                    requireView().findViewById<TextView>(R.id.btnHot).isSelected = true
                    requireView().findViewById<TextView>(R.id.btnNew).isSelected = false
                    marryTalkViewModel.getSysPosts(activity, pageNum, remark)
                }
            }

            R.id.btnTop -> {
                // The NestedScrollView scrolls back to the top, and the scroll listener then hides
                // the button again.
                requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).smoothScrollTo(0, 0)
            }

            else -> {}
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_talk
    }
}
