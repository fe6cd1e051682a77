package com.elsavel.Weddingg.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import java.util.Locale

/**
 * A pie chart of PieData slices: each slice's angle follows its share of the total, drawn
 * clockwise from the top in list order.
 */
class PieChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val oval = RectF()
    private var data: List<PieData> = emptyList()

    /**
     * Shows data and writes each slice's share into its percentage ("0.00%" when the total is 0).
     */
    fun setData(data: List<PieData>) {
        this.data = data
        // Summing as Double keeps the shares exact enough for two decimals: values 11 and 89 give
        // total 100, so "11.00%" and "89.00%".
        val total = data.sumOf { it.value.toDouble() }
        for (item in data) {
            // A total of 0 or below would make the division meaningless, so every share becomes
            // 0.0.
            val share = if (total > 0) item.value * 100 / total else 0.0
            // Locale.US keeps the decimal point a dot on every device locale.
            item.percentage = String.format(Locale.US, "%.2f%%", share)
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = data.sumOf { it.value.toDouble() }
        // An empty list or a total of 0 or below draws nothing and avoids dividing by it.
        if (total <= 0) return
        val width = (width - paddingLeft - paddingRight).toFloat()
        val height = (height - paddingTop - paddingBottom).toFloat()
        // The circle fits the smaller side: a 300 by 200 content area gives radius 100, centred
        // inside the padding.
        val radius = minOf(width, height) / 2
        val cx = paddingLeft + width / 2
        val cy = paddingTop + height / 2
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius)
        // -90 degrees is twelve o'clock, and drawArc angles grow clockwise.
        var start = -90f
        for (item in data) {
            // A value of 25 out of a total of 100 sweeps 90 degrees, and the sweeps add up to 360.
            val sweep = (item.value / total * 360).toFloat()
            paint.color = item.color
            // useCenter true closes each arc to the centre, making a wedge.
            canvas.drawArc(oval, start, sweep, true, paint)
            start += sweep
        }
    }
}
