package com.elsavel.Weddingg.ui.activity.tool

/**
 * The name MarryPlanActivityInitDataCallback uses for the task-edit listener; the listener itself
 * is MarryPlanTextListener (same constructor: activity, dialog, child, groupPosition,
 * childPosition).
 */
typealias TextClickListener = MarryPlanTextListener
