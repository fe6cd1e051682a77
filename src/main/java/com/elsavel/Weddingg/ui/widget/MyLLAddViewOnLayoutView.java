package com.elsavel.Weddingg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout that can add children during a layout pass (addViewInLayout), without
 * asking for another layout; the caller requests it afterwards.
 */
public class MyLLAddViewOnLayoutView extends LinearLayout {

    public MyLLAddViewOnLayoutView(Context context) {
        this(context, null);
    }

    public MyLLAddViewOnLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Appends at the end (index -1). Without layout params the view gets this layout's defaults.
     */
    public void mAddViewInlayout(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) params = generateDefaultLayoutParams();
        // True suppresses requestLayout; the caller must request layout or the new child is not
        // measured.
        addViewInLayout(view, -1, params, true);
    }
}
