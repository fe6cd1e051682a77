// Stand-in for SwipeBackLayout (ikew0ng, me.imid.swipebacklayout.lib), not served on Maven
// Central: the activity base class the app's screens extend. The app calls none of its
// swipe-to-close members, so it is a plain AndroidX AppCompatActivity (the screens rely on
// supportFragmentManager and lifecycle from it).
package me.imid.swipebacklayout.lib.app

import androidx.appcompat.app.AppCompatActivity

/**
 * Unlike the library's activity, this stub adds no swipe-to-close gesture, so an edge swipe does
 * nothing.
 */
open class SwipeBackActivity : AppCompatActivity()
