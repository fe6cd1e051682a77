/*
 * Shows the signed-in user's appointments as a paged list and lets them filter it by a category
 * picked in a dialog that slides in from the right. onCreate calls initView, which sets up the
 * list and the refresh and load-more listeners and starts getCategory; onResume then resets to
 * page 1 and calls initData. Every reload goes through initData, which reads the shared pageNum
 * and classId fields to build the request. A successful response clears the adapter only when it
 * is for page 1. A failed load-more steps pageNum back.
 */
package com.elsavel.Weddingg.ui.activity.mine

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.ComboCategoryList
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.json.Page
import com.elsavel.Weddingg.bean.jsonPara.AppointmentPara
import com.elsavel.Weddingg.bean.mine.AppointmentList
import com.elsavel.Weddingg.ui.adapter.AppointmentCategoryRcAdapter
import com.elsavel.Weddingg.ui.adapter.MineAppointmentRcAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.utils.MmkvHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils

import kotlinx.android.synthetic.main.activity_mine_appointment.*
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

class MineAppointmentActivity : SwipeBackActivity() {

    /**
     * 1-based page sent to the server. Resume, pull-to-refresh and a category pick reset it to 1,
     * load-more raises it, and a failed request after page 1 lowers it again.
     */
    private var pageNum: Int = 1
    /**
     * Starts empty and is reused for every page; only initData's success callback fills it.
     */
    private var appointmentRcAdapter = MineAppointmentRcAdapter(arrayListOf())

    /**
     * Category filter sent with every request. It stays empty until a category is picked, and it
     * keeps its value across resumes.
     */
    var classId=""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_appointment)
        //ImmersionBar设置状态栏相关
        ImmersionBar.with(this)
            .run {
                transparentStatusBar()  //透明状态栏，不写默认透明色
                fullScreen(false)       //有导航栏的情况下，activity全屏显示，也就是activity最下面被导航栏覆盖，不写默认非全屏
                statusBarDarkFont(true)  //状态栏字体是深色，不写默认为亮色
            }
            .init()
        initView()
    }

    /**
     * onResume also runs after onCreate, so the first load of the list happens here rather than in
     * initView.
     */
    override fun onResume() {
        super.onResume()
        pageNum = 1
        initData()
    }

    fun initData() {

        var result = BaseCallback(this)
        result.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                var resultData = Gson().fromJson<ResultBean<AppointmentList>>(
                    response,
                    object : TypeToken<ResultBean<AppointmentList>>() {}.type
                )
                var data = resultData.data
                // Decided from this response alone.
                blankPage.visibility =
                    if (data?.list.isNullOrEmpty()) View.VISIBLE else View.GONE
                // Load-more stays on only while the server reports hasNextPage.
                refreshLayout.setEnableLoadMore(data.hasNextPage)
                // Only a first-page response clears the adapter, so each later page is passed to
                // refresh on top of the rows already shown.
                if (pageNum == 1) {
                    appointmentRcAdapter.clearAll()
                }

                appointmentRcAdapter.refresh(data.list)

                // Both are finished because the same callback serves pull-to-refresh and
                // load-more.
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()

            }

            // Rolling back makes the next load-more ask for the same page again. For example, if
            // page 3 fails, pageNum drops to 2 and the next load-more requests 3. A failed page 1
            // stays at 1.
            override fun onFailed(response: RequestResult) {
                if (pageNum > 1) {
                    pageNum -= 1
                }
                refreshLayout.finishRefresh()
                refreshLayout.finishLoadMore()
            }

        })


        // The JSON body is Page(pageNum, 10, AppointmentPara(userId, classId)), sent with the
        // stored token header. The reply goes to the callback built above.
        OkHttpUtils
            .postString()
            .url(RootUrlUtil().getSellerCustomerDatas)
            .content(
                Gson().toJson(
                    Page(
                        pageNum,
                        10,
                        AppointmentPara(MmkvHelper.getUserId(),classId)
                    )
                )
            )
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(result)
    }


    /**
     * Runs once from initView. It builds the dialog without showing it, and it wires thirdIcon
     * only on success, so the filter icon does nothing until then or after a failure.
     */
    private fun getCategory() {
        var result = BaseCallback(this)
        result.setResponse(object : BaseCallback.Response {
            override fun onSuccess(response: String?) {
                var resultData = Gson().fromJson<ResultBean<ComboCategoryList>>(
                    response,
                    object : TypeToken<ResultBean<ComboCategoryList>>() {}.type
                )
                val list = resultData.data?.sysClassificationList

                val bottomDialog = Dialog(this@MineAppointmentActivity, R.style.Theme_AppCompat_Dialog)
                // 获取布局
                val view =
                    LayoutInflater.from(baseContext).inflate(R.layout.appointment_category_dialog, null)


                // The `!!` throws if the response has no data or no category list.
                var itemRcAdapter = AppointmentCategoryRcAdapter(list!!)
                view.findViewById<RecyclerView>(R.id.itemList).layoutManager =
                    GridLayoutManager(baseContext, 2, OrientationHelper.VERTICAL, false)
                view.findViewById<RecyclerView>(R.id.itemList).adapter = itemRcAdapter

                itemRcAdapter!!.setOnItemClickListener(object :
                    AppointmentCategoryRcAdapter.OnItemClickListener {
                    // A pick stores the id, restarts at page 1, reloads the list and closes the
                    // dialog.
                    override fun onItemClick(id: String, position: Int) {
                        classId=id
                        pageNum = 1
                        initData()
                        bottomDialog.cancel()
                    }
                })

                // 初始化视图

                bottomDialog.setContentView(view)
                // Makes the dialog a full-height, wrap-width panel pinned to the right edge, with
                // a transparent background and a custom animation.
                val window = bottomDialog.window
                window?.run {
                    decorView.setPadding(0, 0, 0, 0)
                    val lp = attributes
                    setBackgroundDrawableResource(android.R.color.transparent)
                    setWindowAnimations(R.style.dialogRightAnim)  // 添加动画
                    lp.width = WindowManager.LayoutParams.WRAP_CONTENT       // 宽度
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT       // 高度
                    attributes = lp
                    setGravity(Gravity.RIGHT)
                }
                thirdIcon.setOnClickListener {
                    bottomDialog.show()
                }

            }

            override fun onFailed(response: RequestResult) {
            }

        })


        // The body is a fixed JSON string, with no paging and no user fields.
        OkHttpUtils
            .postString()
            .url(RootUrlUtil().categoryListALl)
            .content(
                "{\"scType\":\"1\"}"
            )
            .mediaType(CommonParaUtil.mediaType)
            .addHeader("token", MmkvHelper.getToken())
            .build()
            .execute(result)
    }


    fun initView() {
        img_back.setOnClickListener {
            finish()
        }
        title_content.text = "预约"
        thirdIcon.setImageResource(R.mipmap.shaixuan)

        // A one-column grid, so the list reads as a plain vertical list.
        itemList.layoutManager = GridLayoutManager(this, 1, OrientationHelper.VERTICAL, false)
        itemList.adapter = appointmentRcAdapter

        getCategory()

        refreshLayout.setOnRefreshListener {
            pageNum = 1
            initData()
        }

        // The page is raised before the request, and onFailed undoes it if the request fails.
        refreshLayout.setOnLoadMoreListener {
            pageNum += 1
            initData()
        }

    }
}
