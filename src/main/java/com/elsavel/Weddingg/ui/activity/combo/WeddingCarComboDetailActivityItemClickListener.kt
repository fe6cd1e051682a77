package com.elsavel.Weddingg.ui.activity.combo

/**
 * The name WeddingCarComboDetailActivity uses for its buy-dialog listener; the listener itself is
 * WeddingCarComboDetailItemClickListener (same constructor: view model, goods, activity).
 */
typealias WeddingCarComboDetailActivityItemClickListener = WeddingCarComboDetailItemClickListener
