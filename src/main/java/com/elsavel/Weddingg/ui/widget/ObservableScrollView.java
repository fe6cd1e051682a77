package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that also tells whether it is scrolling: onScrolling on every scroll step,
 * onScrollStop once no step has come for STOP_DELAY ms. The usual scroll-change listeners keep
 * working.
 */
public class ObservableScrollView extends NestedScrollView {

    /** Quiet time after the last scroll step that counts as stopped. */
    private static final long STOP_DELAY = 100;

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }

    private OnScrollStatusListener onScrollStatusListener;

    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            if (onScrollStatusListener != null) onScrollStatusListener.onScrollStop();
        }
    };

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        this.onScrollStatusListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Called first so the scroll-change listeners keep being notified.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener, no stop callback is posted.
        if (onScrollStatusListener != null) {
            onScrollStatusListener.onScrolling();
            removeCallbacks(stopRunnable);
            // Each step removes the pending stop and posts it again. With steps at 0, 30 and 60
            // ms, onScrollStop runs once, at 160 ms.
            postDelayed(stopRunnable, STOP_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending stop, so onScrollStop does not run after detaching.
        removeCallbacks(stopRunnable);
        super.onDetachedFromWindow();
    }
}
