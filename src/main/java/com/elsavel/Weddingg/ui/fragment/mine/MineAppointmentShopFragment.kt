/*
 * Shows a paged list of shop appointments from AppointmentShopViewModel, filtered by classId. A
 * String posted on the default EventBus sets classId and reloads from page 1. Otherwise
 * pull-to-refresh resets to page 1 and load-more advances pageNum. Each result passes through the
 * observer set up with the view model, which clears the adapter on page 1 and sets the blank page
 * and load-more. pageNum, classId and the adapter are companion-level, so all instances share
 * them.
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
import com.elsavel.Weddingg.core.viewmodel.mine.AppointmentShopViewModel
import com.elsavel.Weddingg.ui.adapter.MineAppointmentRcAdapter
import com.elsavel.wedding.FragmentMineAppointmentShopBinding
import kotlinx.android.synthetic.main.fragment_mine_appointment_shop.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineAppointmentShopFragment: HqhhBaseFragment<FragmentMineAppointmentShopBinding>() {
    private val mineAppointmentShopViewModel by getViewModel(AppointmentShopViewModel::class.java) {
        appointmentListLiveData.observe(it) {
            if (pageNum == 1) {
                appointmentRcAdapter.clearAll()
                blankPage.isVisible = it.list.isNullOrEmpty()
            }
            appointmentRcAdapter.refresh(it.list)
            refreshLayout.setEnableLoadMore(it.hasNextPage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the fragment's whole lifetime, paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Any String posted on the default bus lands here. It is delivered on the main thread so the
     * reload can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEventBus(id: String) {
        pageNum = 1
        classId = id
        initData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_mine_appointment_shop, container, false)
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_mine_appointment_shop
    }

    override fun initView(view: View?) {
        // pageNum is shared across instances, so a new view starts again from page 1.
        pageNum = 1
        itemList.layoutManager = LinearLayoutManager(context)
        itemList.adapter = appointmentRcAdapter
    }

    override fun initData() {
        // classId keeps the last filter received over EventBus, across reloads and instances.
        mineAppointmentShopViewModel.getAppointmentList(pageNum, classId, refreshLayout)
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

    /**
     * The adapter is static and outlives this view, so it is detached here to release the
     * RecyclerView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        itemList.adapter = null
    }

    companion object {
        private var appointmentRcAdapter = MineAppointmentRcAdapter(arrayListOf())
        private var pageNum = 1
        private var classId = ""

    }
}
