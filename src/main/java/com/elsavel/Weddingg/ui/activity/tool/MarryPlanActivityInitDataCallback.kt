/*
 * Turns the plan response into the state of MarryPlanActivity: the header (marriage status,
 * countdown and wedding date) is always filled. When justTop is false it also fills the task
 * progress and builds one ToolPlan group per time bucket. Each group is added to both planList and
 * backPlanList, in the same order, so a group position points at matching entries in both lists. A
 * MarryPlanGroupAdapter is then created over planList, with handlers that toggle a task's status,
 * open the edit dialog or ask to confirm a delete.
 */
package com.elsavel.Weddingg.ui.activity.tool

import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.base.BaseCallback
import com.elsavel.Weddingg.bean.RequestResult
import com.elsavel.Weddingg.bean.ResultBean
import com.elsavel.Weddingg.bean.tool.ToolPlan
import com.elsavel.Weddingg.bean.tool.ToolPlanGroup
import com.elsavel.Weddingg.bean.tool.ToolPlanResult
import com.elsavel.Weddingg.enumUtil.MarryPlanTimeEnum
import com.elsavel.Weddingg.ui.adapter.tool.MarryPlanGroupAdapter
import com.elsavel.Weddingg.ui.widget.ConfirmDialog
import com.elsavel.Weddingg.ui.widget.IndicateProgressView
import com.elsavel.Weddingg.ui.widget.MineTaskDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * When justTop is true only the header views are updated; the progress, groups and adapter are
 * left as they were.
 */
class MarryPlanActivityInitDataCallback(private val activity: MarryPlanActivity, private val justTop: Boolean) : BaseCallback.Response {

