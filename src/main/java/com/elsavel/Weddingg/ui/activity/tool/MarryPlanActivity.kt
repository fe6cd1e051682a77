/*
 * Shows the wedding preparation plan as two expandable groups, unfinished and completed, and lets
 * the user add, edit, delete and hide tasks and set the wedding day. initData fetches all tasks
 * and splits them by status into planList. On the first load it also fills backPlanList and builds
 * the adapter; later loads only swap the adapter's data. Adding, deleting or editing a task
 * changes planList in place, redraws one group through the adapter and, for add and delete,
 * recounts progress with setTaskNum. Every request posts JSON through OkHttpUtils with the stored
 * token header.
 */
package com.elsavel.Weddingg.ui.activity.tool

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.UserInfo
import com.elsavel.Weddingg.bean.json.UserId
import com.elsavel.Weddingg.bean.jsonPara.AddPlanNoTimePara
import com.elsavel.Weddingg.bean.jsonPara.AddPlanPara
import com.elsavel.Weddingg.bean.tool.ToolPlan
import com.elsavel.Weddingg.bean.tool.ToolPlanGroup
import com.elsavel.Weddingg.enumUtil.FootprintToolTypeEnum
import com.elsavel.Weddingg.enumUtil.IndexTypeEnum
import com.elsavel.Weddingg.ui.adapter.tool.MarryPlanGroupAdapter
import com.elsavel.Weddingg.ui.utils.CommonParaUtil
import com.elsavel.Weddingg.ui.utils.DateUtil
import com.elsavel.Weddingg.ui.utils.HttpUtil
import com.elsavel.Weddingg.ui.utils.RootUrlUtil
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.IndicateProgressView
import com.elsavel.Weddingg.ui.widget.MineTaskDialog
import com.elsavel.Weddingg.utils.MmkvHelper
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.zhy.http.okhttp.OkHttpUtils
import kotlin.concurrent.thread
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

/**
 * 结婚备忘录
 */
class MarryPlanActivity : SwipeBackActivity(), View.OnClickListener {

    /**
     * Always two entries: index 0 is the unfinished group and index 1 the completed group. addPlan
     * appends new tasks to index 0.
     */
    internal val planList = ArrayList<ToolPlan>()
    /**
     * Filled only on the first load. setTaskNum counts from it, and the bottom toggle restores
     * groups from it.
     */
    internal val backPlanList = ArrayList<ToolPlan>()
    /**
     * Null until the first successful load. The callers that use !! assume that load has finished.
     */
    internal var mAdapter: MarryPlanGroupAdapter? = null
    private var userId = ""

    /**
     * True while completed tasks are shown. The bottom button flips it, and updatePlan with
     * isUpdate true sets it back to true.
     */
    private var showFinish = true

