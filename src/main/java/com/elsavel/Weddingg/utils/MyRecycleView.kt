package com.elsavel.Weddingg.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView for use inside a scrolling page: it is as tall as all its rows, so the page
 * scrolls instead of the list.
 */
class MyRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // MAX_VALUE shr 2 fits the MeasureSpec size bits, and AT_MOST lets every row be laid out.
        // All rows are created at once, with no recycling.
        val expanded = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthSpec, expanded)
    }
}
