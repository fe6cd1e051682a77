/*
 * Shows the details of one order. The order parameters arrive as a serializable intent extra, and
 * the view model loads the detail from them. Its observer binds the data, fills the goods list and
 * wires the contact and refund buttons. Pull-to-refresh repeats the same load, and the observer
 * ends the refresh spinner when new data arrives.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.activity.HqhhBaseActivity
import com.elsavel.Weddingg.bean.jsonPara.OrderDetailPara
import com.elsavel.Weddingg.core.viewmodel.mine.MineCarOrderDetailViewModel
import com.elsavel.Weddingg.ui.adapter.mine.CarOrderDetailItemAdapter
import com.elsavel.Weddingg.ui.widget.clicklistener.PhoneClickListener
import com.elsavel.Weddingg.ui.widget.clicklistener.WayToChatOnClickListener
import com.elsavel.Weddingg.utils.MmkvHelper
import com.elsavel.wedding.ActivityMineCarOrderDetailBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class MineCarOrderDetailActivity : HqhhBaseActivity<ActivityMineCarOrderDetailBinding>() {
    private  var  orderDetailPara: OrderDetailPara?=null
    override fun initView() {
        findViewById<TextView>(R.id.title_content).text="订单详情"
        findViewById<RecyclerView>(R.id.goodsListBox).layoutManager=LinearLayoutManager(this)
    }

    override fun initData() {
         // The safe cast yields null when the extra is missing or of another type, and that null
         // is passed to the view model unchanged.
         orderDetailPara = intent.getSerializableExtra("orderDetailPara") as? OrderDetailPara
        mineCarOrderDetailViewModel.getOrderDetail(orderDetailPara)


    }

    override fun initEvent() {

        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)
        // Until the first detail arrives, a refund click reaches onClick, which handles only the
        // back button, so the click does nothing; the observer then replaces this listener.
        findViewById<Button>(R.id.btnRefund).setOnClickListener(this)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            mineCarOrderDetailViewModel.getOrderDetail(orderDetailPara)
        }
        // There is no data to page, so load-more is ended at once.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

    /**
     * Each emitted detail rebinds the layout and builds a new adapter, so a refresh replaces the
     * whole goods list instead of appending to it.
     */
    private val mineCarOrderDetailViewModel by getViewModel(MineCarOrderDetailViewModel::class.java) { owner ->
        orderDetailLiveData.observe(owner) { orderDetail ->
            viewDataBinding.orderDetail=orderDetail
            findViewById<RecyclerView>(R.id.goodsListBox).adapter=CarOrderDetailItemAdapter(orderDetail.userOrderGoodsVoList)
            findViewById<ImageView>(R.id.btnMessage).setOnClickListener(WayToChatOnClickListener(
                this@MineCarOrderDetailActivity,"3", orderDetail.uodSellerId
            ))
            // Both contact actions target the seller id from the latest detail.
            findViewById<ImageView>(R.id.btnPhone).setOnClickListener(PhoneClickListener(baseContext,orderDetail.uodSellerId,MmkvHelper.userId))
            findViewById<Button>(R.id.btnRefund).setOnClickListener{
                // This screen is closed first and the refund screen then opens with the order
                // number and paid amount, so going back from the refund screen does not return
                // here.
                finish()
                ARouter.getInstance().build("/mine/applyRefund").withString("orderNo", orderDetail.uoOrderNo).withString("payMoney", orderDetail.uodPayAmount).navigation()
            }
            // Reached only when a detail is emitted; if the load never posts a value, the spinner
            // is not stopped here.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        }


    }

    override fun getLayoutId(): Int = R.layout.activity_mine_car_order_detail

    /**
     * Only the back button is handled here.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.img_back->{
                finish()
            }
        }
    }

}
