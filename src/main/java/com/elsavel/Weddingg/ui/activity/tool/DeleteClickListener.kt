package com.elsavel.Weddingg.ui.activity.tool

/**
 * The name MarryPlanActivityInitDataCallback uses for the delete-confirm listener; the listener
 * itself is MarryPlanDeleteListener (same constructor: activity, groupPosition, childPosition,
 * dialog).
 */
typealias DeleteClickListener = MarryPlanDeleteListener
