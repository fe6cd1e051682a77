/*
 * Builds a wedding discussion page with answering merchants, a vertical auto-looping banner of
 * user questions, hot questions, topic tiles and a paged post list sorted by hot or new. The view
 * model's topicIndexLiveData fills the upper sections, and sysPostsList either replaces or extends
 * the post list depending on pageNum. initData requests both feeds. Pull-to-refresh restarts at
 * page 1, load-more advances the page, and the hot/new buttons switch remark and reload page 1.
 * Adapters live in the companion object and outlive the view, so onDestroyView detaches them.
 * Scrolling toggles a back-to-top button and broadcasts "showBottom" with a visibility flag.
 */
package com.elsavel.Weddingg.ui.fragment.marry

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.BaseFragment
import com.elsavel.Weddingg.bean.ComboCategory
import com.elsavel.Weddingg.bean.community.UserQuiz
import com.elsavel.Weddingg.core.viewmodel.index.MarryDiscussViewModel
import com.elsavel.Weddingg.ui.activity.marry.MarryQuestionDetailActivity
import com.elsavel.Weddingg.ui.activity.marry.MarryTopicSquareActivity
import com.elsavel.Weddingg.ui.adapter.MarryDiscussShopAdapter
import com.elsavel.Weddingg.ui.adapter.MarryDiscussTopAdapter
import com.elsavel.Weddingg.ui.adapter.MarryDiscussTopicAdapter
import com.elsavel.Weddingg.ui.adapter.banner.MarryQuizAdapter
import com.elsavel.Weddingg.ui.adapter.tool.MarryDiscussQuestionAdapter
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.youth.banner.Banner
import kotlinx.android.synthetic.main.fragment_marry_disuss.*

class MarryDisussFragment : BaseFragment(), View.OnClickListener {