    // 记录浏览足迹(分类标签)
    private var inTime = System.currentTimeMillis().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marry_plan)

        // Makes the status bar transparent with light icons, then turns on hardware acceleration
        // for the window.
        val mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.transparentStatusBar()
        mImmersionBar.fullScreen(false)
        mImmersionBar.statusBarDarkFont(false)
        mImmersionBar.init()
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        // initView starts the first load, so the layout must already be set by setContentView.
        initView()
    }

    /**
     * Reports the stay with inTime, taken when the activity was constructed, before
     * super.onDestroy runs.
     */
    override fun onDestroy() {
        // 记录浏览足迹(分类标签)
        HttpUtil.insertBrowse(IndexTypeEnum.Type8.code, FootprintToolTypeEnum.Type2.code, inTime)
        super.onDestroy()
    }

    /**
     * With justTop false, the response builds the adapter and fills backPlanList. With true, it
     * only replaces the adapter's data, as after a wedding day change. The request runs on a
     * worker thread and identifies the user by the stored username, or an empty one when none is
     * stored.
     */
    private fun initData(justTop: Boolean) {
        thread {
            val baseCallback = BaseCallback(this)
            baseCallback.response = InitDataResponse(this, justTop)
            OkHttpUtils.postString()?.url(RootUrlUtil().getUserMarryPlansOverList)
                ?.content(Gson().toJson(UserId(MmkvHelper.userInfo?.username ?: "")))
                ?.mediaType(CommonParaUtil.mediaType)?.addHeader("token", MmkvHelper.token)
                ?.build()?.execute(baseCallback)
        }
    }

    /**
     * Splits the fetched tasks by status, counting status "2" as completed. For example, tasks
     * with statuses 1, 2, 1 give an unfinished group of two and a completed group of one.
     */
    internal inner class InitDataResponse(private val activity: MarryPlanActivity, private val justTop: Boolean) : BaseCallback.Response {

        override fun onSuccess(response: String) {
            // Applied on the UI thread because the lists changed below back the adapter and views.
            activity.runOnUiThread {

                val resultBean =
                    Gson().fromJson<ResultBean<MutableList<ToolPlanGroup>>>(response, object : TypeToken<ResultBean<MutableList<ToolPlanGroup>>>() {}.type).data

                val completeList = ArrayList<ToolPlanGroup>()
                val unfinishList = ArrayList<ToolPlanGroup>()

                for (ele in resultBean) {
                    if (ele.status == "2") {
                        completeList.add(ele)
                    } else {
                        unfinishList.add(ele)
                    }
                }
                // Cleared first, so a reload replaces the two groups instead of appending two
                // more.
                activity.planList.clear()
                activity.planList.add(
                    ToolPlan("未完成", unfinishList, 0, unfinishList.size))
                activity.planList.add(
                    ToolPlan("已完成", completeList, 0, completeList.size))

                if (!justTop) {

                    // backPlanList is appended without clearing. It stays at two entries only
                    // because this branch runs once, from initView.
                    activity.backPlanList.add(
                        ToolPlan("未完成", unfinishList, 0, unfinishList.size))
                    activity.backPlanList.add(
                        ToolPlan("已完成", completeList, 0, completeList.size))

                    activity.mAdapter = MarryPlanGroupAdapter(activity, activity.planList, activity.findViewById(R.id.rvPlan))
                    // This code already runs on the UI thread, so the block executes at once and
                    // attaches the adapter to the list view it was built with.
                    activity.runOnUiThread {
                        activity.findViewById<ExpandableListView>(R.id.rvPlan).setAdapter(activity.mAdapter)
                    }
                } else {

                    // On a reload, backPlanList is left as it was.
                    activity.mAdapter?.resetSource(activity.planList)
                }

                activity.setTaskNum()
            }
        }

        /**
         * On failure nothing is shown, and after a failed first load mAdapter stays null.
         */
        override fun onFailed(response: RequestResult) {

        }
    }

    /**
     * Marks the task with isDel "1" and sends the whole task to the update endpoint. The task is
     * removed locally and its group redrawn only after success. The positions are the ones
     * captured when the dialog opened, so they must still point at the same task when the response
     * arrives.
     */
    internal fun deletePlan(groupPosition: Int, childPosition: Int) {

        val child = planList[groupPosition].child[childPosition]
        child.isDel = "1"
        val baseCallback = BaseCallback(this)
        baseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                ToastUtil.newToast(this@MarryPlanActivity, "删除成功")
                planList[groupPosition].child.removeAt(childPosition)
                mAdapter!!.refresh(groupPosition, planList[groupPosition])

                setTaskNum()
            }

            override fun onFailed(response: RequestResult) {
                ToastUtil.newToast(this@MarryPlanActivity, response.message)
            }
        }

        OkHttpUtils.postString()?.url(RootUrlUtil().updateUserMarryPlans)?.content(Gson().toJson(child))
            ?.mediaType(CommonParaUtil.mediaType)?.addHeader("token", MmkvHelper.token)?.build()
            ?.execute(baseCallback)
    }

    /**
     * Sends the task with no callback, so a failure is not reported and the local change stays
     * either way. isUpdate true also puts the bottom button back in its state where completed
     * tasks are shown.
     */
    internal fun updatePlan(toolPlanGroup: ToolPlanGroup, isUpdate: Boolean) {
        runOnUiThread {
            OkHttpUtils.postString()?.url(RootUrlUtil().updateUserMarryPlansOver)
                ?.content(Gson().toJson(toolPlanGroup))
                ?.mediaType(CommonParaUtil.mediaType)?.addHeader("token", MmkvHelper.token)?.build()
                ?.execute(null)

            if (isUpdate) {
                showFinish = true
                findViewById<Button>(R.id.bottom).text = "隐藏已完成内容"
            }
        }
    }

    /**
     * Counts over backPlanList, not the displayed planList. For example, three unfinished tasks
     * and two with status "2" give max 5, progress 2 and the text 2/5. Empty groups add nothing,
     * and with no data the text reads 0/0.
     */
    internal fun setTaskNum() {
        var total = 0
        var completed = 0

        for (plan in backPlanList) {

            if (!plan.child.isNullOrEmpty()) {
                total += plan.child.size

                for (group in plan.child) {
                    if (group.status == "2") {
                        completed++
                    }
                }
            }
        }
        findViewById<IndicateProgressView>(R.id.indicateProgress).max = total
        findViewById<IndicateProgressView>(R.id.indicateProgress).progress = completed
        findViewById<TextView>(R.id.taskNum).text = completed.toString() + "/" + total
    }

    /**
     * A blank time selects the parameter type without a time field. The server's copy of the new
     * task is appended to group 0, and only that group is redrawn.
     */
    private fun addPlan(taskContent: String, taskTime: String) {
        runOnUiThread {
            val userInfo = MmkvHelper.userInfo

            val toJson =
                if (taskTime.isBlank()) Gson().toJson(AddPlanNoTimePara(taskContent, "0", "1", "1", userInfo?.username))
                else Gson().toJson(AddPlanPara(taskContent, "0", "1", "1", taskTime, userInfo?.username))

            val baseCallback = BaseCallback(this)
            baseCallback.response = object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    val resultBean = Gson().fromJson<ResultBean<ToolPlanGroup>>(
                        response,
                        object : TypeToken<ResultBean<ToolPlanGroup>>() {}.type
                    ).data
                    planList[0].child.add(resultBean)
                    mAdapter!!.refresh(0, planList[0])

                    setTaskNum()
                }

                override fun onFailed(response: RequestResult) {
                    ToastUtil.newToast(this@MarryPlanActivity, "新增任务失败")
                }
            }
            OkHttpUtils.postString()?.url(RootUrlUtil().insertUserMarryPlansOver)?.content(toJson)
                ?.mediaType(CommonParaUtil.mediaType)?.addHeader("token", MmkvHelper.token)?.build()
                ?.execute(baseCallback)
        }
    }

    /**
     * Sets up the title bar, starts the first load and then wires the four clickable views to
     * onClick.
     */
    private fun initView() {

        val ivBack = findViewById<ImageView>(R.id.img_back)
        ivBack.setImageResource(R.mipmap.left)
        userId = MmkvHelper.userId
        findViewById<TextView>(R.id.title_content).text = "备婚计划"
        findViewById<TextView>(R.id.title_content).setTextColor(ContextCompat.getColor(
            App.instance(), R.color.white))
        initData(false)

        ivBack.setOnClickListener(this)
        findViewById<Button>(R.id.bottom).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.marryDayBox).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.btnAddTask).setOnClickListener(this)
    }

    /**
     * param is a ready JSON body. On success, the wedding day label shows time, the stored user
     * info is refreshed and the plans are reloaded with justTop true.
     */
    private fun updatePersonalInfo(param: String, time: String) {
        val baseCallback = BaseCallback(this)
        baseCallback.response = object : BaseCallback.Response {
            override fun onSuccess(response: String) {
                Toast.makeText(baseContext, "修改成功", Toast.LENGTH_SHORT).show()
                findViewById<TextView>(R.id.marryDay).text = "婚期：$time"

                upateShareUserInfo()

                initData(true)
            }

            override fun onFailed(response: RequestResult) {
                Toast.makeText(baseContext, response.message, Toast.LENGTH_SHORT).show()
            }
        }
        OkHttpUtils.postString()?.url(RootUrlUtil().updateUser)?.content(param)
            ?.mediaType(CommonParaUtil.mediaType)?.addHeader("token", MmkvHelper.token)
            ?.build()
            ?.execute(baseCallback)
    }

    /**
     * Fetches the profile for userId on a worker thread and stores it locally. Failures are
     * ignored, which leaves the stored copy unchanged.
     */
    private fun upateShareUserInfo() {
        thread {
            val baseCallback = BaseCallback(this)
            baseCallback.response = object : BaseCallback.Response {
                override fun onSuccess(response: String) {
                    val userInfo = Gson().fromJson<UserInfo>(response,
                        object : TypeToken<UserInfo>() {}.type)

                    // 更新app本地信息
                    MmkvHelper.putObject("user_userInfo", userInfo)

                }

                override fun onFailed(response: RequestResult) {
                }
            }

            // Built by string interpolation, so userId goes into the JSON exactly as stored.
            val param = "{\"userId\": \"$userId\"}"
            OkHttpUtils.postString()?.url(RootUrlUtil().queryUserInfo)?.content(param)
                ?.mediaType(CommonParaUtil.mediaType)?.addHeader("token", MmkvHelper.token)?.build()
                ?.execute(baseCallback)
        }
    }

    /**
     * The picker shows only year, month and day. The chosen date is formatted by DateUtil and sent
     * as marryTime together with userId.
     */
    private fun setMarryDay() {


        TimePickerBuilder(this) { date, v ->

            val day = DateUtil.getFormatDay(date)
            val param = "{\"marryTime\": \"$day\",\"userId\": \"$userId\"}"
            updatePersonalInfo(param, day)
        }
                .setType(booleanArrayOf(true, true, true, false, false, false)).build()
                .show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.img_back -> finish()

            R.id.marryDayBox -> setMarryDay()

            // When showFinish is true, each group is redrawn with only its status "1" children, so
            // completed items disappear. Otherwise the full groups are restored from backPlanList.
            // Before the adapter exists (the first load failed), no group is redrawn.
            R.id.bottom -> {

                if (showFinish) {
                    var groupPosition = 0
                    for (plan in planList) {
                        val toolPlanGroup = ArrayList<ToolPlanGroup>()
                        var unfinished = 0
                        for (child in plan.child) {
                            if (child.status == "1") {
                                toolPlanGroup.add(child)
                                unfinished++
                            }
                        }
                        // groupPosition++ passes the current index and then advances it, so the
                        // groups go to positions 0 and 1 in list order.
                        mAdapter?.refresh(groupPosition++, ToolPlan(plan.name, toolPlanGroup, 0, unfinished))
                    }
                        findViewById<Button>(R.id.bottom).text = "展示已完成内容"
                } else {
                    var groupPosition = 0
                    for (plan in backPlanList) {
                        mAdapter?.refresh(groupPosition++, plan)
                    }
                    findViewById<Button>(R.id.bottom).text = "隐藏已完成内容"
                }

                // Flipped after redrawing, so the next tap takes the other branch.
                showFinish = !showFinish
            }

            R.id.btnAddTask -> {
                // Blank content keeps the dialog open with a prompt. Otherwise the dialog closes
                // and the task is added.
                val dialog = MineTaskDialog(this)
                dialog.setOnItemClickListener(object : MineTaskDialog.OnItemClickListener {
                    override fun onItemClick(taskContent: String, taskTime: String) {
                        if (taskContent.isBlank()) {
                            ToastUtil.newToast(baseContext, "请输入任务内容")
                        } else {
                            dialog.cancel()

                            addPlan(taskContent, taskTime)
                        }
                    }
                })
                dialog.show()
            }
        }
    }
}
