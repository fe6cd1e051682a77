/*
 * Turns scroll changes into two callbacks. Each change calls onScrolling and pushes back the
 * single pending stopCheck by 100 ms, so onScrollStop fires once, after the position has stayed
 * still that long.
 */
package com.elsavel.wedding.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/**
 * A NestedScrollView that tells an OnScrollStatusListener when it scrolls and when it has come to
 * rest (no scroll change for 100 ms).
 */
class ObservableScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollStatusListener {
        fun onScrollStop()
        fun onScrolling()
    }

    private var onScrollStatusListener: OnScrollStatusListener? = null

    private val stopCheck = Runnable { onScrollStatusListener?.onScrollStop() }

    fun setOnScrollStatusListener(listener: OnScrollStatusListener?) {
        onScrollStatusListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // With no listener nothing is posted, so a listener set mid-scroll first hears the next
        // change.
        val listener = onScrollStatusListener ?: return
        listener.onScrolling()
        // Removing the pending check first keeps just one stop check queued however fast the
        // changes come.
        removeCallbacks(stopCheck)
        postDelayed(stopCheck, STOP_DELAY_MS)
    }

    override fun onDetachedFromWindow() {
        // Dropping the pending check keeps onScrollStop from firing for a view that has left its
        // window.
        removeCallbacks(stopCheck)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val STOP_DELAY_MS = 100L
    }
}
