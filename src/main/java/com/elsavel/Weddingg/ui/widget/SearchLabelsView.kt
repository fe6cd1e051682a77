/*
 * Builds one TextView per label and places the labels left to right, starting a new row when the
 * next one would cross the width. onMeasure and onLayout run the same wrap walk with an 8 dp gap,
 * so the measured height matches where children are laid out. A change to one walk must be
 * mirrored in the other.
 */
package com.elsavel.Weddingg.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.bean.SearchLabel

/**
 * The search screen's word labels (history and hot words), laid out in wrapping rows. A tap on a
 * label searches that word, as the search box does; type only tells the two groups apart.
 */
class SearchLabelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * Set by each setLables call and readable from outside only.
     */
    var type = 0
        private set

    fun setLables(list: List<SearchLabel>?, clickable: Boolean, type: Int) {
        this.type = type
        // Old labels are dropped first, so each call replaces the whole set; a null list leaves
        // the view empty.
        removeAllViews()
        val pad = dp(10)
        list?.forEach { label ->
            addView(TextView(context).apply {
                text = label.hotWords
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                setTextColor(resources.getColor(R.color.font_color_black))
                setBackgroundColor(0xFFF2F2F2.toInt())
                setPadding(pad, dp(4), pad, dp(4))
                // When clickable is false the labels get no listener and ignore taps.
                if (clickable) setOnClickListener {
                    ARouter.getInstance().build("/index/searchEngine").withString("word", label.hotWords).navigation()
                }
            })
        }
    }

    fun removeLables() = removeAllViews()

    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val gap = dp(8)
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 check puts a label wider than the row on a row of its own instead of
            // opening an empty row first. For example, with width 300 and labels 120, 150 and 40
            // wide: after the first label x is 128, 128 + 150 = 278 fits and x becomes 286, then
            // 286 + 40 = 326 > 300 wraps.
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The height is the rows above plus the last row's height, with no trailing gap, so it is
        // 0 with no children; the width comes from the spec whatever its mode.
        setMeasuredDimension(width, y + rowHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val gap = dp(8)
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
