/*
 * Draws a horizontal ProgressBar, then writes its current progress and maximum centred over the
 * bar on each draw.
 */
package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with its value written on it as "progress/max" (the wedding plan's
 * done and total tasks).
 */
public class IndicateProgressView extends ProgressBar {

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndicateProgressView(Context context) {
        this(context, null);
    }

    public IndicateProgressView(Context context, AttributeSet attrs) {
        // Passing progressBarStyleHorizontal as the default style gives the bar its horizontal
        // shape even when the layout sets no style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgress() + "/" + getMax();
        // ascent is negative, so subtracting half of descent plus ascent drops the baseline below
        // the middle by half the glyph height, which centres the text vertically.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, textPaint);
    }
}
