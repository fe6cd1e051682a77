/*
 * Shows one refund record. The refund id, type and order number arrive as intent extras, initData
 * passes them to getRefundDetail, and the parsed RefundOrderDetail is rendered by initView.
 * Nothing is requested when rfId is null or blank, and the screen then keeps the layout's default
 * content, title included, because initView runs only after a successful response. Pull-to-refresh
 * repeats the same request with the stored extras, and each success renders the whole detail
 * again.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.jsonPara.RefundDetailPara
import com.elsavel.Weddingg.bean.order.RefundOrderDetail
import com.elsavel.Weddingg.enumUtil.RefundOrderStatusEnum
import com.elsavel.Weddingg.ui.adapter.RefundFlowRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.draggable.library.extension.ImageViewerHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineRefundDetailActivity : SwipeBackActivity() {

    /**
     * Kept as fields so the refresh listener can repeat the request with the same three values.
     */
    private var rfId: String? = null
    private var uosType: String? = null
    private var uosOrderNo: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_refund_detail)
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initData()
    }
    /**
     * Builds the request body from the three values plus a fixed fourth field of "1" and posts it
     * with the stored token; the callback drives all rendering.
     */
    private fun getRefundDetail(rfId:String?,uosType:String?,uosOrderNo:String?){
        val  refundDetailCallback = BaseCallback(this)
        refundDetailCallback.setResponse(object : BaseCallback.Response{
            override fun onSuccess(response: String) {
                val resultBean = Gson().fromJson<ResultBean<RefundOrderDetail>>(response, object : TypeToken<ResultBean<RefundOrderDetail>>() {}.type)
                initView(resultBean.data)
                // The refresh indicator is cleared after rendering, in the success branch only.
                findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing = false
            }

            override fun onFailed(response: RequestResult) {
                // Shows the server's message from the failed result as a short toast.
                Toast.makeText(baseContext,response.message,Toast.LENGTH_SHORT).show()
            }

        })
        val refundDetailPara = RefundDetailPara(rfId,uosType,uosOrderNo,"1")
        val json = Gson().toJson(refundDetailPara)
        OkHttpUtils.postString().url(RootUrlUtil().getUserRefundById)
            .content(json)
            .mediaType(CommonParaUtil.getMediaType()).addHeader("token", MmkvHelper.getToken()).build()
            .execute(refundDetailCallback)
    }
    private fun initData(){
        rfId = intent.getStringExtra("rfId")
        uosType = intent.getStringExtra("uosType")
        uosOrderNo = intent.getStringExtra("uosOrderNo")
        // A blank rfId skips the request entirely, so initView never runs and no refresh listener
        // is registered either.
        if (!rfId.isNullOrBlank()){
            getRefundDetail(rfId,uosType,uosOrderNo)
        }

    }
    private fun initView(refundOrderDetail:RefundOrderDetail){
        (findViewById<View>(R.id.title_content) as TextView).text = "退款详情"
        (findViewById<View>(R.id.img_back) as ImageView).setOnClickListener { finish() }
        // Registered inside initView, so pull-to-refresh works only after the first successful
        // load; each later success sets the listener again.
        findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            if (!rfId.isNullOrBlank()){
                getRefundDetail(rfId,uosType,uosOrderNo)
            }
        }
        // The status code is mapped to display text through RefundOrderStatusEnum; a blank status
        // keeps whatever the view already shows.
        if (!refundOrderDetail.refundStatus.isNullOrBlank()){
            findViewById<TextView>(R.id.refundStatusText).text = RefundOrderStatusEnum.getOrderDescByCode(refundOrderDetail.refundStatus)
        }
        findViewById<TextView>(R.id.refundMoneyText).text = refundOrderDetail.userRefundAmount
        findViewById<TextView>(R.id.refundReasonText).text = refundOrderDetail.refundRemark
        if (!refundOrderDetail.remark.isNullOrBlank()){
            findViewById<TextView>(R.id.refundMarkText).text = refundOrderDetail.remark
        }
        // With no media, a placeholder text view is made visible instead of filling the photo
        // grid.
        if (refundOrderDetail.sysMediaList.isNullOrEmpty()){
            findViewById<TextView>(R.id.refundHideImage).visibility = View.VISIBLE
        }else{
            // Both lists are filled in the same order from sysMediaList, plain URLs for the grid
            // and ImageInfo entries for the full-screen viewer, so an index in one matches the
            // same photo in the other.
            val refundImgList = ArrayList<String>()
            val refundImgUriList = ArrayList<ImageViewerHelper.ImageInfo>()
            refundOrderDetail.sysMediaList.forEach {
                refundImgList.add(it.url)
                refundImgUriList.add(ImageViewerHelper.ImageInfo(it.url))
            }
            findViewById<BGANinePhotoLayout>(R.id.imageListBox).setData(refundImgList)
            findViewById<BGANinePhotoLayout>(R.id.imageListBox).setDelegate(object :BGANinePhotoLayout.Delegate{
                // p2 is the tapped position; for example, tapping the third photo opens the viewer
                // at index 2 of refundImgUriList.
                override fun onClickNinePhotoItem(p0: BGANinePhotoLayout?, p1: View?, p2: Int, p3: String?, p4: MutableList<String>?) {
                    ImageViewerHelper.showImages(this@MineRefundDetailActivity, emptyList(),refundImgUriList, p2, false)
                }

                override fun onClickExpand(p0: BGANinePhotoLayout?, p1: View?, p2: Int, p3: String?, p4: MutableList<String>?) {
                }

            })
        }
        // A missing or empty flow list hides the whole flow section.
        if (refundOrderDetail.userRefundFlowList.isNullOrEmpty()){
            findViewById<LinearLayout>(R.id.flowBox).visibility = View.GONE
        }else{
            // A one-column vertical GridLayoutManager lays the flow entries out as a single list,
            // top to bottom.
            findViewById<RecyclerView>(R.id.flowListBox).layoutManager = GridLayoutManager(this,1,GridLayoutManager.VERTICAL,false)
            findViewById<RecyclerView>(R.id.flowListBox).adapter = RefundFlowRcAdapter(refundOrderDetail.userRefundFlowList)
        }

    }
}
