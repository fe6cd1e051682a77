package com.elsavel.Weddingg.ui.activity.mall

/**
 * The name MallIndexActivity uses for the quantity watcher of its spec dialog; the watcher itself
 * is NowNumTextWatcher (same constructor: dialog view, activity).
 */
typealias GetDialogTextWatcher = NowNumTextWatcher
