/*
 * Draws the index entries in equal vertical slices and maps the finger's Y position to a slice.
 * choose holds the slice under the finger, which is drawn in the highlight colour, and it is -1
 * while no finger is down. The listener and the overlay are set from outside, and either may be
 * absent.
 */
package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter index on the right of the city list: "定位", "热门" and A to Z. Touching or dragging
 * over it reports the letter under the finger and shows it in the overlay view until the finger
 * lifts.
 */
public class SideLetterBar extends View {

    /**
     * Array order is slice order from top to bottom, and both drawing and touch mapping index this
     * array.
     */
    public static final String[] LETTERS = {"定位", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int choose = -1;
    private TextView overlay;
    private OnLetterChangedListener onLetterChangedListener;

    public SideLetterBar(Context context) {
        this(context, null);
    }

    public SideLetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each entry gets an equal slice, and the ascent/descent offset centres its text
        // vertically within the slice.
        float itemHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF5C8D") : Color.parseColor("#666666"));
            float y = itemHeight * i + itemHeight / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Y as a fraction of the height, times 28, gives the slice: with height 560, y = 100 gives
        // 100 / 560 * 28 = 5, which is "D". Past the bottom the index is 28 or more and is skipped
        // below; just above the top it truncates to 0.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The index != choose check reports only when the slice changes, so dragging
                // within one letter calls the listener once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (onLetterChangedListener != null) onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 clears the highlight and lets the next touch on the same letter
                // report again.
                choose = -1;
                if (overlay != null) overlay.setVisibility(GONE);
                invalidate();
                break;
        }
        // Consuming every event keeps the rest of the gesture, the MOVE and UP events, coming to
        // this view.
        return true;
    }
}
