/*
 * Handles the delete confirmation for one task: confirming asks the activity to delete the task at
 * the stored positions, and either button closes the dialog.
 */
package com.elsavel.Weddingg.ui.activity.tool

import com.elsavel.Weddingg.ui.widget.ConfirmDialog

class MarryPlanDeleteListener(private val activity: MarryPlanActivity, private val groupPosition: Int,
                              private val childPosition: Int, private val dialog: ConfirmDialog)
    : ConfirmDialog.OnItemClickListener {

    override fun onItemClick() {
        activity.deletePlan(groupPosition, childPosition)
        dialog.cancel()
    }

    override fun onCancelClick() {
        dialog.cancel()
    }
}
