/*
 * Shows a paged list of users fetched through MineEarnUserViewModel, reloading from page 1 on
 * refresh and appending later pages on load-more. onViewCreated attaches the shared adapter,
 * requests page 1, and wires the refresh and load-more gestures to getUserList with the current
 * pageNum. Results come back through the observer on userListLiveData, which reads pageNum to
 * decide whether to clear the list before adding the new items.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.BaseFragment
import com.elsavel.Weddingg.core.viewmodel.mine.MineEarnUserViewModel
import com.elsavel.Weddingg.ui.adapter.mine.MineEarnUserAdapter
import kotlinx.android.synthetic.main.fragment_mine_earn_user.*

class MineEarnUserFragment : BaseFragment() {

    override fun getContentViewId() = R.layout.fragment_mine_earn_user

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_mine_earn_user, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerViewBox.layoutManager = LinearLayoutManager(context)
        recyclerViewBox.adapter = mAdapter

        // pageNum lives in the companion object, so without this reset a new view would keep the
        // value left by an earlier one.
        pageNum = 1
        mineEarnUserView.getUserList(pageNum)

        refreshLayout.setOnRefreshListener {
            pageNum = 1
            mineEarnUserView.getUserList(pageNum)

            refreshLayout.finishRefresh()
        }

        refreshLayout.setOnLoadMoreListener {
            pageNum += 1
            mineEarnUserView.getUserList(pageNum)
            refreshLayout.finishLoadMore()
        }
    }


    private val mineEarnUserView: MineEarnUserViewModel by getViewModel(MineEarnUserViewModel::class.java) { owner ->
        userListLiveData.observe(owner) {
            // Page 1 replaces the list and later pages are appended, so after one load-more
            // pageNum is 2 and the new items follow the first page.
            if(pageNum == 1) {
                mAdapter.data.clear()
            }
            mAdapter.addData(it.list)
            refreshLayout.setEnableLoadMore(it.hasNextPage)
        }
    }

    /**
     * The adapter is static and outlives this view, so it is detached here to release the
     * RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerViewBox.adapter = null
    }

    companion object {
        private var pageNum: Int = 1
        private val mAdapter : MineEarnUserAdapter = MineEarnUserAdapter(arrayListOf())
    }
}
