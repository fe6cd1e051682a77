/*
 * Lists the bidders passed in the "biddersList" extra, keeps only those whose bidderStatus is "1",
 * and lets the user select one. After a confirmation dialog it posts that choice and returns
 * RESULT_OK to the caller. The selection is kept in bidShop. The adapter's item click sets it, the
 * confirm button checks it, the dialog names its seller, and choosePlan sends its sbderId.
 */
package com.elsavel.Weddingg.ui.activity.bid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.bid.BidShop
import com.elsavel.Weddingg.bean.jsonPara.ChoosePlanPara
import com.elsavel.Weddingg.ui.adapter.bid.BidChoosePlanAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.widget.ConfirmTitleDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zhy.http.okhttp.OkHttpUtils
import kotlinx.android.synthetic.main.activity_bid_choose_plan.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity
import java.io.Serializable

class BidChoosePlanActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Selected bidder. It stays null until a row is tapped, and while it is null the confirm
     * button only shows an error tip.
     */
    private var bidShop: BidShop? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bid_choose_plan)
        ImmersionBar.with(this).run {
            statusBarColor(R.color.transparent)
            fullScreen(false)
            statusBarDarkFont(true)
            init()
        }
        initData()
        initView()
        initEvent()
    }

    private fun initView() {
        title_content.text = "选择方案"
        title_content.paint.isFakeBoldText = true
    }

    private fun initData() {
        val listData: Serializable? = intent.getSerializableExtra("biddersList")
        // This is a safe cast, so a missing extra or a value of another type gives null, and the
        // list below ends up empty.
        val biddersList = listData as? ArrayList<BidShop>
        recyclerBox.run {
            layoutManager = LinearLayoutManager(this@BidChoosePlanActivity)
        }

        var telList = ArrayList<BidShop>()

        // Filters on the status string. For example, bidders with statuses "1", "2" and "1" give
        // two rows.
        if (!biddersList.isNullOrEmpty()) {
            biddersList.forEach {
                if (it.bidderStatus == "1") {
                    telList.add(it)
                }
            }
        }

        var mAdapter = BidChoosePlanAdapter(R.layout.bid_choose_plan_rc_item, telList)
        mAdapter?.setOnItemClickListener(object : BidChoosePlanAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, item: BidShop) {
                // The selection is stored before the adapter is told which position was tapped, so
                // a later confirm uses this item.
                bidShop = item
                mAdapter?.refresh(position)
            }
        })
        recyclerBox.adapter = mAdapter
    }

    private fun initEvent() {
        img_back.setOnClickListener(this)
        btnConfirm.setOnClickListener(this)
    }

    private fun choosePlan() {
        // choosePlan is reached from a dialog click on the UI thread, so this block runs at once.
        runOnUiThread {
            val callback = BaseCallback(this)
            callback.response = object : BaseCallback.Response {
                override fun onSuccess(response: String?) {
                    TipDialog.show("提交成功", WaitDialog.TYPE.SUCCESS)
                    val handler = android.os.Handler(Looper.getMainLooper())
                    // Waits 1000 ms so the success tip stays visible, then returns RESULT_OK with
                    // an empty Intent and closes.
                    handler.postDelayed({
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }, 1 * 1000L)
                }

                override fun onFailed(response: RequestResult) {
                    TipDialog.show(response.message, WaitDialog.TYPE.ERROR)
                }
            }
            OkHttpUtils.postString().url(RootUrlUtil().updateBidder)
                .content(
                    Gson().toJson(ChoosePlanPara("3", bidShop?.sbderId))
                )
                .mediaType(CommonParaUtil.mediaType)
                .addHeader("token", MmkvHelper.token).build()
                .execute(callback)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.img_back -> finish()
            R.id.btnConfirm -> {
                // Guard: with nothing selected, the dialog and the request never start.
                if (bidShop == null) {
                    TipDialog.show("请选择方案！", WaitDialog.TYPE.ERROR)
                    return
                }
                val dialog =
                    ConfirmTitleDialog(this, "提示", "确定选择" + bidShop?.sellerName + "的招标方案吗", "取消", "确认")
                dialog.setOnItemClickListener(object : ConfirmTitleDialog.OnItemClickListener {
                    override fun onConfirmClick() {
                        // The request is started before the dialog is dismissed. Its outcome is
                        // then shown only through the tip dialogs and the delayed finish.
                        choosePlan()
                        dialog.cancel()
                    }

                    override fun onCancelClick() {
                        dialog.cancel()
                    }
                })
                dialog.show()
            }
        }
    }

}
