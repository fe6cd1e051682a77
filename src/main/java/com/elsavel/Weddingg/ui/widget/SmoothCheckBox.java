/*
 * Keeps a checked flag and redraws when it changes. Toggling happens in performClick, so a tap or
 * a performClick call flips the state before click listeners run. The default size is a 20 dp
 * square, and the ring, fill and tick all scale to the smaller side.
 */
package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * A round check box: an outlined circle, filled with a tick when checked. A tap toggles it while
 * it is clickable.
 */
public class SmoothCheckBox extends View implements Checkable {

    private static final int CHECKED_COLOR = Color.parseColor("#FF5C8D");
    private static final int UNCHECKED_COLOR = Color.parseColor("#DFDFDF");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private boolean checked;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clickable by default, so a tap reaches performClick without any layout attribute.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Toggling before super means an OnClickListener already reads the new state from
        // isChecked.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value does nothing and skips the redraw.
        if (this.checked != checked) {
            this.checked = checked;
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // resolveSize keeps 20 dp under wrap_content or a larger AT_MOST bound, takes an exact
        // size as given, and shrinks to a smaller AT_MOST bound.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves one stroke width of margin so the outline's outer half-stroke is not
        // clipped: a 60 px view gives stroke 5 and radius 25, so the ring reaches 27.5 of the 30
        // available.
        float radius = size / 2f - stroke;
        paint.setStrokeWidth(stroke);
        if (checked) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(CHECKED_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            // The tick's three points are fractions of the radius from the centre, so it scales
            // with the box; reset clears the path left from the previous draw.
            tick.reset();
            tick.moveTo(cx - radius * 0.45f, cy);
            tick.lineTo(cx - radius * 0.1f, cy + radius * 0.35f);
            tick.lineTo(cx + radius * 0.5f, cy - radius * 0.3f);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.WHITE);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(UNCHECKED_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
        }
    }
}