    override fun onSuccess(response: String) {
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson can build
        // ResultBean<ToolPlanResult>; only its data is used.
        val data = Gson().fromJson<ResultBean<ToolPlanResult>>(response, object : TypeToken<ResultBean<ToolPlanResult>>() {

        }.type).data

        with(activity) {
            // A status equal to this fixed text shows the finishMarry label instead of the
            // countdown box.
            if (data.marryStatus == "已完婚") {
                findViewById<TextView>(R.id.finishMarry).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.leftDaysBox).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.finishMarry).visibility = View.GONE
                findViewById<LinearLayout>(R.id.leftDaysBox).visibility = View.VISIBLE
                // With no end date, the prompt replaces the prefix text and the suffix is hidden;
                // leftDays is not written in this branch.
                if (data.marryOverDate.isNullOrBlank()) {
                    findViewById<TextView>(R.id.leftDaysBefore).text = "还未设置你的婚期"
                    findViewById<TextView>(R.id.leftDaysAfter).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.leftDaysBefore).text = "距离婚礼还有"
                    findViewById<TextView>(R.id.leftDays).text = data.marryOverDate
                    findViewById<TextView>(R.id.leftDaysAfter).visibility = View.VISIBLE
                }
            }

            if (data.marryDate.isNullOrBlank()) {
                findViewById<TextView>(R.id.marryDay).text = "婚期：未设置"
            } else {
                findViewById<TextView>(R.id.marryDay).text = "婚期：" + data.marryDate
            }

            if (!justTop) {
                // The maximum is set before the progress, so the progress is measured against this
                // response's task total.
                findViewById<IndicateProgressView>(R.id.indicateProgress).max = data.marryTaskTotal
                findViewById<IndicateProgressView>(R.id.indicateProgress).setProgress(data.marryOverTaskTotal)
                findViewById<TextView>(R.id.taskNum).text = "${data.marryOverTaskTotal}/${data.marryTaskTotal}"

                // The order of these twelve lists fixes the group positions, and position 0 is
                // always myTaskList, which the text and delete handlers rely on.
                for (groups in arrayListOf(
                        data.myTaskList,
                        data.nineToTwelveList,
                        data.sixToEightList,
                        data.threeToFiveList,
                        data.oneMonthList,
                        data.twoWeekList,
                        data.oneWeekList,
                        data.oneDayList,
                        data.toDayList,
                        data.endOneDayList,
                        data.endTwoDayList,
                        data.endOneMonthList
                )) {
                    // A null or empty bucket still adds a zero-count placeholder group, so every
                    // later bucket keeps its position in both lists.
                    if (groups.isNullOrEmpty()) {
                        planList.add(ToolPlan("我的任务", arrayListOf<ToolPlanGroup>(), 0, 0))
                        backPlanList.add(ToolPlan("我的任务", arrayListOf<ToolPlanGroup>(), 0, 0))
                        continue
                    }

                    // The group title comes only from the first task's plansTime.
                    val marryPlanTimeEnum = MarryPlanTimeEnum.getOrderDescByCode(groups[0].plansTime)

                    // Only status "2" counts as finished; for example, statuses 2, 1, 2 give
                    // finishNum 2 out of a size of 3.
                    var finishNum = 0
                    groups.forEach {
                        if (it.status == "2") {
                            finishNum++
                        }
                    }

                    planList.add(ToolPlan(marryPlanTimeEnum, groups, finishNum, groups.size))
                    // backPlanList gets its own ToolPlan around the same groups list, so the task
                    // objects are shared but finishNum is kept separately.
                    backPlanList.add(ToolPlan(marryPlanTimeEnum, groups, finishNum, groups.size))
                }

                mAdapter = MarryPlanGroupAdapter(baseContext, planList, findViewById(R.id.planExpandList))

                mAdapter!!.setOnItemClickListener(object : MarryPlanGroupAdapter.OnItemClickListener {
                    override fun onCheckClick(groupPosition: Int, childPosition: Int) {

                        val childValue = (planList[groupPosition] as ToolPlan).child[childPosition]
                        // Status "1" becomes "2" and adds one to finishNum in both lists; any
                        // other status becomes "1" and takes one away.
                        if (childValue.status == "1") {
                            childValue.status = "2"

                            (planList[groupPosition] as ToolPlan).finishNum += 1

                            (backPlanList[groupPosition] as ToolPlan).finishNum += 1
                        } else {
                            childValue.status = "1"

                            (planList[groupPosition] as ToolPlan).finishNum -= 1

                            (backPlanList[groupPosition] as ToolPlan).finishNum -= 1
                        }

                        // The totals are refreshed first, then the changed group is redrawn, and
                        // then the changed task is passed to updatePlan.
                        setTaskNum()

                        mAdapter!!.refresh(groupPosition, planList[groupPosition])

                        updatePlan((planList[groupPosition] as ToolPlan).child[childPosition], true)

                    }

                    override fun onTextClick(groupPosition: Int, childPosition: Int) {

                        // Only tasks in group 0 (myTaskList) open the edit dialog.
                        if (groupPosition != 0) {
                            return
                        }

                        val childValue = (planList[groupPosition] as ToolPlan).child[childPosition]

                        // Dates of up to 9 characters are shown as they are, longer ones are cut to their first 10 characters
                        val overTime = if (childValue.overTime.isNullOrBlank()) {
                            ""
                        } else if (childValue.overTime.length <= 9) {
                            childValue.overTime
                        } else {
                            childValue.overTime.substring(0, 10)
                        }

                        val mineTaskDialog = MineTaskDialog(this@MarryPlanActivityInitDataCallback.activity, childValue.plansContent, overTime)
                        // TextClickListener receives the dialog, the task and both positions, so
                        // it can act on the same entry in planList.
                        mineTaskDialog.setOnItemClickListener(TextClickListener(this@MarryPlanActivityInitDataCallback.activity, mineTaskDialog, childValue, groupPosition, childPosition))
                        mineTaskDialog.show()
                    }

                    override fun onDeleteClick(groupPosition: Int, childPosition: Int) {

                        // A child position of -1 is ignored, as is any group other than 0.
                        if (childPosition == -1) {
                            return
                        }

                        if (groupPosition != 0) {
                            return
                        }

                        val mineTaskDialog = ConfirmDialog(this@MarryPlanActivityInitDataCallback.activity, "确认删除该项任务？")
                        // Deletion is handed to DeleteClickListener with both positions, and it
                        // runs only from the confirm dialog's click.
                        mineTaskDialog.setOnItemClickListener(DeleteClickListener(this@MarryPlanActivityInitDataCallback.activity, groupPosition, childPosition, mineTaskDialog))
                        mineTaskDialog.show()
                    }
                })

                // The adapter is attached only after its click listener has been set.
                findViewById<ExpandableListView>(R.id.planExpandList).setAdapter(mAdapter)
            }
        }
    }

    /**
     * A failed request changes nothing on the screen.
     */
    override fun onFailed(response: RequestResult) {
    }
}
