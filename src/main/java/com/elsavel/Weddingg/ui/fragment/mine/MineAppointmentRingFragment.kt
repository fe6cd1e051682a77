/*
 * Shows the user's ring appointments as a paged list backed by MineAppointmentRingViewModel.
 * initData asks the view model for page pageNum. The observer registered in the getViewModel block
 * clears and fills the adapter, shows the blank page and toggles load-more from each result.
 * Because pageNum and the adapter sit in the companion object, every instance of this fragment
 * shares them and they outlive it, which is why initView resets pageNum.
 */
package com.elsavel.Weddingg.ui.fragment.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.fragment.HqhhBaseFragment
import com.elsavel.Weddingg.core.viewmodel.mine.MineAppointmentRingViewModel
import com.elsavel.Weddingg.ui.adapter.mine.MineAppointmentRingAdapter
import com.elsavel.wedding.FragmentMineAppointmentRingBinding
import com.elsavel.wedding.bean.shop.ShopAppointmentRingDetail
import kotlinx.android.synthetic.main.fragment_mine_appointment_ring.*

class MineAppointmentRingFragment : HqhhBaseFragment<FragmentMineAppointmentRingBinding>() {

    private val appointmentRingViewModel: MineAppointmentRingViewModel by getViewModel(MineAppointmentRingViewModel::class.java) {
        appointmentListLiveData.observe(it) {
            // The blank page is decided only on page 1, so an empty later page leaves it
            // unchanged.
            if (pageNum == 1) {
                mAdapter.data.clear()
                blankPage.isVisible = it.list.isNullOrEmpty()
            }
            mAdapter.addData(it.list)
            refreshLayout.setEnableLoadMore(it.hasNextPage)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_mine_appointment_ring
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine_appointment_ring, container, false)
    }

    override fun initData() {
        // refreshLayout goes to the view model. The listeners below never finish the refresh or
        // load-more themselves.
        appointmentRingViewModel.getAppointmentList(pageNum, refreshLayout)
    }

    override fun initEvent() {
        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData()
        }
        refreshLayout.setOnLoadMoreListener {
            pageNum ++
            initData()
        }
    }

    override fun initView(view: View) {
        pageNum = 1
        recyclerViewBox.layoutManager = LinearLayoutManager(context)
        recyclerViewBox.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : MineAppointmentRingAdapter.OnItemClickListener{
            override fun onConfirmClick(item: ShopAppointmentRingDetail) {
                // Confirming an item hands it and refreshLayout to the view model to update that
                // appointment.
                appointmentRingViewModel.updateAppointment(item, refreshLayout)
            }

        })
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
        private var pageNum = 1
        private val mAdapter = MineAppointmentRingAdapter(arrayListOf())
    }

}
