package com.elsavel.Weddingg.ui.activity.hotel

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/**
 * viewBind<T>(id): the view with this id in the activity's content view, typed as T (as
 * HotelNewMenuDetailActivity looks its views up).
 */
fun <T : View> Activity.viewBind(@IdRes id: Int): T = findViewById(id)
