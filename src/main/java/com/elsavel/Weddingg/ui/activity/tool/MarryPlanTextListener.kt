/*
 * Saves an edited task from the dialog. Blank content keeps the dialog open with a prompt.
 * Otherwise the dialog closes, the task's text and time change in place and its group is redrawn.
 */
package com.elsavel.Weddingg.ui.activity.tool

import com.elsavel.Weddingg.bean.tool.ToolPlanGroup
import com.elsavel.Weddingg.ui.utils.ToastUtil
import com.elsavel.Weddingg.ui.widget.MineTaskDialog

class MarryPlanTextListener(private val activity: MarryPlanActivity, private val dialog: MineTaskDialog, private val child: ToolPlanGroup, private val groupPosition: Int, private val childPosition: Int) : MineTaskDialog.OnItemClickListener {

    override fun onItemClick(taskContent: String, taskTime: String) {
        if (taskContent.isBlank()) {
            ToastUtil.newToast(activity.baseContext, "请输入任务内容")
        } else {
            dialog.cancel()
            child.plansContent = taskContent
            child.overTime = taskTime
            activity.mAdapter!!.refresh(groupPosition, activity.planList[groupPosition])

            // Sent with isUpdate false, so the hide/show toggle and its button label stay
            // unchanged.
            activity.updatePlan(activity.planList[groupPosition].child[childPosition], false)
        }
    }

}
