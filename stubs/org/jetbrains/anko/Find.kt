// Stand-in for Anko commons (org.jetbrains.anko:anko-commons), not served on Maven Central: the
// find<T>(id) view lookup the app calls on an activity.
package org.jetbrains.anko

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/** The view with id; throws when there is none. */
inline fun <reified T : View> Activity.find(@IdRes id: Int): T = findViewById<T>(id) as T