    // Both observers are registered inside this block when the view model is first obtained, using
    // the owner that getViewModel passes in as it.
    private val marryDiscussViewModel by getViewModel(MarryDiscussViewModel::class.java) {
        topicIndexLiveData.observe(it) {
            // 获取答问商家
            shopAdapter.run {
                // Clearing before addData replaces the rows instead of appending, because
                // shopAdapter is a shared field that still holds the previous emission's rows.
                data.clear()
                addData(it.sellerAnswerList)
            }
            (quizBanner as Banner<UserQuiz, MarryQuizAdapter>).setAdapter(MarryQuizAdapter(it.userQuestionList))
                .setOnBannerListener { _, position ->
                    var intent = Intent(context,MarryQuestionDetailActivity::class.java)
                    // The banner position indexes userQuestionList from this same emission, so a
                    // tap opens the detail screen for that question's mqId.
                    intent.putExtra("mqId",it.userQuestionList[position].mqId)
                    startActivity(intent)
                }
            // A null or empty hot list hides the whole questionBox; otherwise the box is shown and
            // its adapter rows are replaced.
            if (it.hotWeddingList.isNullOrEmpty()) {
                questionBox.visibility = View.GONE
            } else {
                questionBox.visibility = View.VISIBLE
                quizAdapter.run {
                    data.clear()
                    addData(it.hotWeddingList)
                }
            }
            // A null or empty topic list hides the grid; otherwise a ComboCategory with empty
            // fields is appended to the emitted list itself, so the two-column grid gets one extra
            // trailing cell.
            if (it.topicList.isNullOrEmpty()) topRecycler.visibility = View.GONE
            else {
                // 末尾追加一个空占位项
                it.topicList.add(ComboCategory("", "", "", null, "", 0))
                topAdapter.run {
                    data.clear()
                    addData(it.topicList)
                }
            }
        }
        sysPostsList.observe(it) {
            // Page 1 clears old posts and later pages append: a refresh sets pageNum to 1 and
            // rebuilds the list, then one load-more sets 2 and adds it.list below.
            if (pageNum == 1) topicListAdapter.data.clear()
            topicListAdapter.addData(it.list)
            // hasNextPage decides whether the refresh layout offers another load-more.
            refreshLayout.setEnableLoadMore(it.hasNextPage)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are companion fields and outlive this view, so each RecyclerView is unbound
        // here; the next view gets them again in initView.
        shopRecycler.adapter = null
        quizRecycler.adapter = null
        topRecycler.adapter = null
        topicList.adapter = null
    }


    override fun getContentViewId(): Int {
        return R.layout.fragment_marry_disuss
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_marry_disuss, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs before the base implementation, so recyclers and the banner are configured
        // first.
        initView()
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView() {
        shopRecycler.run {
            // One span in horizontal orientation lays the merchants out as a single row that
            // scrolls sideways.
            layoutManager = GridLayoutManager(this@MarryDisussFragment.context, 1, GridLayoutManager.HORIZONTAL, false)
            adapter = shopAdapter
        }
        quizRecycler.run {
            layoutManager = GridLayoutManager(this@MarryDisussFragment.context, 1, GridLayoutManager.HORIZONTAL, false)
            // quizAdapter is attached in a posted runnable, after the current layout pass, not
            // immediately.
            post { quizRecycler.adapter = quizAdapter }

        }
        topRecycler.run {
            // Two spans in vertical orientation give the topic tiles two columns.
            layoutManager = GridLayoutManager(this@MarryDisussFragment.context, 2, GridLayoutManager.VERTICAL, false)
            adapter = topAdapter
        }
        topicList.run {
            layoutManager = LinearLayoutManager(this@MarryDisussFragment.context)
            adapter = topicListAdapter
        }
        quizBanner.run {
            // The banner scrolls vertically, advances every 1500 ms, ignores swipes, and ties its
            // looping to this fragment's lifecycle.
            setOrientation(Banner.VERTICAL)
            isAutoLoop(true)
            setLoopTime(1500L)
            setUserInputEnabled(false)
            addBannerLifecycleObserver(this@MarryDisussFragment)

        }
        nestedScrollView.run {
            setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // The button appears only past twice the screen height: on a 1920-pixel-high
                    // screen, scrollY must exceed 3840.
                    if (scrollY > this@MarryDisussFragment.resources.displayMetrics.heightPixels*2) {
                        btnTop.visibility = View.VISIBLE
                    }else  btnTop.visibility = View.GONE
                    val intent = Intent("showBottom")
                    // Each scroll event broadcasts: a decreasing scrollY sends isVisible true, and
                    // any other change, including an equal scrollY, sends false.
                    if (scrollY < oldScrollY) {
                        intent.putExtra("isVisible", true)
                        LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)
                    } else {
                        intent.putExtra("isVisible", false)
                        LocalBroadcastManager.getInstance(activity!!).sendBroadcast(intent)

                    }
                }

            })
        }

        btnHot.isSelected = true
        btnNew.isSelected = false
        AppUtils.setShadowDrawable(center, 8f, 5f, context)

    }

    // Reloads both the index sections and page 1 of posts with the current remark.
    override fun initData() {
        pageNum = 1
        marryDiscussViewModel.run {
            getTopicIndex(activity)
            getSysPosts(activity,pageNum,remark)
        }

    }

    override fun initEvent() {
        refreshLayout.run {
            setOnRefreshListener {
                pageNum = 1
                initData()
                // The refresh indicator is closed right after the request is issued, not when its
                // data arrives.
                finishRefresh()
            }
            setOnLoadMoreListener {
                // The page is advanced before the request, and this call passes false as an extra
                // argument that initData does not pass.
                pageNum++
                marryDiscussViewModel.run {
                    getSysPosts(activity,pageNum,remark,false)
                }
                finishLoadMore()
            }
        }
        btnTop.setOnClickListener(this)
        btnQuestionList.setOnClickListener(this)
        btnQuiz.setOnClickListener(this)
        btnTopicList.setOnClickListener(this)
        btnHot.setOnClickListener(this)
        btnNew.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v?.id){
            // Scrolls the NestedScrollView back to the top.
            R.id.btnTop -> nestedScrollView.smoothScrollTo(0, 0)
            R.id.btnQuestionList -> {
                ARouter.getInstance().build("/marry/questionList").navigation()
            }
            R.id.btnQuiz -> {
                ARouter.getInstance().build("/marry/questionPublish").navigation()
            }
            R.id.btnTopicList -> {
                val intent = Intent(context, MarryTopicSquareActivity::class.java)
                // Opens the topic square with isResult set to false.
                intent.putExtra("isResult",false)
                startActivity(intent)
            }
            R.id.btnHot -> {
                // Acts only when the other sort is active, so tapping the selected button does
                // nothing; switching resets pageNum so the observer clears the old list.
                if (remark == "3") {
                    pageNum = 1
                    remark = "2"
                    btnHot.isSelected=true
                    btnNew.isSelected=false
                    marryDiscussViewModel.getSysPosts(activity,pageNum,remark)
                }

            }
            R.id.btnNew -> {
                // Mirrors btnHot: switching from "2" to "3" reloads page 1 sorted by newest.
                if (remark == "2") {
                    pageNum = 1
                    remark = "3"
                    btnHot.isSelected=false
                    btnNew.isSelected=true
                    marryDiscussViewModel.getSysPosts(activity,pageNum,remark)
                }

            }
        }
    }

    companion object {
        /**
         * Paging state and adapters live in the companion object, so they are shared by every
         * instance of this fragment and survive view recreation. remark keeps its last value
         * when the fragment is rebuilt, and initData resets pageNum to 1.
         */
        private var pageNum: Int = 1
        private var remark: String ="2"  //(非空，2 热门 3.最新)
        private val shopAdapter = MarryDiscussShopAdapter(ArrayList())
        private val quizAdapter = MarryDiscussQuestionAdapter(ArrayList())
        private val topAdapter = MarryDiscussTopAdapter(ArrayList())
        /**
         * Unlike the other adapters, this one takes the item layout along with its initial empty
         * list.
         */
        private val topicListAdapter = MarryDiscussTopicAdapter(
            R.layout.marry_discuss_topic_rc_item,
            ArrayList()
        )

    }


}
