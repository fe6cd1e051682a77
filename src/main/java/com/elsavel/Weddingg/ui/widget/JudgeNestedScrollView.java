package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * The home page's scroll view. While needScroll is false (the category tabs are pinned at the
 * top) it no longer intercepts drags, so the list of the pinned pager gets them and scrolls
 * itself instead of the page.
 */
public class JudgeNestedScrollView extends NestedScrollView {

    private boolean needScroll = true;

    public JudgeNestedScrollView(Context context) {
        super(context);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JudgeNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNeedScroll(boolean needScroll) {
        this.needScroll = needScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only moves are let through. Down and up still reach NestedScrollView, so its touch state
        // stays consistent and it can scroll again once needScroll is true.
        if (!needScroll && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // False leaves the drag to the touched child.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
