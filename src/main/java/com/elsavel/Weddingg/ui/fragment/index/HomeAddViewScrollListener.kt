/*
 * Moves a small indicator line across its container in step with how far recyclerViewBox has
 * scrolled horizontally. The line sits at the left edge at the start of the scroll and at the
 * right edge at the end.
 */
package com.elsavel.Weddingg.ui.fragment.index

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView

class HomeAddViewScrollListener(private val recyclerViewBox: RecyclerView, private val indicator: RelativeLayout, private val indicatorLine: View) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The measures are read from recyclerViewBox, not from the recyclerView argument, so the
        // listener tracks that list wherever it is attached.
        val offsetScrollRange = (recyclerViewBox.computeHorizontalScrollRange().toDouble())

        //获取已经滚动的距离
        val computeHorizontalScrollOffset = recyclerViewBox.computeHorizontalScrollOffset().toDouble()

        //当前屏幕所看到的子项个数的范围
        val computeHorizontalScrollExtent = recyclerViewBox.computeHorizontalScrollExtent().toDouble()

        //计算当前的滚动占滚动范围与当前子项个数的范围的差值
        val interval = computeHorizontalScrollOffset / (offsetScrollRange - computeHorizontalScrollExtent)
        val i1 = (indicator.width - indicatorLine.width)
        indicatorLine.translationX = (i1 * interval).toFloat()
    }
}
