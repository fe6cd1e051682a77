package com.elsavel.Weddingg.ui.utils

/**
 * Guards against double taps: each check answers true only when enough time has passed since the
 * last accepted click of the same kind (1000 ms, or 500 ms for the half check).
 */
object ButtonClickUtil {

    private const val MIN_CLICK_DELAY_TIME = 1000L
    private const val HALF_CLICK_DELAY_TIME = 500L

    private var lastClickTime = 0L
    private var lastHalfClickTime = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < MIN_CLICK_DELAY_TIME) return false
        lastClickTime = now
        return true
    }

    @JvmStatic
    fun isHalfFastClick(): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastHalfClickTime < HALF_CLICK_DELAY_TIME) return false
        lastHalfClickTime = now
        return true
    }
}
